/*
 * Looks up the registered custom item service through the Bukkit services manager, giving an empty
 * Optional when none is registered.
 */
package de.branotor.progressionapi.item;

import java.util.Optional;

import org.bukkit.Bukkit;

/**
 * Convenience accessor for {@link CustomItemService}.
 */
public final class CustomItemServices {

    private CustomItemServices() {
    }

    public static Optional<CustomItemService> get() {
        return Optional.ofNullable(Bukkit.getServicesManager().load(CustomItemService.class));
    }
}
