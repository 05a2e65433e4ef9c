package org.branovio.api.utilities;

/**
 * Time helpers of the API.
 */
public class Timer {

    /** The milliseconds as hours:minutes:seconds. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
