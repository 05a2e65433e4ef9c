package org.branovio.api.methods.container.impl.equipment;

import java.awt.Rectangle;

/**
 * The worn-equipment slots, in the order of {@link Equipment}'s item list.
 */
public enum EquipmentSlot {
    HAT(0, 15, 1, 0),
    CAPE(1, 16, 0, 1),
    AMULET(2, 17, 1, 1),
    WEAPON(3, 18, 0, 2),
    CHEST(4, 19, 1, 2),
    SHIELD(5, 20, 2, 2),
    LEGS(7, 21, 1, 3),
    HANDS(9, 22, 0, 4),
    FEET(10, 23, 1, 4),
    RING(12, 24, 2, 4),
    ARROWS(13, 25, 2, 1);

    // The slot grid of the equipment tab in the fixed-size client
    private static final int ORIGIN_X = 567, ORIGIN_Y = 213, SPACING_X = 55, SPACING_Y = 40, SIZE = 36;

    private final int slotId;
    private final int childWidget;
    private final int column;
    private final int row;

    EquipmentSlot(int slotId, int childWidget, int column, int row) {
        this.slotId = slotId;
        this.childWidget = childWidget;
        this.column = column;
        this.row = row;
    }

    /**
     * @param slotId the game's equipment slot id (0 to 13)
     * @return the slot, or null if the game uses no slot under this id
     */
    public static EquipmentSlot forSlotId(int slotId) {
        for (EquipmentSlot slot : values()) {
            if (slot.slotId == slotId) {
                return slot;
            }
        }
        return null;
    }

    /**
     * @return the index of this slot in {@link Equipment#all()}
     */
    public int getSlot() {
        return ordinal();
    }

    /**
     * @return the child of the equipment interface (387) that shows this slot
     */
    public int getChildWidget() {
        return childWidget;
    }

    public Rectangle getPosition() {
        return new Rectangle(ORIGIN_X + column * SPACING_X, ORIGIN_Y + row * SPACING_Y, SIZE, SIZE);
    }
}
