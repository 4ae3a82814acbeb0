// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit.event;

/**
 * Empty here, while Bukkit's keeps the registered listeners.
 */
public class HandlerList {
}
