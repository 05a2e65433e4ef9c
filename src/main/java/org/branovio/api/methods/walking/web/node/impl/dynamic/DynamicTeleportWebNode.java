package org.branovio.api.methods.walking.web.node.impl.dynamic;

/**
 * Holds the flow flag that {@link DynamicTeleport#toString()} reads.
 */
public class DynamicTeleportWebNode {

    private static final String[] FLAGS = new String[0];

    /**
     * @return the flow flag, never null
     */
    public static String[] _0_8() {
        return FLAGS;
    }
}
