package org.branovio.api.methods.input.mouse;

import java.util.concurrent.ThreadLocalRandom;

import org.branovio.core.Instance;

/**
 * The mouse settings that the movement algorithm reads: the speed from the settings window, the
 * click timing, and whether a button is held so that moves are drags.
 */
public final class MouseSettings {

    private static int speed = 50;
    private static MouseTiming mouseTiming = () -> (int) Math.max(1, 100 + 30 * ThreadLocalRandom.current().nextGaussian());

    private boolean drag;

    /**
     * @param instance the bot instance whose cursor these settings describe
     */
    public MouseSettings(Instance instance) {
    }

    public boolean isDrag() {
        return drag;
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    /**
     * Forgets a held button.
     */
    public void reset() {
        drag = false;
    }

    public static MouseTiming getMouseTiming() {
        return mouseTiming;
    }

    public static void setMouseTiming(MouseTiming mouseTiming) {
        MouseSettings.mouseTiming = mouseTiming;
    }

    public static int getSpeed() {
        return speed;
    }

    public static void setSpeed(int speed) {
        MouseSettings.speed = speed;
    }
}
