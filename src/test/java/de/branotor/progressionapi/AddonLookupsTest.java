/*
 * Checks the addon-facing lookups: each service lookup is empty until an addon registers an
 * implementation through TestServer, then returns that very instance. Quest and tutorial providers
 * come back sorted by provider id, and the value types fill in defaults for null or out-of-range
 * constructor arguments. Each test gets a fresh TestServer, which enables Main, and the AfterEach
 * hook closes it so registrations do not leak into the next test.
 */
package de.branotor.progressionapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import de.branotor.progressionapi.economy.EconomyApi;
import de.branotor.progressionapi.economy.EconomyServices;
import de.branotor.progressionapi.enchant.ProgressionEnchantAPI;
import de.branotor.progressionapi.enchant.ProgressionEnchantProvider;
import de.branotor.progressionapi.event.ProgressionXpEvent;
import de.branotor.progressionapi.hologram.HologramApi;
import de.branotor.progressionapi.hologram.HologramServices;
import de.branotor.progressionapi.npc.NpcApi;
import de.branotor.progressionapi.npc.NpcServices;
import de.branotor.progressionapi.party.PartyApi;
import de.branotor.progressionapi.party.PartyServices;
import de.branotor.progressionapi.quest.QuestInfo;
import de.branotor.progressionapi.quest.QuestInfoProvider;
import de.branotor.progressionapi.quest.QuestInfoProviders;
import de.branotor.progressionapi.skill.ProgressionSkillApi;
import de.branotor.progressionapi.skill.ProgressionSkillServices;
import de.branotor.progressionapi.tutorial.TutorialEntry;
import de.branotor.progressionapi.tutorial.TutorialProvider;
import de.branotor.progressionapi.tutorial.TutorialProviders;

class AddonLookupsTest {

    /**
     * The component names match the interface's getter names, so the record's accessors implement
     * getProviderId and listQuests directly.
     */
    private record Quests(String getProviderId, List<QuestInfo> listQuests) implements QuestInfoProvider {
        @Override
        public String getProviderName() {
            return getProviderId;
        }
    }

    /**
     * As with Quests, the components getProviderId and getEntries are the interface methods
     * themselves.
     */
    private record Tutorials(String getProviderId, List<TutorialEntry> getEntries) implements TutorialProvider {
        @Override
        public String getProviderName() {
            return getProviderId;
        }
    }

    /**
     * JUnit builds a new test instance for each test, so every test starts with Main just enabled
     * and no addon services.
     */
    private final TestServer server = new TestServer();

    @AfterEach
    void stop() {
        server.close();
    }

    /** An addon's implementation whose methods this lookup never calls. */
    private static <T> T addonApi(Class<T> api) {
        // Every call on the proxy returns null, which is enough here because the tests only
        // compare the instance's identity.
        return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api}, (p, m, a) -> null));
    }

    /**
     * Checks the empty state first, so a registration left over from another test would fail here;
     * the simple class name labels whichever lookup failed.
     */
    private <T> void assertLookup(Class<T> api, Supplier<Optional<T>> lookup) {
        assertEquals(Optional.empty(), lookup.get(), api.getSimpleName());
        T registered = server.register(api, addonApi(api));
        assertSame(registered, lookup.get().orElseThrow(), api.getSimpleName());
    }

    private static QuestInfo quest(int id, int npcId) {
        // Passes a cooldown of -30 and several nulls so the quest test can check that QuestInfo
        // normalises them.
        return new QuestInfo(id, "Quest " + id, npcId, true, true, -30, null, null, null, 10, 5, null);
    }

    @Test
    void serviceLookupsAreEmptyUntilAnAddonRegisters() {
        assertLookup(HologramApi.class, HologramServices::get);
        assertLookup(NpcApi.class, NpcServices::get);
        assertLookup(PartyApi.class, PartyServices::get);
        assertLookup(ProgressionSkillApi.class, ProgressionSkillServices::get);
        assertLookup(EconomyApi.class, EconomyServices::get);
    }

    @Test
    void enchantApiIsRequiredOnceRegistered() {
        assertNull(ProgressionEnchantProvider.get());
        IllegalStateException ex = assertThrows(IllegalStateException.class, ProgressionEnchantProvider::require);
        // Besides returning null, the missing API makes require throw, with a message starting
        // with this fixed text.
        assertTrue(ex.getMessage().startsWith("ProgressionEnchantAPI nicht verf\u00fcgbar"));

        ProgressionEnchantAPI api = server.register(ProgressionEnchantAPI.class, addonApi(ProgressionEnchantAPI.class));
        assertSame(api, ProgressionEnchantProvider.get());
        assertSame(api, ProgressionEnchantProvider.require());
    }

    @Test
    void questProvidersAreSortedAndLookUpQuestsByIdAndNpc() {
        // Registered as zeta, beta, Alpha, but getAll returns them ordered by provider id.
        server.register(QuestInfoProvider.class, new Quests("zeta", List.of()));
        server.register(QuestInfoProvider.class, new Quests("beta", List.of(quest(3, 7), quest(2, 8), quest(1, 7))));
        server.register(QuestInfoProvider.class, new Quests("Alpha", List.of()));

        List<QuestInfoProvider> all = QuestInfoProviders.getAll();
        assertEquals(List.of("Alpha", "beta", "zeta"), all.stream().map(QuestInfoProvider::getProviderId).toList());
        // After sorting, index 1 is "beta", the only provider that has quests.
        QuestInfoProvider beta = all.get(1);
        // getQuest finds the quest by its id, not by its list position: the list holds quests 3,
        // 2, 1.
        QuestInfo two = beta.getQuest(2);
        assertEquals(2, two.getId());
        assertEquals(0, two.getCooldownSeconds(), "a negative cooldown is held at 0");
        assertEquals(List.of("", ""), List.of(two.getTask(), two.getLoot()));
        assertEquals(List.of(), two.getRequiresCompleted());
        assertEquals(List.of(), two.getRewardItems());
        // An id that no quest has gives null, not an exception.
        assertNull(beta.getQuest(9));
        // Quests 3 and 1 both have npc 7 and are listed as 3, 1, yet come back as 1, 3, so the
        // result is ordered by id.
        assertEquals(List.of(1, 3), beta.getQuestsForNpc(7).stream().map(QuestInfo::getId).toList());
        assertEquals(List.of(), beta.getQuestsForNpc(0));
    }

    @Test
    void tutorialProvidersAreSortedAndEntriesHaveDefaults() {
        server.register(TutorialProvider.class, new Tutorials("quests", List.of()));
        // An entry built from three nulls checks the defaults that TutorialEntry supplies.
        server.register(TutorialProvider.class, new Tutorials("Dungeon", List.of(new TutorialEntry(null, null, null))));

        List<TutorialProvider> all = TutorialProviders.getAll();
        // Registered as "quests" and then "Dungeon", but returned ordered by provider id.
        assertEquals(List.of("Dungeon", "quests"), all.stream().map(TutorialProvider::getProviderId).toList());
        TutorialEntry entry = all.get(0).getEntries().get(0);
        assertEquals("Allgemein", entry.getCategory());
        assertEquals("Ohne Titel", entry.getTitle());
        assertEquals(List.of(), entry.getLines());
    }

    @Test
    void xpEventsShareOneHandlerList() {
        // The constructor accepts a null first argument here, because the test only looks at the
        // handler list.
        ProgressionXpEvent event = new ProgressionXpEvent(null, 2.5, "mining", true);
        // The instance's getHandlers must return the class-wide static list.
        assertSame(ProgressionXpEvent.getHandlerList(), event.getHandlers());
    }
}
