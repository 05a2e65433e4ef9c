package org.branovio;

/**
 * Shutdown step of the applet loader.
 */
public final class ClassCacheCleaner {

    private ClassCacheCleaner() {
    }

    /**
     * Forgets the game classes looked up through the class loader that the loader has just closed.
     */
    public static void clear(Object[] args) {
        FieldRegistry.getClassCache(new Object[0]).clear();
    }
}
