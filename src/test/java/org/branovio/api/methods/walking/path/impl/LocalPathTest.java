package org.branovio.api.methods.walking.path.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.methods.map.Tile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The local player stands on world tile (3220, 3220), scene tile (20, 20) of a scene based at (3200, 3200); the
 * path runs 20 tiles east from there. The game's fields are this class's fields, hooked as the loader hooks them.
 */
class LocalPathTest {

    static int baseX = 3200, baseY = 3200;
    static final Actor player = new Actor();

    static class Actor {
        int x, y, pathLength;
    }

    private static final String[][] HOOKS = {{"Client.baseX", "baseX"}, {"Client.baseY", "baseY"},
            {"Client.localPlayer", "player"}, {"Character.x", "x"}, {"Character.y", "y"}, {"Character.pathLength", "pathLength"}};

    @SuppressWarnings("unchecked")
    private static Map<String, ScaledField<?>> hooks() {
        return FieldRegistry.getFieldRefs(new Object[0]);
    }

    @BeforeEach
    void hookTheGame() throws NoSuchFieldException {
        for (String[] hook : HOOKS) {
            Class<?> owner = hook[0].startsWith("Client") ? LocalPathTest.class : Actor.class;
            hooks().put(hook[0], new ScaledField<>(owner.getDeclaredField(hook[1])));
        }
        player.x = player.y = 20 * 128 + 64;
        player.pathLength = 0;
    }

    @AfterEach
    void unhook() {
        for (String[] hook : HOOKS) {
            hooks().remove(hook[0]);
        }
    }

    @Test
    void picksTheFurthestTileWithinReach() {
        LocalPath<Tile> path = new LocalPath<>();
        for (int x = 3220; x <= 3240; x++) {
            path.add(new Tile(x, 3220, 0));
        }

        assertEquals(new Tile(3232, 3220, 0), path.next(), "the last tile under 13 away");
        player.pathLength = 4;
        assertEquals(new Tile(3234, 3220, 0), path.next(), "two tiles further while walking");
        player.pathLength = 0;
        player.x = 40 * 128 + 64;
        assertNull(path.next(), "none on the last tile");
    }
}
