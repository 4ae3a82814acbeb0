// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit;

import java.util.Locale;

public enum Material {
    STONE(64),
    DIAMOND(64),
    GOLD_NUGGET(64),
    PAPER(64),
    ENDER_PEARL(16),
    DIAMOND_SWORD(1);

    private final int maxStackSize;

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Case-insensitive, with an optional "minecraft:" prefix; null when unknown. */
    public static Material matchMaterial(String name) {
        // Unlike Bukkit, spaces do not become underscores.
        String n = name.trim().toUpperCase(Locale.ROOT);
        if (n.startsWith("MINECRAFT:")) n = n.substring("MINECRAFT:".length());
        for (Material m : values()) {
            if (m.name().equals(n)) return m;
        }
        return null;
    }
}
