package org.branovio.api.methods.container.impl;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.branovio.api.wrappers.items.Item;

/**
 * A standard implementation of {@link DropPattern}.
 */
public class StandardDropPattern implements DropPattern {

    /**
     * The standard pattern that drops the inventory in the row order.
     */
    public static final DropPattern ROW_ORDER = new StandardDropPattern(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27);

    /**
     * The standard pattern that drops the inventory in the column order.
     */
    public static final DropPattern COLUMN_ORDER = new StandardDropPattern(0, 4, 8, 12, 16, 20, 24, 1, 5, 9, 13, 17, 21, 25, 2, 6, 10, 14, 18, 22, 26, 3, 7, 11, 15, 19, 23, 27);

    /**
     * Drops each row from left to right, top row first: the row order.
     */
    public static final DropPattern LEFT_TO_RIGHT = ROW_ORDER;

    /**
     * The pattern the inventory starts with and returns to when a script stops.
     */
    public static final DropPattern DEFAULT = LEFT_TO_RIGHT;

    /**
     * Listed slots sort by their position in the pattern; unlisted slots sort after them, by
     * ascending slot.
     */
    private final Comparator<Item> comparator;

    /**
     * Creates a pattern that drops items in the given slot order.
     *
     * @param inventorySlotOrder the order of the inventory slots
     */
    public StandardDropPattern(int... inventorySlotOrder) {
        List<Integer> order = Arrays.stream(inventorySlotOrder).boxed().collect(Collectors.toList());
        comparator = (o1, o2) -> {
            // Neither slot is part of the pattern, keep the inventory order
            if (!order.contains(o1.getSlot()) && !order.contains(o2.getSlot())) {
                return o1.getSlot() - o2.getSlot();
            }
            // Item 1 is not present
            if (!order.contains(o1.getSlot())) {
                //Item1 should be dropped later
                return 1;
            }
            // Item 2 is not present
            if (!order.contains(o2.getSlot())) {
                // Item2 should be dropped later
                return -1;
            }

            // With COLUMN_ORDER, slot 4 is at index 1 and slot 1 at index 7, so slot 4 comes
            // first. A repeated slot uses its first position.
            return order.indexOf(o1.getSlot()) - order.indexOf(o2.getSlot());
        };
    }

    @Override
    public Comparator<Item> getComparator() {
        return comparator;
    }
}
