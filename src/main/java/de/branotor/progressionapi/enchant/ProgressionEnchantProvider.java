/*
 * Fetches the enchant API from the Bukkit services manager: get returns null when none is
 * registered, and require turns that case into an IllegalStateException.
 */
package de.branotor.progressionapi.enchant;

import org.bukkit.Bukkit;

/** Zugriff auf die ProgressionEnchant API über den Bukkit-ServicesManager. */
public final class ProgressionEnchantProvider {

    private ProgressionEnchantProvider() {}

    /**
     * Looked up on each call, so a service registered after startup is still found.
     */
    public static ProgressionEnchantAPI get() {
        return Bukkit.getServicesManager().load(ProgressionEnchantAPI.class);
    }

    public static ProgressionEnchantAPI require() {
        final ProgressionEnchantAPI api = get();
        if (api == null) {
            throw new IllegalStateException("ProgressionEnchantAPI nicht verf\u00fcgbar (ProgressionEnchant nicht geladen oder Service nicht registriert).");
        }
        return api;
    }
}
