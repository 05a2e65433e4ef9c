package org.branovio;

import java.awt.event.ActionEvent;

/**
 * Ctrl+L: shows or hides the script browser.
 */
class ScriptBrowserAction extends ClientAction {

    ScriptBrowserAction() {
        super("Scripts");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AccountSelector.toggle(new Object[0]);
    }
}
