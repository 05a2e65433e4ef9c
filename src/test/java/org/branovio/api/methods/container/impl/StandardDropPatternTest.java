package org.branovio.api.methods.container.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.branovio.api.wrappers.items.Item;
import org.junit.jupiter.api.Test;

class StandardDropPatternTest {

    private static List<Integer> dropOrder(DropPattern pattern, int... slots) {
        return Arrays.stream(slots).mapToObj(slot -> new Item(995, 1, slot)).sorted(pattern.getComparator()).map(Item::getSlot).collect(Collectors.toList());
    }

    @Test
    void rowOrderIsTheDefaultAndDropsLeftToRight() {
        assertEquals(List.of(1, 4, 5, 27), dropOrder(StandardDropPattern.DEFAULT, 27, 5, 1, 4));
    }

    @Test
    void columnOrderDropsDownEachColumn() {
        assertEquals(List.of(4, 8, 1, 2), dropOrder(StandardDropPattern.COLUMN_ORDER, 1, 2, 8, 4));
    }

    @Test
    void unlistedSlotsFollowInSlotOrder() {
        assertEquals(List.of(3, 0, 1, 2), dropOrder(new StandardDropPattern(3, 0), 2, 1, 0, 3));
    }
}
