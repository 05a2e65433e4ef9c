package org.branovio;

import java.awt.event.ActionEvent;

/**
 * Ctrl+L: shows or hides the script browser.
 */
class _1a extends _19 {

    _1a() {
        super("Scripts");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AccountSelector.toggle(new Object[0]);
    }
}
