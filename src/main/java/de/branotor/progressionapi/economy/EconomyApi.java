/*
 * Declares an economy contract whose implementation mints coin items. Its defaults recognise coins
 * by integer markers in an item's persistent data, read their value, and hand freshly minted coins
 * to a player.
 */
package de.branotor.progressionapi.economy;

import java.util.HashMap;
import java.util.Optional;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public interface EconomyApi {

    boolean isEnabled();

    /**
     * Creates a new stack of coin items for the given coin value.
     */
    Optional<ItemStack> mintCoinForDrop(int coinValue);

    default boolean isCoinItem(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return false;
        }
        NamespacedKey key = new NamespacedKey("progressiondungeonrw", "rw_coin");
        Integer val = item.getItemMeta().getPersistentDataContainer().get(key, PersistentDataType.INTEGER);
        // Only a stored marker of exactly 1 counts; a missing entry or any other number means the
        // item is not a coin.
        return val != null && val == 1;
    }

    default int getCoinValue(ItemStack item) {
        if (!isCoinItem(item)) {
            return 0;
        }
        NamespacedKey key = new NamespacedKey("progressiondungeonrw", "rw_value");
        Integer val = item.getItemMeta().getPersistentDataContainer().get(key, PersistentDataType.INTEGER);
        // Non-coins and coins with no stored value both read as 0.
        return val != null ? val : 0;
    }

    default boolean giveCoinsToPlayer(Player player, int coins) {
        if (coins <= 0) {
            return false;
        }
        Optional<ItemStack> coinStack = mintCoinForDrop(coins);
        if (coinStack.isEmpty()) {
            return false;
        }
        // addItem returns the stacks that did not fit, keyed by slot; each is dropped at the
        // player's location, so the method returns true even when the inventory was full.
        HashMap<Integer, ItemStack> left = player.getInventory().addItem(coinStack.get());
        left.values().forEach(item -> player.getWorld().dropItemNaturally(player.getLocation(), item));
        return true;
    }
}
