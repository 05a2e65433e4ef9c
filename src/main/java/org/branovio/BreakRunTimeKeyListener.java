package org.branovio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

/**
 * Key listener of the break editor's first min/max row: stores the typed values in the selected entry.
 */
class BreakRunTimeKeyListener extends KeyAdapter {

    final ControlFrame owner;
    final JList<org.branovio.core.BreakEntry> list;

    BreakRunTimeKeyListener(ControlFrame owner, JList<org.branovio.core.BreakEntry> list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        org.branovio.core.BreakEntry selected = list.getSelectedValue();
        if (selected == null) return;
        SwingUtilities.invokeLater(() -> {
            try {
                int first = Integer.parseInt(ControlFrame.getRunMinField(owner).getText());
                int second = Integer.parseInt(ControlFrame.getRunMaxField(owner).getText());
                selected.setRunTime(Math.min(first, second), Math.max(first, second));
                ControlFrame.callRefreshSummary(owner);
            } catch (NumberFormatException e) {
                // incomplete or non-numeric input is ignored
            }
        });
    }
}
