/*
 * Tests the spec language of ItemIdentityService.matches and the fallback chain of identify.
 * Built-in specs cover custom model data, materials, data-container namespaces, keys and typed
 * values, and a shorthand ns:key=value form. Any other spec is handed to the registered resolvers.
 * identify asks the resolvers first, by descending priority, skipping any that throw, and then
 * falls back to the smallest data key, then the model data, then the material. Resolvers are
 * replaced and removed by id regardless of case, so a test can check where an entry ends up after
 * a replacement.
 */
package de.branotor.progressionapi.item;

import static de.branotor.progressionapi.TestServer.item;
import static de.branotor.progressionapi.TestServer.pdc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import de.branotor.progressionapi.TestServer;

class ItemIdentityServiceTest {

    /** An addon's resolver: identifies every item as {@code identity}, matches that spec; throws when it has none. */
    private record Resolver(String id, String identity) implements ItemIdentityResolver {
        @Override
        public String getResolverId() {
            return id;
        }

        @Override
        public boolean matches(ItemStack item, String spec) {
            return identify(item).orElseThrow().equals(spec);
        }

        @Override
        public Optional<String> identify(ItemStack item) {
            if (identity == null) throw new IllegalStateException("addon failed");
            return Optional.of(identity);
        }
    }

    private final TestServer server = new TestServer();
    private final ItemIdentityService ids = ItemIdentityServices.get().orElseThrow();

    @AfterEach
    void stop() {
        server.close();
    }

    private static <C> ItemStack tagged(String key, PersistentDataType<?, C> type, C value) {
        return item(Material.STONE, 1, m -> pdc(m, key, type, value));
    }

    @Test
    void matchesCustomModelDataAndMaterials() {
        ItemStack modelled = item(Material.DIAMOND, 1, m -> m.setCustomModelData(1234));
        // The prefix is case-insensitive and takes either = or : as the separator.
        assertTrue(ids.matches(modelled, "cmd=1234"));
        assertTrue(ids.matches(modelled, "CMD:1234"));
        assertFalse(ids.matches(modelled, "cmd:99"));
        // A stack without model data never matches a cmd spec.
        assertFalse(ids.matches(new ItemStack(Material.DIAMOND, 1), "cmd:1234"));

        // The material may be named in any case, with or without "minecraft:", behind mat or
        // material, or bare.
        for (String spec : new String[] {"mat=DIAMOND", "mat:minecraft:diamond", "material=diamond", "material:DIAMOND", "diamond"}) {
            assertTrue(ids.matches(modelled, spec), spec);
        }
        assertFalse(ids.matches(modelled, "mat:STONE"));
        assertFalse(ids.matches(modelled, "STONE"));
    }

    @Test
    void matchesPdcKeysNamespacesAndShorthand() {
        ItemStack named = tagged("shop:name", PersistentDataType.STRING, "ruby");
        // pdcns matches any key stored under that namespace.
        assertTrue(ids.matches(named, "pdcns:shop"));
        assertFalse(ids.matches(named, "pdcns=other"));
        assertTrue(ids.matches(named, "pdc:shop:name"));
        assertFalse(ids.matches(named, "pdc:shop:price"));
        assertTrue(ids.matches(named, "pdc=shop:name=ruby"));
        assertFalse(ids.matches(named, "pdc:shop:name=opal"));
        assertTrue(ids.matches(named, "shop:name=ruby"));
        assertFalse(ids.matches(named, "shop:name=opal"));
        // The uppercase namespace would make NamespacedKey throw; the service answers false
        // instead.
        assertFalse(ids.matches(named, "pdc:Shop:name"), "a key Bukkit rejects matches nothing");
    }

    @Test
    void matchesPdcValuesByTheTypeTheyWereStoredAs() {
        assertTrue(ids.matches(tagged("a:v", PersistentDataType.INTEGER, 7), "pdc:a:v=7"));
        assertFalse(ids.matches(tagged("a:v", PersistentDataType.INTEGER, 7), "pdc:a:v=8"));
        // 5000000000 does not fit an int, so a long value must be compared as a long.
        assertTrue(ids.matches(tagged("a:v", PersistentDataType.LONG, 5_000_000_000L), "pdc:a:v=5000000000"));
        assertFalse(ids.matches(tagged("a:v", PersistentDataType.LONG, 5_000_000_000L), "pdc:a:v=5000000001"));
        assertTrue(ids.matches(tagged("a:v", PersistentDataType.BYTE, (byte) 3), "pdc:a:v=3"));
        assertFalse(ids.matches(tagged("a:v", PersistentDataType.BYTE, (byte) 3), "pdc:a:v=4"));
        assertTrue(ids.matches(tagged("a:v", PersistentDataType.DOUBLE, 1.5), "pdc:a:v=1.5"));
        assertFalse(ids.matches(tagged("a:v", PersistentDataType.DOUBLE, 1.5), "pdc:a:v=2.5"));
        // 0.1f widened to a double is not 0.1, so this passes only because the stored float's own
        // precision is kept.
        assertTrue(ids.matches(tagged("a:v", PersistentDataType.FLOAT, 0.1f), "pdc:a:v=0.1"));
        // A byte of 1 also matches "true" and not "false".
        assertTrue(ids.matches(tagged("a:v", PersistentDataType.BYTE, (byte) 1), "pdc:a:v=true"));
        assertFalse(ids.matches(tagged("a:v", PersistentDataType.BYTE, (byte) 1), "pdc:a:v=false"));
    }

