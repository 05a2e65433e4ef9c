package org.branovio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Focus listener of the script browser: the account list is read anew whenever the window gains focus.
 */
class ScriptBrowserFocusListener extends WindowAdapter {

    final AccountSelector owner;

    ScriptBrowserFocusListener(AccountSelector owner) {
        this.owner = owner;
    }

    @Override
    public void windowGainedFocus(WindowEvent event) {
        AccountSelector.refreshAccountsOf(new Object[]{owner});
    }
}
