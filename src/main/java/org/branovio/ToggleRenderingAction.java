package org.branovio;

import java.awt.event.ActionEvent;

import org.branovio.api.Client;

/**
 * Ctrl+R: turns the game's rendering off or on.
 */
class ToggleRenderingAction extends ClientAction {

    ToggleRenderingAction() {
        super("Rendering");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Client.setRenderingDisabled(!Client.isRenderingDisabled());
        MainFrame.updateTitle(new Object[0]);
    }
}
