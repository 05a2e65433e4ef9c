package org.branovio;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.branovio.core.Instance;
import org.branovio.core.Account;

/**
 * Popup listener of the script browser's account list: the account picked is handed to the script
 * manager, the label shows the highlight while none is picked, and the last entry opens the account manager.
 */
class AccountComboPopupListener implements PopupMenuListener {

    final AccountSelector owner;

    AccountComboPopupListener(AccountSelector owner) {
        this.owner = owner;
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        JComboBox comboBox = AccountSelector.comboBoxOf(new Object[]{owner});
        if (comboBox.getSelectedIndex() == comboBox.getItemCount() - 1) {
            comboBox.setSelectedIndex(0);
            AccountFrame.showFrame();
        }
        boolean selected = AccountSelector.isAccountSelected(new Object[0]);
        Color color = selected ? null : AccountSelector.highlightColorOf(new Object[0]);
        AccountSelector.accountLabelOf(new Object[]{owner}).setForeground(color);
        comboBox.setForeground(color);
        if (selected) Instance.getInstance().getScriptManager().setAccount((Account) comboBox.getSelectedItem());
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
    }
}
