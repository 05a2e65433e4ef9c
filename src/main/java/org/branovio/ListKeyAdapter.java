/*
 * On each typed key, copies the owning ControlFrame's name field text into the list's selected
 * BreakEntry, then refreshes the frame summary and redraws the list.
 */
package org.branovio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

class ListKeyAdapter extends KeyAdapter {
    final JList list;
    final ControlFrame owner;

    ListKeyAdapter(ControlFrame owner, JList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
        super.keyTyped(keyEvent);
        org.branovio.core.BreakEntry selectedValue = (org.branovio.core.BreakEntry) this.list.getSelectedValue();
        if (selectedValue != null) {
            // Runs on a later event-queue turn; the entry captured above is the one renamed, even
            // if the selection changes before this runs.
            SwingUtilities.invokeLater(() -> {
                selectedValue.setName(new Object[]{ControlFrame.getNameField(this.owner).getText()});
                ControlFrame.callRefreshSummary(this.owner);
                this.list.repaint();
                this.list.revalidate();
            });
        }
    }
}
