/*
 * Looks up the registered item identity service through the Bukkit services manager, giving an
 * empty Optional when none is registered.
 */
package de.branotor.progressionapi.item;

import java.util.Optional;

import org.bukkit.Bukkit;

/**
 * Convenience accessor for {@link ItemIdentityService}.
 */
public final class ItemIdentityServices {

    private ItemIdentityServices() {
    }

    public static Optional<ItemIdentityService> get() {
        return Optional.ofNullable(Bukkit.getServicesManager().load(ItemIdentityService.class));
    }
}
