/*
 * Enables the plugin by storing the running instance in a static field and registering a default
 * item identity service and a default custom item service with the Bukkit services manager at
 * normal priority. Disabling unregisters every service registered under this plugin. Each
 * registration is wrapped in its own try, so a failure is logged as a warning and the other
 * registration still runs.
 */
package de.branotor.progressionapi;

import de.branotor.progressionapi.item.CustomItemService;
import de.branotor.progressionapi.item.DefaultCustomItemService;
import de.branotor.progressionapi.item.DefaultItemIdentityService;
import de.branotor.progressionapi.item.ItemIdentityService;

import org.bukkit.Bukkit;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Set at the start of onEnable and not cleared by onDisable, so it holds the last enabled
     * instance; it is null before the first enable.
     */
    public static Main INSTANCE;

    @Override
    public void onEnable() {
        INSTANCE = this;

        // Register generic identity service (resolvers can be added with priority)
        try {
            Bukkit.getServicesManager().register(ItemIdentityService.class, new DefaultItemIdentityService(), this, ServicePriority.Normal);
        } catch (Exception ex) {
            getLogger().warning("Failed to register ItemIdentityService: " + ex.getMessage());
        }

        // Register global custom-item provider chain (Addons can register providers via priority)
        try {
            Bukkit.getServicesManager().register(CustomItemService.class, new DefaultCustomItemService(), this, ServicePriority.Normal);
        } catch (Exception ex) {
            getLogger().warning("Failed to register CustomItemService: " + ex.getMessage());
        }

        getLogger().info("ProgressionAPI enabled.");
    }

    @Override
    public void onDisable() {
        try {
            // A failure here is swallowed so the disable message is still logged.
            Bukkit.getServicesManager().unregisterAll(this);
        } catch (Exception ignored) {}
        getLogger().info("ProgressionAPI disabled.");
    }
}
