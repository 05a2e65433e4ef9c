package org.branovio.api.script;

import java.util.EventListener;

import org.branovio.api.methods.MethodContext;
import org.branovio.api.randoms.RandomManager;
import org.branovio.api.randoms.RandomSolver;
import org.branovio.api.utilities.Logger;

/**
 * A script: the script manager runs it on its own thread, from {@link #onStart()} through {@link #onLoop()}
 * until it is stopped, its loop returns a negative delay or its loop throws.
 */
public abstract class AbstractScript extends MethodContext implements Runnable, EventListener {

    volatile boolean stopped;
    private volatile ScriptManager.State state = ScriptManager.State.START;
    private final RandomManager randomManager = new RandomManager();
    private Thread randomThread;

    public void onStart() {
    }

    /** @return the delay in milliseconds before the next loop; a negative value stops the script */
    public abstract int onLoop();

    public void onPause() {
    }

    public void onResume() {
    }

    public void onExit() {
    }

    /**
     * Asks the script before a random solver (such as a break) takes over.
     *
     * @return whether the solver may start
     */
    public boolean onSolverStart(RandomSolver solver) {
        return true;
    }

    @Override
    public void run() {
        if (state == ScriptManager.State.START) {
            onStart();
            randomThread = new Thread(randomManager);
            randomThread.start();
            setState(ScriptManager.State.RUNNING);
        }
        while (!stopped) {
            try {
                if (state == ScriptManager.State.PAUSED) {
                    Thread.sleep(100);
                    continue;
                }
                int delay = onLoop();
                if (delay < 0) {
                    ScriptManager.getScriptManager().stop();
                    return;
                }
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                Logger.error(getClass().getName(), e);
                ScriptManager.getScriptManager().stop();
                return;
            }
        }
    }

    public ScriptManifest getManifest() {
        return getClass().getAnnotation(ScriptManifest.class);
    }

    public void setState(ScriptManager.State state) {
        this.state = state;
    }

    public ScriptManager.State getCurrentState() {
        return state;
    }

    public RandomManager getRandomManager() {
        return randomManager;
    }

    public Thread getRandomThread() {
        return randomThread;
    }
}
