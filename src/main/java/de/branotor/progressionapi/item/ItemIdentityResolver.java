package de.branotor.progressionapi.item;

import java.util.Optional;

import org.bukkit.inventory.ItemStack;

/**
 * Optional resolver that can identify custom addon items and match an item spec.
 */
public interface ItemIdentityResolver {

    /**
     * Resolver id.
     */
    String getResolverId();

    /**
     * @param spec the item spec to match against
     */
    boolean matches(ItemStack item, String spec);

    /**
     * Optional identification helper. If implemented, returned ids should be stable and suitable for prefixing.
     */
    default Optional<String> identify(ItemStack item) {
        // Without an override, the service falls back to its own PDC, CustomModelData and material
        // ids.
        return Optional.empty();
    }
}
