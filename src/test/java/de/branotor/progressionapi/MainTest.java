package de.branotor.progressionapi;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import de.branotor.progressionapi.item.CustomItemServices;
import de.branotor.progressionapi.item.ItemIdentityServices;

class MainTest {

    @Test
    void enableRegistersBothServicesAndDisableRemovesThem() {
        Main main = new Main();
        main.onEnable();
        assertTrue(ItemIdentityServices.get().isPresent());
        assertTrue(CustomItemServices.get().isPresent());

        main.onDisable();
        assertFalse(ItemIdentityServices.get().isPresent());
        assertFalse(CustomItemServices.get().isPresent());
    }
}
