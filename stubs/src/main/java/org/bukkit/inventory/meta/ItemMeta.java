// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.persistence.PersistentDataContainer;

public final class ItemMeta {

    private PersistentDataContainer pdc = new PersistentDataContainer();
    private Integer customModelData;

    public PersistentDataContainer getPersistentDataContainer() {
        return pdc;
    }

    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    public int getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer data) {
        customModelData = data;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta c = new ItemMeta();
        c.pdc = pdc.copy();
        c.customModelData = customModelData;
        return c;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the data container and model data in this stub; Bukkit's meta also
        // compares name, lore and enchantments.
        return o instanceof ItemMeta other && pdc.equals(other.pdc) && Objects.equals(customModelData, other.customModelData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pdc, customModelData);
    }
}
