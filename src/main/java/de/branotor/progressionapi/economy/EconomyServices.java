/*
 * Returns the registered economy implementation from the Bukkit services manager, or empty if
 * there is none.
 */
package de.branotor.progressionapi.economy;

import java.util.Optional;

import org.bukkit.Bukkit;

public final class EconomyServices {

    private EconomyServices() {
    }

    public static Optional<EconomyApi> get() {
        return Optional.ofNullable(Bukkit.getServicesManager().load(EconomyApi.class));
    }
}
