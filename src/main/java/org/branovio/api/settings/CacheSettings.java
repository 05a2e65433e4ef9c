package org.branovio.api.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * How long the API keeps each cached game read, in milliseconds; a script may change them while it runs.
 */
public final class CacheSettings {

    private static final long DEFAULT_CACHE_TIME = 600;
    private static final Map<String, Long> cacheTimes = new HashMap<>();

    private CacheSettings() {
    }

    public static long getCacheTime(String key) {
        return cacheTimes.getOrDefault(key, DEFAULT_CACHE_TIME);
    }

    public static void setCacheTime(String key, long time) {
        cacheTimes.put(key, time);
    }

    public static void resetToDefaults() {
        cacheTimes.clear();
    }
}
