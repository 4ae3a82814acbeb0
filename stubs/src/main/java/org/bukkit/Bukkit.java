// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit;

import org.bukkit.plugin.ServicesManager;

public final class Bukkit {

    private static final ServicesManager SERVICES = new ServicesManager();

    private Bukkit() {
    }

    public static ServicesManager getServicesManager() {
        return SERVICES;
    }
}
