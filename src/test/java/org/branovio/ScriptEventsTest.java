package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.branovio.api.methods.skills.Skill;
import org.branovio.api.script.AbstractScript;
import org.branovio.api.script.ScriptManager;
import org.branovio.api.script.ScriptManifest;
import org.branovio.api.script.event.impl.ExperienceEvent;
import org.branovio.api.script.event.impl.ExperienceListener;
import org.branovio.api.utilities.StatusBar;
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

    private static final List<Object> warnings = new CopyOnWriteArrayList<>();

    /** One heartbeat with a script running: checks that it stops the script with one warning, or does neither. */
    private static void heartbeat(ScriptWatchdog watchdog, Instance instance, boolean stops) throws Exception {
        TestScript script = runScript(instance);
        SwingUtilities.invokeAndWait(() -> StatusBar.get().setForeground(null));
        warnings.clear();
        Method checkState = ScriptWatchdog.class.getDeclaredMethod("checkState");
        checkState.setAccessible(true);
        checkState.invoke(watchdog);
        assertEquals(stops, script.exited.await(stops ? 5000 : 300, TimeUnit.MILLISECONDS));
        // let the stop finish before the next script runs
        for (int i = 0; i < 40 && ScriptManager.getScriptManager().isRunning() && stops; i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(stops ? 1 : 0, warnings.size());
    }

    @Test
    void heartbeatActsOnReplyCodeOrSilence() throws Exception {
        Instance instance = new Instance();
        Field lastRan = ScriptManager.class.getDeclaredField("lastRanScript");
        lastRan.setAccessible(true);
        lastRan.set(instance.getScriptManager(), new _04("test", 7, "1", "", "", "", TestScript.class));
        ScriptWatchdog watchdog = ScriptWatchdog.getOrCreate(new Object[0]);
        Field lastActive = ScriptWatchdog.class.getDeclaredField("lastActive");
        lastActive.setAccessible(true);
        Field session = _20.class.getDeclaredField("session");
        session.setAccessible(true);
        StatusBar.get().addPropertyChangeListener("foreground", e -> {
            if (Color.ORANGE.equals(e.getNewValue())) warnings.add(e);
        });
        if (MainFrame.getInstance(new Object[0]) == null) {
            SwingUtilities.invokeAndWait(MainFrame::new);
        }
        try (WebServiceStandIn service = new WebServiceStandIn()) {
            System.setProperty(_20.URL_PROPERTY, service.url());
            // 0: nothing, but the reply restarts the offline clock
            lastActive.set(null, System.nanoTime() - TimeUnit.HOURS.toNanos(5));
            service.setReplyCode(0);
            heartbeat(watchdog, instance, false);
            assertEquals(7, service.getLastHeartbeat().s);
            assertTrue(System.nanoTime() - (long) lastActive.get(null) < TimeUnit.MINUTES.toNanos(1));
            // 2 or 3: the session ends and the main panel is redrawn; the script runs on
            for (int code : new int[]{2, 3}) {
                _20._0_2(new Object[0])._0_6(new Object[]{"key"});
                service.setReplyCode(code);
                heartbeat(watchdog, instance, false);
                assertNull(session.get(_20._0_2(new Object[0])));
            }
            // 1, 4 or 5: the script stops with a warning
            for (int code : new int[]{1, 4, 5}) {
                service.setReplyCode(code);
                heartbeat(watchdog, instance, true);
            }
        }
        // no reply: the script runs on until four hours without one
        lastActive.set(null, System.nanoTime() - TimeUnit.HOURS.toNanos(2));
        heartbeat(watchdog, instance, false);
        lastActive.set(null, System.nanoTime() - TimeUnit.HOURS.toNanos(4) - TimeUnit.MINUTES.toNanos(1));
        heartbeat(watchdog, instance, true);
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
        instance.getUI().getInputDispatcher().addListener((ExperienceListener) events::add);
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
