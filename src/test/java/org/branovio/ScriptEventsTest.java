package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.branovio.api.methods.skills.Skill;
import org.branovio.api.script.AbstractScript;
import org.branovio.api.script.ScriptManager;
import org.branovio.api.script.ScriptManifest;
import org.branovio.api.script.event.impl.ExperienceEvent;
import org.branovio.api.script.event.impl.ExperienceListener;
import org.branovio.core.Instance;
import org.junit.jupiter.api.Test;

/** The heartbeat and the skill tracker, each with a script running (put in place behind the licence check). */
class ScriptEventsTest {

    @ScriptManifest(name = "test")
    static class TestScript extends AbstractScript {
        final CountDownLatch exited = new CountDownLatch(1);

        @Override
        public int onLoop() {
            return 100;
        }

        @Override
        public void onExit() {
            exited.countDown();
        }
    }

    /** The game's skill tables and state, read through the hooks. */
    static class GameSkills {
        static int[] experience = new int[Skill.values().length];
        static int[] currentLevels = new int[Skill.values().length];
        static int[] levels = new int[Skill.values().length];
        static int gameState = 30;
    }

    private static TestScript runScript(Instance instance) throws Exception {
        TestScript script = new TestScript();
        script.setState(ScriptManager.State.RUNNING);
        for (String name : new String[]{"currentScript", "scriptThread"}) {
            Field field = ScriptManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(instance.getScriptManager(), name.equals("currentScript") ? script : new Thread(script));
        }
        return script;
    }

    @Test
    void heartbeatReplyCodeStopsTheScript() throws Exception {
        try (WebServiceStandIn service = new WebServiceStandIn()) {
            System.setProperty(_20.URL_PROPERTY, service.url());
            TestScript script = runScript(new Instance());
            Method heartbeat = ScriptWatchdog.class.getDeclaredMethod("checkState");
            heartbeat.setAccessible(true);

            service.setReplyCode(0);
            heartbeat.invoke(ScriptWatchdog.getOrCreate(new Object[0]));
            assertNotNull(service.getLastHeartbeat());
            assertEquals(1, script.exited.getCount());

            service.setReplyCode(5);
            heartbeat.invoke(ScriptWatchdog.getOrCreate(new Object[0]));
            assertTrue(script.exited.await(5, TimeUnit.SECONDS));
            // let the stop finish before the next test runs a script
            for (int i = 0; i < 40 && ScriptManager.getScriptManager().isRunning(); i++) {
                Thread.sleep(50);
            }
        }
    }

    @Test
    void experienceGainRaisesExperienceEvent() throws Exception {
        FieldRegistry.getClassCache(new Object[0]).put(GameSkills.class.getName(), GameSkills.class);
        for (String[] hook : new String[][]{{"Client.experience", "experience"}, {"Client.currentLevels", "currentLevels"},
                {"Client.levels", "levels"}, {"Client.gameState", "gameState"}}) {
            FieldRegistry.registerField(new Object[]{hook[0], new LabeledValue(GameSkills.class.getName(), hook[1], null)});
        }
        Instance instance = new Instance();
        runScript(instance);
        List<ExperienceEvent> events = new CopyOnWriteArrayList<>();
        instance.getUI().getState().addListener((ExperienceListener) events::add);
        SkillTracker tracker = new SkillTracker(instance);
        new Thread(tracker).start();
        try {
            Thread.sleep(500);
            GameSkills.experience[Skill.MINING.ordinal()] += 50;
            for (int i = 0; i < 40 && events.isEmpty(); i++) {
                Thread.sleep(50);
            }
        } finally {
            tracker.setRunning(new Object[]{false});
        }
        assertEquals(1, events.size());
        assertEquals(Skill.MINING, events.get(0).getSkill());
        assertEquals(50, events.get(0).getChange());
        assertEquals(0, events.get(0).getKind());
    }
}
