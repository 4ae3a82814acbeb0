// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit;

public record NamespacedKey(String namespace, String key) {

    public String getNamespace() {
        return namespace;
    }

    public String getKey() {
        return key;
    }
}
