/*
 * Looks up the NpcApi registered in Bukkit's ServicesManager and returns an empty Optional when no
 * plugin has registered one, so callers must handle its absence on every call.
 */
package de.branotor.progressionapi.npc;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Entry point for consumers to access the NPC API.
 */
public final class NpcServices {
    private NpcServices() {}

    public static Optional<NpcApi> get() {
        RegisteredServiceProvider<NpcApi> reg = Bukkit.getServicesManager().getRegistration(NpcApi.class);
        if (reg == null) return Optional.empty();
        return Optional.of(reg.getProvider());
    }
}
