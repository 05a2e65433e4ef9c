package org.branovio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Uses for the typed keys
 */
class TypedKeyAdapter extends KeyAdapter {
    /** Outer */
    final AccountSelector outer;

    /**
     * Constructor
     * @param outer1 the owning instance notified of typed keys
     */
    TypedKeyAdapter(AccountSelector outer1) {
        super();
        outer = outer1;
    }

    /**
     * Handles typed key events
     * @param keyevent the typed key event
     */
    public void keyTyped(KeyEvent keyevent) {
        super.keyTyped(keyevent);
        // Only the owning instance is passed on, not the typed key event itself.
        AccountSelector.applyFilterOf(new Object[] {
                outer
        });
    }
}
