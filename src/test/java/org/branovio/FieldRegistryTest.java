package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class FieldRegistryTest {

    static class GameClass {
        static int obfuscatedCount = 7;
        static long obfuscatedTime = 3L;
    }

    private static void register(String key, String field, Number multiplier) {
        FieldRegistry.getClassCache(new Object[0]).put(GameClass.class.getName(), GameClass.class);
        FieldRegistry.registerField(new Object[]{key,
                new LabeledValue(GameClass.class.getName(), field, multiplier)});
    }

    @Test
    void registeredHookReadsFieldTimesMultiplier() {
        register("test.count", "obfuscatedCount", 5);
        register("test.time", "obfuscatedTime", 4L);

        assertEquals(35, FieldRegistry.getFieldRef(new Object[]{"test.count"}).getValue(new Object[0]));
        assertEquals(12L, FieldRegistry.getFieldRef(new Object[]{"test.time"}).getValue(new Object[0]));
    }

    @Test
    void unknownKeyReadsNullUntilRegistered() {
        ScaledField<?> lazy = FieldRegistry.getFieldRef(new Object[]{"test.late"});
        // polled many times before the hook exists, as class-init lookups are
        for (int i = 0; i < 50_000; i++) {
            assertNull(lazy.getValue(new Object[0]));
        }

        register("test.late", "obfuscatedCount", 2);
        assertEquals(14, lazy.getValue(new Object[0]));
    }
}
