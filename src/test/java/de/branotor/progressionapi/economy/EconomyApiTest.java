/*
 * Registers a small economy addon and tests the methods that EconomyApi itself supplies on top of
 * it: recognising coins by their data marks, reading their value, and giving coins to a player.
 * Coins implements only isEnabled and mintCoinForDrop, so every other call goes to the interface's
 * default methods. The fields run in order: the server enables Main, the addon is registered, then
 * the lookup returns that addon.
 */
package de.branotor.progressionapi.economy;

import static de.branotor.progressionapi.TestServer.item;
import static de.branotor.progressionapi.TestServer.pdc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import de.branotor.progressionapi.TestServer;

class EconomyApiTest {

    /** The economy addon: mints the given number of coins worth 1 each, nothing while disabled. */
    private static final class Coins implements EconomyApi {
        boolean enabled = true;

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public Optional<ItemStack> mintCoinForDrop(int coinValue) {
            // The argument is passed as coin's amount, with a value of 1, so mintCoinForDrop(100)
            // gives one stack of 100 coins worth 1 each.
            return enabled ? Optional.of(coin(1, coinValue)) : Optional.empty();
        }
    }

    /**
     * Takes the value first and the amount second, the opposite order of mintCoinForDrop's use.
     */
    private static ItemStack coin(int value, int amount) {
        return item(Material.GOLD_NUGGET, amount, m -> {
            pdc(m, "progressiondungeonrw:rw_coin", PersistentDataType.INTEGER, 1);
            pdc(m, "progressiondungeonrw:rw_value", PersistentDataType.INTEGER, value);
        });
    }

    private final TestServer server = new TestServer();
    private final Coins coins = server.register(EconomyApi.class, new Coins());
    /**
     * The lookup returns the registered Coins instance, here typed as the interface.
     */
    private final EconomyApi economy = EconomyServices.get().orElseThrow();

    @AfterEach
    void stop() {
        server.close();
    }

    @Test
    void coinsAreKnownByTheirMarkAndValue() {
        assertTrue(economy.isCoinItem(coin(25, 1)));
        assertEquals(25, economy.getCoinValue(coin(25, 1)));
        assertFalse(economy.isCoinItem(new ItemStack(Material.GOLD_NUGGET, 1)));
        // A stack that is not a coin has a value of 0 rather than an error.
        assertEquals(0, economy.getCoinValue(new ItemStack(Material.GOLD_NUGGET, 1)));
        ItemStack unmarked = item(Material.GOLD_NUGGET, 1, m -> pdc(m, "progressiondungeonrw:rw_value", PersistentDataType.INTEGER, 25));
        assertEquals(0, economy.getCoinValue(unmarked));
    }

    @Test
    void givenCoinsFillTheInventoryAndTheRestIsDroppedAtThePlayer() {
        World world = new World();
        Player player = new Player(new Location(world, 1, 64, 2));
        // 2230 stone fill 34 slots with 64 and a 35th with 54, leaving exactly one of the 36 slots
        // empty; coins are not similar to stone, so the 10 spare stone places cannot take them.
        player.getInventory().addItem(new ItemStack(Material.STONE, 35 * 64 - 10));

        assertTrue(economy.giveCoinsToPlayer(player, 100));
        int held = Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull)
                .filter(economy::isCoinItem).mapToInt(ItemStack::getAmount).sum();
        // Of the 100 coins, the one empty slot takes 64.
        assertEquals(64, held);
        List<World.Drop> drops = world.getDrops();
        assertEquals(1, drops.size());
        assertEquals(player.getLocation(), drops.get(0).location());
        // The remaining 100 - 64 = 36 coins are dropped as a single stack at the player's
        // location.
        assertEquals(36, drops.get(0).item().getAmount());
        assertTrue(economy.isCoinItem(drops.get(0).item()));
    }

    @Test
    void nothingIsGivenForNoCoinsOrWhenNothingIsMinted() {
        Player player = new Player(new Location(new World(), 0, 64, 0));
        // Zero coins gives false without minting anything.
        assertFalse(economy.giveCoinsToPlayer(player, 0));
        coins.enabled = false;
        // With the addon disabled, minting gives nothing, so this returns false and the inventory
        // stays empty.
        assertFalse(economy.giveCoinsToPlayer(player, 5));
        assertTrue(Arrays.stream(player.getInventory().getContents()).allMatch(Objects::isNull));
    }
}
