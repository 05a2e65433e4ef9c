package org.branovio;

import java.awt.event.ActionEvent;

import org.branovio.core.Instance;

/**
 * Ctrl+D: turns the script's paint on or off.
 */
class TogglePaintAction extends ClientAction {

    TogglePaintAction() {
        super("Paint");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Instance.setDrawScriptPaint(!Instance.shouldDrawScriptPaint());
        MainFrame.updateTitle(new Object[0]);
    }
}
