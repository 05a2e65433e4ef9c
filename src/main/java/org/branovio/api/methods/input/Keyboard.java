package org.branovio.api.methods.input;

import java.awt.event.KeyEvent;

import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.event.KeyboardEvent;
import org.branovio.api.utilities.impl.Condition;

/**
 * Types text and presses keys in the game through {@link KeyboardEvent}.
 */
public class Keyboard {

    private static Keyboard instance;
    private static double wordsPerMinute = 60D;
    private static boolean typeEventOpen = true;
    private static volatile boolean holdingShift;

    /**
     * Internal usage only
     */
    @Deprecated
    public static Keyboard getKeyboard() {
        if (instance == null) {
            instance = new Keyboard();
        }
        return instance;
    }

    public static void type(String message) {
        type(message, true);
    }

    public static void type(String message, boolean enter) {
        new KeyboardEvent(message, enter).run();
    }

    public static void type(int number, boolean enter) {
        type(String.valueOf(number), enter);
    }

    public static void closeInterfaceWithESC() {
        new KeyboardEvent("", false).pressSpecialKey(KeyEvent.VK_ESCAPE);
    }

    /**
     * Presses Shift and keeps it down until the condition holds, the timeout passes or
     * {@link #setHoldingShift(boolean)} clears the hold.
     *
     * @param until   the condition that ends the hold, or null
     * @param timeout the longest hold in milliseconds
     */
    public static void holdShift(Condition until, long timeout) {
        final long deadline = System.currentTimeMillis() + timeout;
        new KeyboardEvent("", false).shift(KeyEvent.KEY_PRESSED);
        holdingShift = true;
        new Thread(() -> {
            while (holdingShift && System.currentTimeMillis() < deadline && (until == null || !until.verify())) {
                MethodProvider.sleep(20);
            }
            holdingShift = false;
            releaseShift();
        }).start();
    }

    public static void releaseShift() {
        new KeyboardEvent("", false).shift(KeyEvent.KEY_RELEASED, false);
    }

    public static boolean isHoldingShift() {
        return holdingShift;
    }

    public static void setHoldingShift(boolean holdingShift) {
        Keyboard.holdingShift = holdingShift;
    }

    public static double getWordsPerMinute() {
        return wordsPerMinute;
    }

    public static void setWordsPerMinute(double wordsPerMinute) {
        Keyboard.wordsPerMinute = wordsPerMinute;
    }

    public static void setTypeEventOpen(boolean typeEventOpen) {
        Keyboard.typeEventOpen = typeEventOpen;
    }
}
