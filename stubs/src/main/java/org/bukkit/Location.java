// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit;

public record Location(World world, double x, double y, double z) {
}
