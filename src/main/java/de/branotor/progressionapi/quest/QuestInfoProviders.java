/*
 * Collects every registered QuestInfoProvider from Bukkit's ServicesManager into a new mutable
 * list on each call. Entries without a provider are skipped, and the rest are ordered by provider
 * id, ignoring case.
 */
package de.branotor.progressionapi.quest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Helper for discovering {@link QuestInfoProvider} registrations.
 */
public final class QuestInfoProviders {

    private QuestInfoProviders() {}

    public static List<QuestInfoProvider> getAll() {
        Collection<RegisteredServiceProvider<QuestInfoProvider>> regs = Bukkit.getServicesManager()
                .getRegistrations(QuestInfoProvider.class);
        List<QuestInfoProvider> out = new ArrayList<>();
        for (RegisteredServiceProvider<QuestInfoProvider> r : regs) {
            if (r != null && r.getProvider() != null) {
                out.add(r.getProvider());
            }
        }
        // Case-insensitive ordering sorts the ids "beta" and "Alpha" as Alpha, then beta; with no
        // registrations the result is simply an empty list.
        out.sort(Comparator.comparing(QuestInfoProvider::getProviderId, String.CASE_INSENSITIVE_ORDER));
        return out;
    }
}
