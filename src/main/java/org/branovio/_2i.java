package org.branovio;

/**
 * Shutdown step of the applet loader.
 */
public final class _2i {

    private _2i() {
    }

    /**
     * Forgets the game classes looked up through the class loader that the loader has just closed.
     */
    public static void _0_2(Object[] args) {
        FieldRegistry.getClassCache(new Object[0]).clear();
    }
}
