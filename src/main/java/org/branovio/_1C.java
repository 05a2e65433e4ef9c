package org.branovio;

import java.awt.event.ActionEvent;

/**
 * Ctrl+S: opens the settings window.
 */
class _1C extends _19 {

    _1C() {
        super("Settings");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ControlFrame.showFrame();
    }
}
