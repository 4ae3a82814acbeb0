/*
 * Declares one hologram: an id, a movable location, an ordered list of text, item or skull lines
 * edited by index, and deletion with a check for it.
 */
package de.branotor.progressionapi.hologram;

import java.util.List;

import org.bukkit.Location;

/**
 * Hologram instance.
 */
public interface Hologram {

    String getId();

    Location getLocation();

    void teleport(Location location);

    HologramLine appendTextLine(String text);

    HologramLine appendItemLine(String materialName);

    HologramLine appendSkullLine(String playerName);

    List<HologramLine> getLines();

    void clearLines();

    void removeLine(int index);

    void setLine(int index, String text);

    void delete();

    boolean isDeleted();
}
