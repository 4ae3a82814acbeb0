// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

    /** An item dropped into this world, and where. */
    public record Drop(Location location, ItemStack item) {
    }

    private final List<Drop> drops = new ArrayList<>();

    public void dropItemNaturally(Location location, ItemStack item) {
        // Exact location here; Bukkit adds a random offset.
        drops.add(new Drop(location, item.clone()));
    }

    public List<Drop> getDrops() {
        return List.copyOf(drops);
    }
}
