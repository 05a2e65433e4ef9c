package org.branovio.api.methods.world;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorldTest {

    @Test
    void classIsInitialisedOnceLoaded() {
        assertTrue(World.getInitialized());
    }
}
