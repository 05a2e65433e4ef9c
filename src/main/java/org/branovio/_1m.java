package org.branovio;

/**
 * The game view's configuration held by {@link ClientState}. Its one known member tells the item-ID
 * overlay whether to draw; nothing in the client tells what switches that off, so it answers yes.
 */
public class _1m {

    public static boolean _0_3(Object[] args) {
        return true;
    }
}
