package org.branovio.core;

import java.util.concurrent.ThreadLocalRandom;

/**
 * A break entry of the break schedule: while enabled, a break of a random length
 * (break minimum..maximum minutes) starts after a random running time (run minimum..maximum minutes).
 * The flag keeps the account logged in during the break.
 */
public class BreakEntry {

    private static final long MINUTE = 60_000L;

    private String name = "";
    private boolean enabled;
    private boolean stayLoggedIn;
    private int runMin = 60;
    private int runMax = 90;
    private int breakMin = 5;
    private int breakMax = 15;
    private transient long nextStart;
    private transient long breakEnd;

    public String getName(Object... args) {
        return name;
    }

    public void setName(Object[] args) {
        name = (String) args[0];
    }

    public boolean isEnabled(Object... args) {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        nextStart = 0L;
    }

    public boolean isStayLoggedIn(Object... args) {
        return stayLoggedIn;
    }

    public void setStayLoggedIn(boolean stayLoggedIn) {
        this.stayLoggedIn = stayLoggedIn;
    }

    public int getRunMin(Object... args) {
        return runMin;
    }

    public int getRunMax(Object... args) {
        return runMax;
    }

    public void setRunTime(int min, int max) {
        runMin = min;
        runMax = max;
        nextStart = 0L;
    }

    public int getBreakMin(Object... args) {
        return breakMin;
    }

    public int getBreakMax(Object... args) {
        return breakMax;
    }

    public void setBreakTime(Object[] args) {
        breakMin = (Integer) args[0];
        breakMax = (Integer) args[1];
    }

    /** Starts the break now. */
    public void startBreak(Object... args) {
        breakEnd = System.currentTimeMillis() + randomMinutes(breakMin, breakMax);
        nextStart = 0L;
    }

    /** Milliseconds left of the running break, or else until the next break starts. */
    public long getTimeLeft(Object... args) {
        long now = System.currentTimeMillis();
        if (isActive()) return breakEnd - now;
        if (nextStart == 0L) nextStart = now + randomMinutes(runMin, runMax);
        return nextStart - now;
    }

    public boolean isActive() {
        return breakEnd > System.currentTimeMillis();
    }

    public boolean shouldStart() {
        return enabled && !isActive() && getTimeLeft() <= 0;
    }

    public void forceDismiss() {
        breakEnd = 0L;
    }

    private static long randomMinutes(int min, int max) {
        return ThreadLocalRandom.current().nextLong(Math.min(min, max) * MINUTE, Math.max(min, max) * MINUTE + 1);
    }

    @Override
    public String toString() {
        return name;
    }
}
