package org.branovio;

/**
 * Called by {@link PaintManager#paint} with the canvas's graphics before the overlays draw. Nothing
 * in the client tells what it draws, so it draws nothing.
 */
public class _1 {

    public static void _0a_2(Object[] args) {
    }

    /** Run by {@link InfoAction} before it posts its message; nothing tells what more it does. */
    public static void _6_2(Object[] args) {
    }
}
