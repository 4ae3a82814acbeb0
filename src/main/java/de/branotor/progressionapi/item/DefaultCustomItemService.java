/*
 * Holds item providers in descending priority and creates an item by asking each provider in turn
 * until one returns a stack, which it copies and sizes to the requested amount. It also merges the
 * known ids of all providers. Registering a provider replaces any provider with the same object or
 * id and re-sorts the list.
 */
package de.branotor.progressionapi.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.inventory.ItemStack;

/**
 * Default implementation. Chains providers by priority (higher first).
 */
public final class DefaultCustomItemService implements CustomItemService {

    private record Entry(CustomItemProvider provider, int priority) {
    }

    /**
     * Copy-on-write, so create and listKnownIds iterate a snapshot while another caller registers
     * or unregisters.
     */
    private final List<Entry> providers = new CopyOnWriteArrayList<>();

    @Override
    public void registerProvider(CustomItemProvider provider, int priority) {
        if (provider == null) return;
        // replace by id
        unregisterProvider(provider);
        providers.add(new Entry(provider, priority));
        sort();
    }

    @Override
    public void unregisterProvider(CustomItemProvider provider) {
        if (provider == null) return;
        // Matches by identity or by case-insensitive provider id, so registering "Foo" after "foo"
        // replaces the old entry.
        providers.removeIf(e -> e.provider == provider || e.provider.getProviderId().equalsIgnoreCase(provider.getProviderId()));
        sort();
    }

    private void sort() {
        List<Entry> copy = new ArrayList<>(providers);
        // Sorts highest priority first; List.sort is stable, so providers with equal priority keep
        // their registration order.
        copy.sort((a, b) -> Integer.compare(b.priority, a.priority));
        providers.clear();
        providers.addAll(copy);
    }

    @Override
    public Optional<ItemStack> create(String id, int amount) {
        if (id == null) return Optional.empty();
        final String cleaned = id.trim();
        if (cleaned.isEmpty()) return Optional.empty();
        // A zero or negative amount becomes 1 before any provider is asked.
        final int amt = Math.max(1, amount);

        for (Entry e : providers) {
            try {
                Optional<ItemStack> out = e.provider.create(cleaned, amt);
                // A null or empty result moves on to the next provider, and so does a provider
                // that throws.
                if (out == null || out.isEmpty()) continue;
                ItemStack it = out.get();
                if (it == null) continue;
                ItemStack clone = it.clone();
                // Works on a clone, leaving the provider's stack untouched; the amount is clamped
                // to 1..max stack size, so asking for 100 of an item that stacks to 64 gives 64.
                clone.setAmount(Math.max(1, Math.min(clone.getMaxStackSize(), amt)));
                return Optional.of(clone);
            } catch (Exception ignored) {
            }
        }
        return Optional.empty();
    }

    @Override
    public Collection<String> listKnownIds() {
        // The insertion-ordered set drops duplicates and keeps ids from higher-priority providers
        // first.
        Set<String> ids = new LinkedHashSet<>();
        for (Entry e : providers) {
            try {
                Collection<String> knownIds = e.provider.getKnownIds();
                if (knownIds == null) continue;
                for (String s : knownIds) {
                    if (s == null) continue;
                    String t = s.trim();
                    if (!t.isEmpty()) ids.add(t);
                }
            } catch (Exception ignored) {
            }
        }
        // Returns an unmodifiable copy of the merged ids.
        return List.copyOf(ids);
    }
}
