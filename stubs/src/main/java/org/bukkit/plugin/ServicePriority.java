// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest,
    Low,
    Normal,
    High,
    Highest
}
