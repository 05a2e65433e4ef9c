package org.branovio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.branovio.core.Account;

/**
 * The account manager's table: nickname, username, password and bank PIN of each stored account.
 * The column names are the hidden texts that AccountFrame looks the columns up by; they are blank here.
 */
class AccountTableModel extends AbstractTableModel {

    private List<Account> rows = new ArrayList<>();

    /** Reads the rows from the account store anew. */
    void reload(Object[] args) {
        rows = AccountStore.getAccounts(new Object[]{true});
        fireTableDataChanged();
    }

    List<Account> getAccounts(Object[] args) {
        return rows;
    }

    /** Appends the account and answers its row. */
    int addAccount(Object[] args) {
        rows.add((Account) args[0]);
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        return rows.size() - 1;
    }

    /** Appends a blank row and answers it. */
    int addBlankRow(Object[] args) {
        return addAccount(new Object[]{new Account("", "", "", "")});
    }

    /** Deletes the given rows. */
    void removeRows(Object[] args) {
        int[] selected = ((int[]) args[0]).clone();
        java.util.Arrays.sort(selected);
        for (int i = selected.length - 1; i >= 0; i--) rows.remove(selected[i]);
        fireTableDataChanged();
    }

    /** Whether an account of that username is in the table. */
    boolean containsUsername(Object[] args) {
        return rows.stream().anyMatch(a -> ((String) args[0]).equalsIgnoreCase(a.getUsername()));
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int column) {
        return "";
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return true;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Account account = rows.get(row);
        switch (column) {
            case 0: return account.getNickname();
            case 1: return account.getUsername();
            case 2: return account.getPassword();
            default: return account.getPin();
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        Account account = rows.get(row);
        switch (column) {
            case 0: account.setNickname((String) value); break;
            case 1: account.setUsername((String) value); break;
            case 2: account.setPassword((String) value); break;
            default: account.setPin((String) value);
        }
        AccountFrame.unsaved = true;
        fireTableCellUpdated(row, column);
    }
}
