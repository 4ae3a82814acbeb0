package de.branotor.progressionapi.hologram;

import java.util.Collection;
import java.util.Optional;

import org.bukkit.Location;

/**
 * Central entry point for hologram support.
 *
 * <p>Obtain through Bukkit services manager.</p>
 */
public interface HologramApi {

    /**
     * Holograms are keyed by id. getHologram and deleteHologram take the same id passed here.
     */
    Hologram createHologram(String id, Location location);

    Optional<Hologram> getHologram(String id);

    boolean deleteHologram(String id);

    Collection<Hologram> getAllHolograms();

    boolean isEnabled();
}