    @Test
    void unrecognisedSpecsGoToResolversAndBlankSpecsMatchNothing() {
        ItemStack gem = new ItemStack(Material.DIAMOND, 1);
        // No built-in form and no resolver, so nothing matches.
        assertFalse(ids.matches(gem, "ruby_gem"));

        ids.registerResolver(new Resolver("gems", "ruby_gem"), 0);
        // The spec is trimmed before it reaches the resolver.
        assertTrue(ids.matches(gem, " ruby_gem "));
        assertFalse(ids.matches(gem, "opal_gem"));
        ids.registerResolver(new Resolver("mmo", "mmoitems:sword"), 0);
        // This looks like the ns:key shorthand, but since the item has no such key the spec goes
        // on to the resolvers.
        assertTrue(ids.matches(gem, "mmoitems:sword"), "an addon's own ns:key id that no pdc key matches");
        ids.registerResolver(new Resolver("stone", "mat:STONE"), 1);
        // mat:STONE is decided by the material alone, even though a resolver would have matched
        // it.
        assertFalse(ids.matches(gem, "mat:STONE"), "a built-in spec is not handed to resolvers");
        assertFalse(ids.matches(gem, "  "));
        assertFalse(ids.matches(gem, null));
    }

    @Test
    void identifyFallsBackFromResolverToPdcToCmdToMaterial() {
        ItemStack tagged = item(Material.PAPER, 1, m -> {
            m.setCustomModelData(5);
            pdc(m, "zz:a", PersistentDataType.STRING, "x");
            pdc(m, "aa:b", PersistentDataType.STRING, "x");
            pdc(m, "aa:a", PersistentDataType.STRING, "x");
        });
        // Of the keys zz:a, aa:b and aa:a, the one that sorts first, aa:a, becomes the identity.
        assertEquals("pdc:aa:a", ids.identify(tagged).orElseThrow());
        assertEquals("cmd:5", ids.identify(item(Material.PAPER, 1, m -> m.setCustomModelData(5))).orElseThrow());
        assertEquals("mat:PAPER", ids.identify(new ItemStack(Material.PAPER, 1)).orElseThrow());

        ids.registerResolver(new Resolver("shop", " shop:ruby "), 0);
        // A resolver's answer is trimmed and takes precedence over the data keys.
        assertEquals("shop:ruby", ids.identify(tagged).orElseThrow());
    }

    @Test
    void resolversAreAskedByPriorityReplacedByIdAndPassedOverWhenTheyThrow() {
        ItemStack paper = new ItemStack(Material.PAPER, 1);
        ids.registerResolver(new Resolver("low", "low"), 1);
        ids.registerResolver(new Resolver("high", "high"), 10);
        // Priority 10 is asked before priority 1.
        assertEquals("high", ids.identify(paper).orElseThrow());

        ids.registerResolver(new Resolver("HIGH", "high2"), 10);
        assertEquals("high2", ids.identify(paper).orElseThrow());
        // Re-registering "high" at 0 moves the entry: low at 1 now comes first, and high3 is used
        // only after low is removed.
        ids.registerResolver(new Resolver("high", "high3"), 0);
        assertEquals("low", ids.identify(paper).orElseThrow(), "the replaced resolver keeps no entry at 10");

        // Removal goes by id; the argument's null identity is never asked for.
        ids.unregisterResolver(new Resolver("low", null));
        assertEquals("high3", ids.identify(paper).orElseThrow());

        ids.registerResolver(new Resolver("broken", null), 100);
        // The resolver at 100 throws in identify and in matches, so both calls skip it and fall
        // through to high3.
        assertEquals("high3", ids.identify(paper).orElseThrow());
        assertTrue(ids.matches(paper, "high3"));
    }
}
