/*
 * Looks up the hologram API through the Bukkit services manager, giving an empty Optional when
 * none is registered.
 */
package de.branotor.progressionapi.hologram;

import java.util.Optional;

import org.bukkit.Bukkit;

/**
 * Convenience accessor for {@link HologramApi}.
 */
public final class HologramServices {

    private HologramServices() {
    }

    public static Optional<HologramApi> get() {
        return Optional.ofNullable(Bukkit.getServicesManager().load(HologramApi.class));
    }
}
