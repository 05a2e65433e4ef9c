package org.branovio;

/**
 * Called by {@link ScriptWatchdog} after it stops the script on the web service's reply code 4.
 * Nothing in the client tells what it does, so it does nothing.
 */
public class _24 {

    public static void _0_2(Object[] args) {
    }

    /** Flow guard read by _0e; its normal value is null. */
    public static int[] _0_4() {
        return null;
    }
}
