package org.branovio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

/**
 * Clicking the flag label of the break editor clicks the flag box.
 */
class AfkLabelClickListener extends MouseAdapter {

    final ControlFrame owner;

    AfkLabelClickListener(ControlFrame owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        JCheckBox box = ControlFrame.getAfkBox(owner);
        if (box.isEnabled()) box.doClick();
    }
}
