package org.branovio;

/**
 * The frame limit of the game's canvas; -1 is no limit.
 */
public final class Throttle {

    private static volatile int frameLimit = -1;

    private Throttle() {
    }

    public static void setFrameLimit(int frameLimit) {
        Throttle.frameLimit = frameLimit;
    }
}
