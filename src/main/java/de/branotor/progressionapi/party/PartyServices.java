/*
 * Fetches the PartyApi from Bukkit's ServicesManager on each call; an empty Optional means no
 * provider is registered, so party features are unavailable.
 */
package de.branotor.progressionapi.party;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Entry point for consumers to access the party API.
 */
public final class PartyServices {
    private PartyServices() {}

    public static Optional<PartyApi> get() {
        RegisteredServiceProvider<PartyApi> reg = Bukkit.getServicesManager().getRegistration(PartyApi.class);
        if (reg == null) return Optional.empty();
        return Optional.of(reg.getProvider());
    }
}
