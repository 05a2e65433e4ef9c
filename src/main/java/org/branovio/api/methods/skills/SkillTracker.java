package org.branovio.api.methods.skills;

import java.util.HashMap;
import java.util.Map;

/**
 * The experience a script has gained in each skill since it started.
 */
public final class SkillTracker {

    private static final SkillTracker INSTANCE = new SkillTracker();
    private final Map<Object, Integer> gained = new HashMap<>();

    private SkillTracker() {
    }

    public static SkillTracker getSkillTracker() {
        return INSTANCE;
    }

    public static void resetAll() {
        synchronized (INSTANCE.gained) {
            INSTANCE.gained.clear();
        }
    }
}
