package de.branotor.progressionapi.item;

import java.util.Collection;
import java.util.Optional;

import org.bukkit.inventory.ItemStack;

/**
 * Global custom item service. Addons/Sub-Addons can register providers with a priority.
 */
public interface CustomItemService {

    /**
     * In the default implementation, registering a provider id that already exists replaces the
     * earlier entry.
     */
    void registerProvider(CustomItemProvider provider, int priority);

    void unregisterProvider(CustomItemProvider provider);

    Optional<ItemStack> create(String id, int amount);

    Collection<String> listKnownIds();
}
