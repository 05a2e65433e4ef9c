package org.branovio;

/**
 * Counts changes in an integer value; all instances share one static flag that makes update report
 * only the sign of the last recorded time.
 */
public class RateLimiter {

    private long lastTime = 0;
    private int lastValue = 0;

    private static boolean enabled;

    static {
        if (isEnabled()) {
            setEnabled(true);
        }
    }

    /**
     * Returns how far the given value moved since the last recorded one and records it
     * when it changed. While the flag is set, only the sign of the last recorded time is returned.
     */
    public int update(Object[] args) {
        int value = (Integer) args[0];
        int delta = value - lastValue;
        if (isEnabled()) {
            return Long.signum(lastTime);
        }
        // A zero time or value means no baseline yet, so this call only records one and returns 0.
        // A recorded value of 0 sends the next call here too.
        if (lastTime == 0 || lastValue == 0) {
            lastTime = System.currentTimeMillis();
            lastValue = value;
            return 0;
        } else if (delta == 0) {
            return 0;
        }

        lastTime = System.currentTimeMillis();
        lastValue = value;
        return delta;
    }

    public static void setEnabled(boolean b) {
        enabled = b;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        return !isEnabled();
    }
}
