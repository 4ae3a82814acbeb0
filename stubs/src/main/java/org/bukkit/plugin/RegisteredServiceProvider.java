// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(Class<T> service, T provider, ServicePriority priority, Plugin plugin) {

    public T getProvider() {
        return provider;
    }
}
