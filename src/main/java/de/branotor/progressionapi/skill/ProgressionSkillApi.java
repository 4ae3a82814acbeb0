/*
 * Skill hooks for other plugins: granting XP to a player alone or as a party share, with a reason,
 * and reading class level and skill ownership.
 */
package de.branotor.progressionapi.skill;

import org.bukkit.entity.Player;

/**
 * Minimal skill API surface for other plugins.
 */
public interface ProgressionSkillApi {
    void addXp(Player player, double amount, String reason);
    void addXpPartyShare(Player player, double sharedXp, String reason);

    int getLevel(Player player, String className);

    boolean hasSkill(Player player, String skillId);
}
