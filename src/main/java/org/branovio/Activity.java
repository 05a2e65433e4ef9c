package org.branovio;

/**
 * Whether the widget overlay may draw and scan. Nothing in the client tells what switches it off,
 * so it always answers yes.
 */
public class Activity {

    public static boolean isActive(Object[] args) {
        return true;
    }
}
