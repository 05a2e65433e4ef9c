package org.branovio.api.methods.container.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class InventoryTest {

    @Test
    void slotBoundsFollowTheFourColumnGrid() {
        // Without a loaded inventory interface the fixed-mode origin (563, 213) is used
        assertEquals(new Rectangle(563 + 42, 213 + 36, 31, 31), Inventory.slotBounds(5));
        assertEquals(new Rectangle(563 + 3 * 42, 213 + 6 * 36, 31, 31), Inventory.slotBounds(27));
    }
}
