package org.branovio.api.wrappers.interactive.util;

/**
 * Flow guard of the health bar reads.
 */
public class Direction {

    /** @return null, the value of the normal path */
    public static String _0_3() {
        return null;
    }
}
