package org.branovio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

/**
 * Clicking a check box's label clicks the box.
 */
class CheckBoxLabelClickListener extends MouseAdapter {

    final ControlFrame owner;
    final JCheckBox box;

    CheckBoxLabelClickListener(ControlFrame owner, JCheckBox box) {
        this.owner = owner;
        this.box = box;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (box.isEnabled()) box.doClick();
    }
}
