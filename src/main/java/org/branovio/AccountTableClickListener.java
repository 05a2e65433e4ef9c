package org.branovio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Mouse listener of the account manager's table: a double click on an account makes it the one
 * handed to the script manager when the list is saved; a double click below the rows adds one.
 */
class AccountTableClickListener extends MouseAdapter {

    final AccountFrame owner;

    AccountTableClickListener(AccountFrame owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() != 2) return;
        JTable table = owner.table;
        int row = table.rowAtPoint(event.getPoint());
        if (row < 0) {
            AccountFrame.callAddCurrentAccount(new Object[]{owner});
            return;
        }
        AccountFrame.setPendingAccount(new Object[]{((AccountTableModel) table.getModel()).getAccounts(new Object[0])
                .get(table.convertRowIndexToModel(row))});
        AccountFrame.unsaved = true;
    }
}
