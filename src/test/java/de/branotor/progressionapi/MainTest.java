/*
 * Enables a fresh Main, checks that both item service lookups then find an implementation, then
 * disables it and checks that both are gone. A logging handler records every message passed to
 * Main's logger, so the test also fixes the exact enable and disable messages and their order.
 */
package de.branotor.progressionapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

import de.branotor.progressionapi.item.CustomItemServices;
import de.branotor.progressionapi.item.ItemIdentityServices;

class MainTest {

    @Test
    void enableRegistersBothServicesAndDisableRemovesThem() {
        Main main = new Main();
        List<String> logged = new ArrayList<>();
        // Keeps only the message text of each record, so the final assertion compares exact
        // strings and fails if anything else is logged through this logger.
        main.getLogger().addHandler(new Handler() {
            @Override public void publish(LogRecord r) { logged.add(r.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        });

        main.onEnable();
        assertTrue(ItemIdentityServices.get().isPresent());
        assertTrue(CustomItemServices.get().isPresent());

        // Unlike the other tests, this one drives Main directly and needs no TestServer.
        main.onDisable();
        assertFalse(ItemIdentityServices.get().isPresent());
        assertFalse(CustomItemServices.get().isPresent());
        assertEquals(List.of("ProgressionAPI enabled.", "ProgressionAPI disabled."), logged);
    }
}
