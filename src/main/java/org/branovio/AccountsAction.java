package org.branovio;

import java.awt.event.ActionEvent;

/**
 * Ctrl+G: opens the account manager.
 */
class AccountsAction extends ClientAction {

    AccountsAction() {
        super("Accounts");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AccountFrame.showFrame();
    }
}
