/*
 * Immutable quest summary that quest providers hand to other plugins. The constructor normalises
 * its inputs once: a negative cooldown becomes zero, a null task or loot becomes an empty string,
 * and a null list becomes an empty immutable list. The name and the numeric fields other than
 * cooldown are stored as given. Two accessor styles, getX() and record-style x(), read the same
 * fields, so either can be used.
 */
package de.branotor.progressionapi.quest;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Minimal quest summary.
 */
public final class QuestInfo {

    private final int id;
    private final String name;
    private final int npcId;
    private final boolean active;
    private final boolean repeatable;
    private final long cooldownSeconds;
    private final List<Integer> requiresCompleted;
    private final String task;
    private final String loot;
    private final int rewardXp;
    private final int rewardCoins;
    private final List<Map<String, Object>> rewardItems;

    public QuestInfo(
            int id,
            String name,
            int npcId,
            boolean active,
            boolean repeatable,
            long cooldownSeconds,
            List<Integer> requiresCompleted,
            String task,
            String loot,
            int rewardXp,
            int rewardCoins,
            List<Map<String, Object>> rewardItems) {
        this.id = id;
        this.name = name;
        this.npcId = npcId;
        this.active = active;
        this.repeatable = repeatable;
        // Clamps values below zero, so -30 becomes 0 while 120 stays 120.
        this.cooldownSeconds = Math.max(0L, cooldownSeconds);
        // List.copyOf takes an immutable snapshot, so later edits to the caller's list do not show
        // here; it throws on null elements.
        this.requiresCompleted = requiresCompleted == null ? List.of() : List.copyOf(requiresCompleted);
        this.task = task == null ? "" : task;
        this.loot = loot == null ? "" : loot;
        this.rewardXp = rewardXp;
        this.rewardCoins = rewardCoins;
        // Follows the same snapshot rule, but the copy is shallow: the maps inside are not copied,
        // so their contents stay shared with the caller.
        this.rewardItems = rewardItems == null ? List.of() : List.copyOf(rewardItems);
    }

    // Getter API
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNpcId() {
        return npcId;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    /** Repeat cooldown, in seconds (never negative). */
    public long getCooldownSeconds() {
        return cooldownSeconds;
    }

    public List<Integer> getRequiresCompleted() {
        // The stored list is already immutable, so this view and requiresCompleted() behave alike.
        return Collections.unmodifiableList(requiresCompleted);
    }

    public String getTask() {
        return task;
    }

    public String getLoot() {
        return loot;
    }

    public int getRewardXp() {
        return rewardXp;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public List<Map<String, Object>> getRewardItems() {
        return Collections.unmodifiableList(rewardItems);
    }

    // Record-style accessors
    public int id() {
        return id;
    }

    public String name() {
        return name;
    }

    public int npcId() {
        return npcId;
    }

    public boolean active() {
        return active;
    }

    public boolean repeatable() {
        return repeatable;
    }

    public long cooldownSeconds() {
        return cooldownSeconds;
    }

    public List<Integer> requiresCompleted() {
        return requiresCompleted;
    }

    public String task() {
        return task;
    }

    public String loot() {
        return loot;
    }

    public int rewardXp() {
        return rewardXp;
    }

    public int rewardCoins() {
        return rewardCoins;
    }

    public List<Map<String, Object>> rewardItems() {
        return rewardItems;
    }
}
