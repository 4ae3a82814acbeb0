// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;

public class Player implements Entity {

    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location;

    public Player(Location location) {
        this.location = location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return location.world();
    }

    public Location getLocation() {
        return location;
    }
}
