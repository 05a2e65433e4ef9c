package org.branovio;

// Stand-in for the user's session with the product's web service (sign-in and membership),
// which cannot be had here: nobody is signed in and no membership is held.
public class _0v {

    /** Switched by the settings window's first box; cleared when no membership is held. */
    public static boolean _9_2;

    /** Whether the signed-in user holds a membership. */
    public static boolean _1_3(Object... args) {
        return false;
    }

    /** The session values a heartbeat carries; none, as nobody is signed in. */
    public static String _3_3(Object... args) {
        return null;
    }

    public static String _2_2(Object... args) {
        return null;
    }

    /** Whether a user is signed in. */
    public static boolean _0_4(Object... args) {
        return false;
    }
}
