package de.branotor.progressionapi.item;

import java.util.Optional;

import org.bukkit.inventory.ItemStack;

/**
 * Service for item identity and matching.
 *
 * <p>Foundation is generic (PDC/CustomModelData). Special addons can register resolvers with priority.</p>
 */
public interface ItemIdentityService {

    /**
     * The default implementation asks higher priorities first and replaces a resolver with the
     * same id, ignoring case.
     */
    void registerResolver(ItemIdentityResolver resolver, int priority);

    /**
     * Removes by instance or by matching id, so a new instance with the same id also removes the
     * old one.
     */
    void unregisterResolver(ItemIdentityResolver resolver);

    /**
     * Check if the ItemStack matches a user-provided spec.
     *
     * <p>It is stable even if specific custom-item addons are not installed.</p>
     *
     * <p><b>Baseline matchers</b> (always available):</p>
     * <ul>
     *   <li><b>cmd=&lt;int&gt;</b> / <b>cmd:&lt;int&gt;</b> (CustomModelData)</li>
     *   <li><b>pdcns=&lt;namespace&gt;</b> / <b>pdcns:&lt;namespace&gt;</b> (matches if PDC has any key in namespace)</li>
     *   <li><b>pdc=&lt;namespace:key[=value]&gt;</b> (value optional; if omitted => key must exist)</li>
     *   <li>Shorthand: <b>namespace:key=value</b> (treated as pdc)</li>
     * </ul>
     *
     * <p>If a spec is not recognized by the built-in matchers, resolvers are queried.</p>
     */
    boolean matches(ItemStack item, String spec);

    /**
     * Try to identify the ItemStack as a stable id string.
     *
     * <p>Examples: "pdc:namespace:key", "cmd:1234", "mat:DIAMOND".</p>
     */
    Optional<String> identify(ItemStack item);
}
