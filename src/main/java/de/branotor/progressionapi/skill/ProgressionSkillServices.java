/*
 * Resolves the ProgressionSkillApi from Bukkit's ServicesManager at call time and returns empty
 * when none is registered, so each result depends on which plugins have registered by the moment
 * of the call.
 */
package de.branotor.progressionapi.skill;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Convenience lookup for the ProgressionSkillApi service.
 */
public final class ProgressionSkillServices {
    private ProgressionSkillServices() {}

    public static Optional<ProgressionSkillApi> get() {
        RegisteredServiceProvider<ProgressionSkillApi> reg = Bukkit.getServicesManager().getRegistration(ProgressionSkillApi.class);
        if (reg == null) return Optional.empty();
        return Optional.of(reg.getProvider());
    }
}
