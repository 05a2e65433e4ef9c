package org.branovio.api.wrappers.interactive.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.branovio.ByteStream;
import org.branovio.FieldRegistry;
import org.branovio.LabeledValue;
import org.branovio.ObjectDefinition;
import org.branovio.api.wrappers.items.GroundItem;
import org.junit.jupiter.api.Test;

/** The model of a ground item, taken from the item definitions. */
class GroundItemModelTest {

    /** A ground item node of the game. */
    static class GameGroundItem {
        int id;
        int quantity;
    }

    @Test
    void stackTakesTheModelOfTheStackSizeItReaches() throws Exception {
        FieldRegistry.getClassCache(new Object[0]).put(GameGroundItem.class.getName(), GameGroundItem.class);
        for (String hook : new String[]{"id", "quantity"}) {
            FieldRegistry.registerField(new Object[]{"GroundItem." + hook, new LabeledValue(GameGroundItem.class.getName(), hook, null)});
        }
        List<Integer> lookedUp = new ArrayList<>();
        ObjectDefinition[] definitions = new ObjectDefinition[32];
        // item 10 has one stack variant, at index 0 (opcode 100): item 20 from 5 on
        definitions[10] = new ObjectDefinition(10, new ByteStream(new byte[]{100, 0, 20, 0, 5, 0})) {
            @Override
            public int getInventoryModelId(Object[] args) {
                lookedUp.add(10);
                return super.getInventoryModelId(args);
            }
        };
        definitions[20] = new ObjectDefinition(20, new ByteStream(new byte[]{0})) {
            @Override
            public int getInventoryModelId(Object[] args) {
                lookedUp.add(20);
                return super.getInventoryModelId(args);
            }
        };
        Field cache = ObjectDefinition.class.getDeclaredField("cache");
        cache.setAccessible(true);
        Object loaded = cache.get(null);
        cache.set(null, definitions);
        try {
            GameGroundItem stack = new GameGroundItem();
            stack.id = 10;
            stack.quantity = 10;
            new GroundItemModel(new GroundItem(null, stack));
            assertEquals(List.of(20), lookedUp);
        } finally {
            cache.set(null, loaded);
        }
    }
}
