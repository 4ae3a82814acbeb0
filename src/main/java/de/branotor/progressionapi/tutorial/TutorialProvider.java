package de.branotor.progressionapi.tutorial;

import java.util.List;

/**
 * Provider interface for provider-specific tutorial entries.
 *
 * <p>Implementors should register themselves in the Bukkit ServicesManager:</p>
 *
 * <pre>
 * ServicesManager sm = Bukkit.getServicesManager();
 * sm.register(TutorialProvider.class, this, this, ServicePriority.Normal);
 * </pre>
 */
public interface TutorialProvider {

    /** Stable identifier (e.g. "quests"). */
    String getProviderId();

    /** Human readable name. */
    String getProviderName();

    /** Tutorial entries for this provider. */
    List<TutorialEntry> getEntries();
}
