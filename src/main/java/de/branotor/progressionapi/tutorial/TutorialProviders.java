/*
 * Gathers all TutorialProvider registrations from Bukkit's ServicesManager into a new list on each
 * call. Entries without a provider are dropped, and the rest are sorted by provider id without
 * regard to case.
 */
package de.branotor.progressionapi.tutorial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Helper for discovering {@link TutorialProvider} registrations.
 */
public final class TutorialProviders {

    private TutorialProviders() {}

    public static List<TutorialProvider> getAll() {
        Collection<RegisteredServiceProvider<TutorialProvider>> regs = Bukkit.getServicesManager()
                .getRegistrations(TutorialProvider.class);
        List<TutorialProvider> out = new ArrayList<>();
        for (RegisteredServiceProvider<TutorialProvider> r : regs) {
            if (r != null && r.getProvider() != null) {
                out.add(r.getProvider());
            }
        }
        // List.sort is stable, so ids that differ only in case, such as "Quests" and "quests",
        // stay in the order the ServicesManager returned them.
        out.sort(Comparator.comparing(TutorialProvider::getProviderId, String.CASE_INSENSITIVE_ORDER));
        return out;
    }
}
