/*
 * Tests the CustomItemService that Main registers: addon providers are registered with a priority,
 * the highest-priority provider that knows an id creates the item, and the service hands out a
 * copy sized to the requested amount. Providers are replaced and removed by id regardless of case,
 * and the known ids of all providers are merged. Each test starts from a fresh TestServer, so no
 * provider survives into the next test.
 */
package de.branotor.progressionapi.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import de.branotor.progressionapi.TestServer;

class CustomItemServiceTest {

    /** An addon's provider: hands out its one prototype stack for each id it knows. */
    private record Provider(String id, ItemStack prototype, List<String> ids) implements CustomItemProvider {
        @Override
        public String getProviderId() {
            return id;
        }

        @Override
        public Optional<ItemStack> create(String itemId, int amount) {
            return ids.contains(itemId) ? Optional.of(prototype) : Optional.empty();
        }

        @Override
        public Collection<String> getKnownIds() {
            return ids;
        }
    }

    private final TestServer server = new TestServer();
    private final CustomItemService items = CustomItemServices.get().orElseThrow();

    @AfterEach
    void stop() {
        server.close();
    }

    private Material create(String id) {
        // Reduces a creation to its material, or null when nothing was created.
        return items.create(id, 1).map(ItemStack::getType).orElse(null);
    }

    @Test
    void createsACopyFromTheHighestPriorityProvider() {
        ItemStack ruby = new ItemStack(Material.DIAMOND, 1);
        items.registerProvider(new Provider("paper", new ItemStack(Material.PAPER, 1), List.of("ruby")), 1);
        // Both providers know "ruby"; gems has priority 5, above paper's 1.
        items.registerProvider(new Provider("gems", ruby, List.of("ruby")), 5);

        // The id is trimmed, gems wins with a diamond, and the amount 3 is set on a copy, so the
        // prototype keeps its amount of 1.
        ItemStack made = items.create(" ruby ", 3).orElseThrow();
        assertEquals(Material.DIAMOND, made.getType());
        assertEquals(3, made.getAmount());
        assertEquals(1, ruby.getAmount(), "the provider's stack is not handed out");
        assertEquals(Optional.empty(), items.create("opal", 1));
        assertEquals(Optional.empty(), items.create("  ", 1));
        // Unknown, blank and null ids all give an empty result.
        assertEquals(Optional.empty(), items.create(null, 1));
    }

    @Test
    void amountIsHeldBetweenOneAndTheMaxStackSize() {
        items.registerProvider(new Provider("gems", new ItemStack(Material.DIAMOND, 1), List.of("ruby")), 0);
        items.registerProvider(new Provider("blades", new ItemStack(Material.DIAMOND_SWORD, 1), List.of("blade")), 0);
        // 100 is capped at the diamond's stack size of 64.
        assertEquals(64, items.create("ruby", 100).orElseThrow().getAmount());
        // An amount of 0 is raised to 1.
        assertEquals(1, items.create("ruby", 0).orElseThrow().getAmount());
        // A sword stacks to 1, so a request for 5 gives 1.
        assertEquals(1, items.create("blade", 5).orElseThrow().getAmount());
    }

    @Test
    void providersAreReplacedByIdAndUnregistered() {
        items.registerProvider(new Provider("gems", new ItemStack(Material.DIAMOND, 1), List.of("ruby")), 5);
        // "GEMS" replaces "gems" because ids are compared without regard to case, and the new
        // priority of 0 applies.
        items.registerProvider(new Provider("GEMS", new ItemStack(Material.PAPER, 1), List.of("ruby")), 0);
        assertEquals(Material.PAPER, create("ruby"));

        // Only the id of the argument matters here: this empty provider removes the replacement,
        // and "ruby" is then unknown.
        items.unregisterProvider(new Provider("gems", null, List.of()));
        assertNull(create("ruby"));
    }

    @Test
    void knownIdsAreTrimmedAndMergedWithoutDuplicates() {
        ItemStack stone = new ItemStack(Material.STONE, 1);
        items.registerProvider(new Provider("a", stone, List.of(" ruby ", "opal", "")), 5);
        items.registerProvider(new Provider("b", stone, List.of("ruby", "jade")), 1);
        // " ruby " is trimmed, the empty id is dropped, and b's "ruby" is a duplicate, so three
        // ids remain.
        assertEquals(List.of("ruby", "opal", "jade"), List.copyOf(items.listKnownIds()));
    }
}
