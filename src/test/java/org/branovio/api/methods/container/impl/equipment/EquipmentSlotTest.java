package org.branovio.api.methods.container.impl.equipment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class EquipmentSlotTest {

    @Test
    void gameSlotIdsMapToTheElevenListSlots() {
        assertEquals(EquipmentSlot.LEGS, EquipmentSlot.forSlotId(7));
        assertEquals(EquipmentSlot.ARROWS, EquipmentSlot.forSlotId(13));
        assertNull(EquipmentSlot.forSlotId(6));
        // Equipment.getItemInSlot indexes values() by list slot
        for (int i = 0; i < Equipment.capacity(); i++) {
            assertEquals(i, EquipmentSlot.values()[i].getSlot());
        }
    }
}
