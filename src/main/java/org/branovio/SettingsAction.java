package org.branovio;

import java.awt.event.ActionEvent;

/**
 * Ctrl+S: opens the settings window.
 */
class SettingsAction extends ClientAction {

    SettingsAction() {
        super("Settings");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ControlFrame.showFrame();
    }
}
