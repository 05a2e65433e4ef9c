package org.branovio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Filters the script browser's list again whenever a key is typed in its search field.
 */
class TypedKeyAdapter extends KeyAdapter {
    final AccountSelector owner;

    /**
     * @param owner the script browser whose list is filtered
     */
    TypedKeyAdapter(AccountSelector owner) {
        super();
        this.owner = owner;
    }

    /**
     * Handles typed key events
     * @param event the typed key event
     */
    public void keyTyped(KeyEvent event) {
        super.keyTyped(event);
        // Only the owning instance is passed on, not the typed key event itself.
        AccountSelector.applyFilterOf(new Object[] {
                owner
        });
    }
}
