package org.branovio.api.randoms;

/**
 * The events the random solvers take care of while a script runs.
 */
public enum RandomEvent {
    BANK_PIN, BANK_PIN_CONFIRM, BANK_TUTORIAL, BREAK, WELCOME_SCREEN;

    private static boolean handled;

    public static void setHandled(boolean handled) {
        RandomEvent.handled = handled;
    }
}
