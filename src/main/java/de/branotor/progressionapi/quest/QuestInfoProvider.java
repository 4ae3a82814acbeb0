package de.branotor.progressionapi.quest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provider interface for quest info.
 *
 * <p>Implementors should register themselves in the Bukkit ServicesManager:</p>
 *
 * <pre>
 *  Bukkit.getServicesManager().register(QuestInfoProvider.class, this, plugin, ServicePriority.Normal);
 * </pre>
 */
public interface QuestInfoProvider {

    /** Stable identifier for this provider (e.g. "progression-quests"). */
    String getProviderId();

    /** Human readable name. */
    String getProviderName();

    /**
     * Lists all quests known by this provider.
     *
     * <p>Providers may choose to only include active quests.</p>
     */
    List<QuestInfo> listQuests();

    /** Convenience lookup (can be overridden). */
    default QuestInfo getQuest(int questId) {
        // Linear scan: if ids repeat, the first match wins; null when nothing matches.
        for (QuestInfo q : listQuests()) {
            if (q != null && q.getId() == questId) {
                return q;
            }
        }
        return null;
    }

    /** Convenience lookup: quests assigned to a specific NPC id, sorted by quest id (can be overridden). */
    default List<QuestInfo> getQuestsForNpc(int npcId) {
        // Ids of zero or below return an empty, unmodifiable list without calling listQuests.
        if (npcId <= 0) {
            return Collections.emptyList();
        }
        List<QuestInfo> out = new ArrayList<>();
        for (QuestInfo q : listQuests()) {
            if (q == null) continue;
            if (q.getNpcId() == npcId) out.add(q);
        }
        // Sorting by quest id keeps the result order independent of the order listQuests returns.
        out.sort((a,b) -> Integer.compare(a.getId(), b.getId()));
        return out;
    }
}
