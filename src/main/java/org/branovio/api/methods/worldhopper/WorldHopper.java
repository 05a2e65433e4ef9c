package org.branovio.api.methods.worldhopper;

/**
 * Changes the world the game is connected to.
 */
public class WorldHopper {

    private static final WorldHopper WORLD_HOPPER = new WorldHopper();

    public static WorldHopper getWorldHopper() {
        return WORLD_HOPPER;
    }
}
