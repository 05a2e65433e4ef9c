package org.branovio;

/**
 * Guard consulted when an account is set; it holds no overlay on the normal path.
 */
public final class ScriptUtil {

    private ScriptUtil() {
    }

    public static Object getOverlay() {
        return null;
    }
}
