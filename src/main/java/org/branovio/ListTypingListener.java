/*
 * Key listener for a list whose entries are break entries. Each typed key queues a task on the
 * Swing event thread that reads the owner's min and max break fields, orders the two numbers,
 * stores them on the entry that was selected when the key was typed, and refreshes the owner's
 * summary.
 */
package org.branovio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

class ListTypingListener extends KeyAdapter {
    final JList list;
    final ControlFrame owner;

    ListTypingListener(ControlFrame owner, JList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
        super.keyTyped(keyEvent);
        org.branovio.core.BreakEntry selected = (org.branovio.core.BreakEntry) this.list.getSelectedValue();
        try {
            // With nothing selected the key is ignored and no task is queued.
            if (selected == null) return;
            SwingUtilities.invokeLater(() -> {
                try {
                    // Taking the min and max lets the two fields be filled in either order; for
                    // example, 30 and 10 give min 10 and max 30.
                    int min = Math.min(Integer.parseInt(ControlFrame.getBreakMinField(this.owner).getText()), Integer.parseInt(ControlFrame.getBreakMaxField(this.owner).getText()));
                    int max = Math.max(Integer.parseInt(ControlFrame.getBreakMinField(this.owner).getText()), Integer.parseInt(ControlFrame.getBreakMaxField(this.owner).getText()));
                    selected.setBreakTime(new Object[]{min, max});
                    ControlFrame.callRefreshSummary(this.owner);
                } catch (Exception exception) {
                    // Incomplete or non-numeric input is ignored
                }
            });
        } catch (org._7 e) {
            throw ListTypingListener.rethrow(e);
        }
    }

    private static org._7 rethrow(org._7 e) {
        return e;
    }
}
