/*
 * Declares NPC operations for other plugins; createNpc may yield an int id, which the other
 * methods take to check, find, adjust or remove that NPC.
 */
package de.branotor.progressionapi.npc;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public interface NpcApi {
    Optional<Integer> createNpc(String name, Location location);
    boolean removeNpc(int npcId);
    void setLook(int npcId, boolean looking);
    boolean npcExists(int npcId);
    Optional<Entity> getEntityByNpcId(int npcId);
}
