package org.branovio;

import java.awt.event.ActionEvent;

/**
 * Ctrl+G: opens the account manager.
 */
class _1q extends _19 {

    _1q() {
        super("Accounts");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AccountFrame.showFrame();
    }
}
