package org.branovio.api.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.branovio.FieldRegistry;
import org.branovio.LabeledValue;
import org.branovio.api.wrappers.items.Item;
import org.junit.jupiter.api.Test;

/** The inventory change monitor, over a game item table read through the hooks. */
class InventoryMonitorTest {

    /** A game node: the item table, a bucket sentinel or an item container. */
    static class GameNode {
        static GameNode itemContainers;
        Object[] buckets;
        GameNode next;
        long uid;
        int[] ids = new int[28];
        int[] stackSizes = new int[28];
    }

    private static GameNode inventory(int... idAmountPairs) {
        GameNode container = new GameNode();
        container.uid = 93;
        Arrays.fill(container.ids, -1);
        for (int i = 0; i < idAmountPairs.length / 2; i++) {
            container.ids[i] = idAmountPairs[2 * i];
            container.stackSizes[i] = idAmountPairs[2 * i + 1];
        }
        return container;
    }

    private static void setInventory(GameNode container) {
        GameNode sentinel = (GameNode) GameNode.itemContainers.buckets[0];
        sentinel.next = container;
        container.next = sentinel;
    }

    private static Map<Integer, Integer> changes(InventoryMonitor monitor) {
        Map<Integer, Integer> changes = new TreeMap<>();
        for (Item item : monitor.getChanges()) {
            assertNull(changes.put(item.getID(), item.getAmount()));
        }
        return changes;
    }

    @Test
    void reportsChangedAmountsPerIdUntilUpdate() {
        FieldRegistry.getClassCache(new Object[0]).put(GameNode.class.getName(), GameNode.class);
        for (String[] hook : new String[][]{{"Client.itemContainers", "itemContainers"}, {"HashTable.buckets", "buckets"},
                {"NodeWrapper.next", "next"}, {"NodeWrapper.uid", "uid"}, {"ItemNode.ids", "ids"},
                {"ItemNode.stackSizes", "stackSizes"}}) {
            FieldRegistry.registerField(new Object[]{hook[0], new LabeledValue(GameNode.class.getName(), hook[1], null)});
        }
        GameNode.itemContainers = new GameNode();
        GameNode.itemContainers.buckets = new Object[]{new GameNode()};
        setInventory(inventory(995, 100, 1511, 1, 1511, 1, 0, 1));

        InventoryMonitor monitor = new InventoryMonitor();
        assertFalse(monitor.hasChanged());

        // coins raised, both logs gone, a new item added; item id 0 stays
        setInventory(inventory(995, 150, 314, 20, 0, 1));
        assertTrue(monitor.hasChanged());
        assertEquals(Map.of(314, 20, 995, 50, 1511, -2), changes(monitor));

        monitor.update();
        assertFalse(monitor.hasChanged());
    }
}
