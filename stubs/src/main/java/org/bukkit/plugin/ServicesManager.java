// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps registrations in one list, highest priority first; unlike Bukkit, where ServicesManager is
 * an interface and registering fires events, this class fires none.
 */
public class ServicesManager {

    /** Highest priority first; among equals, the earlier registration first. */
    private final List<RegisteredServiceProvider<?>> registrations = new ArrayList<>();

    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        registrations.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
        registrations.sort(Comparator.comparing((RegisteredServiceProvider<?> r) -> r.priority()).reversed());
    }

    public <T> T load(Class<T> service) {
        RegisteredServiceProvider<T> reg = getRegistration(service);
        return reg == null ? null : reg.getProvider();
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        List<RegisteredServiceProvider<T>> regs = getRegistrations(service);
        return regs.isEmpty() ? null : regs.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<RegisteredServiceProvider<T>> getRegistrations(Class<T> service) {
        List<RegisteredServiceProvider<T>> out = new ArrayList<>();
        for (RegisteredServiceProvider<?> r : registrations) {
            if (r.service() == service) out.add((RegisteredServiceProvider<T>) r);
        }
        return out;
    }

    public void unregisterAll(Plugin plugin) {
        registrations.removeIf(r -> r.plugin() == plugin);
    }
}
