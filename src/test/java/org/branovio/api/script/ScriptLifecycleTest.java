package org.branovio.api.script;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.branovio.api.input.RecordingCanvas;
import org.branovio.api.randoms.RandomManager;
import org.branovio.core.Instance;
import org.junit.jupiter.api.Test;

/** A script's start (needs a display), pause, resume and stop through the script manager (run behind the refused licence). */
class ScriptLifecycleTest {

    @ScriptManifest(name = "test")
    static class TestScript extends AbstractScript {
        final AtomicInteger loops = new AtomicInteger();
        final AtomicInteger pauses = new AtomicInteger();
        final AtomicInteger resumes = new AtomicInteger();
        final AtomicInteger exits = new AtomicInteger();

        @Override
        public int onLoop() {
            loops.incrementAndGet();
            return 10;
        }

        @Override
        public void onPause() {
            pauses.incrementAndGet();
        }

        @Override
        public void onResume() {
            resumes.incrementAndGet();
        }

        @Override
        public void onExit() {
            exits.incrementAndGet();
        }
    }

    @ScriptManifest(name = "throws")
    static class ThrowingScript extends TestScript {
        @Override
        public int onLoop() {
            throw new IllegalStateException();
        }
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    // Makes the script the manager's current one, as a start past the licence would, and runs it with the user's input blocked.
    private static Thread runWithInputBlocked(TestScript script) throws Exception {
        ScriptManager manager = ScriptManager.getScriptManager();
        Instance instance = (Instance) field(ScriptManager.class, "instance").get(manager);
        Thread thread = new Thread(script);
        field(ScriptManager.class, "currentScript").set(manager, script);
        field(ScriptManager.class, "scriptThread").set(manager, thread);
        instance.setMouseInputEnabled(false);
        instance.setKeyboardInputEnabled(false);
        thread.start();
        return thread;
    }

    @Test
    void startReturnsAtRefusedLicence() {
        new Instance();
        ScriptManager manager = ScriptManager.getScriptManager();
        manager.start(TestScript.class);
        assertFalse(manager.isRunning());
    }

    @Test
    void pauseResumeAndStopCallTheScriptAndResetTheState() throws Exception {
        RecordingCanvas.install();
        ScriptManager manager = ScriptManager.getScriptManager();
        Instance instance = (Instance) field(ScriptManager.class, "instance").get(manager);
        TestScript script = new TestScript();
        Thread thread = runWithInputBlocked(script);
        await(() -> script.loops.get() > 1);
        assertEquals(ScriptManager.State.RUNNING, manager.getState());

        manager.pause();
        assertEquals(1, script.pauses.get());
        assertEquals(ScriptManager.State.PAUSED, manager.getState());
        Thread.sleep(50);
        int loops = script.loops.get();
        Thread.sleep(300);
        assertEquals(loops, script.loops.get());

        manager.resume();
        assertEquals(1, script.resumes.get());
        assertEquals(ScriptManager.State.RUNNING, manager.getState());
        await(() -> script.loops.get() > loops + 1);

        manager.stop();
        await(() -> !manager.isRunning());
        await(() -> instance.isMouseInputEnabled() && instance.isKeyboardInputEnabled());
        assertEquals(1, script.exits.get());
        assertEquals(ScriptManager.State.STOP, manager.getState());
        assertTrue((Boolean) field(RandomManager.class, "killed").get(script.getRandomManager()));
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    @Test
    void loopThatThrowsStopsTheScriptAndGivesBackTheInput() throws Exception {
        RecordingCanvas.install();
        ScriptManager manager = ScriptManager.getScriptManager();
        Instance instance = (Instance) field(ScriptManager.class, "instance").get(manager);
        TestScript script = new ThrowingScript();
        runWithInputBlocked(script);

        await(() -> !manager.isRunning());
        await(() -> instance.isMouseInputEnabled() && instance.isKeyboardInputEnabled());
        assertEquals(1, script.exits.get());
        assertEquals(ScriptManager.State.STOP, manager.getState());
    }
}
