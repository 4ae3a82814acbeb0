package de.branotor.progressionapi.item;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

import org.bukkit.inventory.ItemStack;

/**
 * Provider that can create a custom item by id.
 */
public interface CustomItemProvider {

    /**
     * Provider id, e.g. "rpgitems", "oraxen", "itemsadder".
     */
    String getProviderId();

    /**
     * Return empty for unknown ids. The default service then asks the next provider in priority
     * order.
     */
    Optional<ItemStack> create(String id, int amount);

    /**
     * Optional list of known ids.
     */
    default Collection<String> getKnownIds() {
        // Providers that cannot list their ids add nothing to listKnownIds.
        return Collections.emptyList();
    }
}
