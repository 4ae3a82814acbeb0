package de.branotor.progressionapi.hologram;

/**
 * A single line inside a hologram.
 */
public interface HologramLine {

    /**
     * The type decides which value a line carries: text, item material name or skull owner.
     */
    enum Type {
        TEXT,
        ITEM,
        SKULL
    }

    Type getType();

    String getText();

    void setText(String text);

    String getItemMaterial();

    String getSkullOwner();
}
