/*
 * Party queries keyed by player UUID: membership, party id, online members, and members within a
 * radius of a given player.
 */
package de.branotor.progressionapi.party;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Public API for party features.
 */
public interface PartyApi {
    boolean isInParty(UUID uuid);
    Optional<UUID> getPartyId(UUID uuid);
    List<Player> getOnlinePartyMembers(UUID uuid);
    List<Player> getNearbyPartyMembers(Player sourcePlayer, double radius);
}
