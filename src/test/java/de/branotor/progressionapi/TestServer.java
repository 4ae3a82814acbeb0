/*
 * Gives the tests a small server: the constructor enables Main, register adds a service under a
 * separate addon plugin, and close unregisters everything that addon added before it disables
 * Main. The static helpers build item stacks whose meta is edited in place and then written back,
 * and store namespaced values in that meta's data container.
 */
package de.branotor.progressionapi;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

/** Enables {@link Main} as the server does, and registers services as an addon plugin would. */
public final class TestServer implements AutoCloseable {

    private final Main main = new Main();
    /**
     * A separate owner lets unregisterAll in close remove only the services the tests registered.
     */
    private final Plugin addon = new JavaPlugin() {};

    public TestServer() {
        main.onEnable();
    }

    /**
     * Returns the provider with its own type, so a test can keep a handle to it, as EconomyApiTest
     * does to switch off its Coins addon.
     */
    public <T, P extends T> P register(Class<T> service, P provider) {
        Bukkit.getServicesManager().register(service, provider, addon, ServicePriority.Normal);
        return provider;
    }

    @Override
    public void close() {
        // Removes the addon's services before Main is disabled.
        Bukkit.getServicesManager().unregisterAll(addon);
        main.onDisable();
    }

    public static ItemStack item(Material type, int amount, Consumer<ItemMeta> edit) {
        ItemStack item = new ItemStack(type, amount);
        ItemMeta meta = item.getItemMeta();
        edit.accept(meta);
        // getItemMeta hands out a copy, so the edits made by edit take effect only once they are
        // written back here.
        item.setItemMeta(meta);
        return item;
    }

    /** Stores a value under "ns:key". */
    public static <C> void pdc(ItemMeta meta, String key, PersistentDataType<?, C> type, C value) {
        // Splits at the first colon only, so "progressiondungeonrw:rw_coin" gives namespace
        // "progressiondungeonrw" and key "rw_coin"; a key without a colon throws
        // ArrayIndexOutOfBoundsException.
        String[] k = key.split(":", 2);
        meta.getPersistentDataContainer().set(new NamespacedKey(k[0], k[1]), type, value);
    }
}
