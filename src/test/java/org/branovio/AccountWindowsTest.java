package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.branovio.api.utilities.StatusBar;
import org.branovio.core.Instance;
import org.branovio.core.Account;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The account manager's jobs, in a window of their own (run under a display, e.g. Xvfb). */
class AccountWindowsTest {

    @TempDir
    static Path home;

    @BeforeAll
    static void start() throws Exception {
        start(home);
    }

    /** Starts the client with its main window once, keeping its files in the given home folder. */
    static void start(Path home) throws Exception {
        System.setProperty("user.home", home.toString());
        if (Instance.getInstance() == null) new Instance();
        if (MainFrame.getInstance(new Object[0]) == null) Boot.main(new String[0]);
        for (int i = 0; i < 100 && MainFrame.getInstance(new Object[0]) == null; i++) Thread.sleep(100);
        MainFrame.applyLookAndFeel(new Object[0]);
        SwingUtilities.invokeAndWait(() -> { });
    }

    static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) return type.cast(c);
            T found = c instanceof Container ? find((Container) c, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    static <T extends Window> T window(Class<T> type) {
        for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        return null;
    }

    /** Answers every confirm dialog with YES from another thread until interrupted. */
    static Thread answerYes() {
        Thread thread = new Thread(() -> {
            while (true) {
                JDialog dialog = window(JDialog.class);
                if (dialog != null) {
                    SwingUtilities.invokeLater(() -> find(dialog.getContentPane(), JOptionPane.class).setValue(JOptionPane.YES_OPTION));
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    @Test
    void accountsTypedInAreStoredOnClose() throws Exception {
        Thread answering = answerYes();
        SwingUtilities.invokeAndWait(AccountFrame::showFrame);
        AccountFrame frame = window(AccountFrame.class);
        SwingUtilities.invokeAndWait(() -> {
            for (String user : new String[]{"first", "second"}) {
                frame.addCurrentAccount(new Object[0]);
                if (frame.table.isEditing()) frame.table.getCellEditor().cancelCellEditing();
                int row = frame.table.getModel().getRowCount() - 1;
                for (int column = 0; column < 3; column++) frame.table.getModel().setValueAt(user + column, row, column);
            }
        });
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        answering.interrupt();
        List<String> stored = AccountStore.getAccounts(new Object[]{true}).stream().map(Account::getUsername).collect(Collectors.toList());
        assertEquals(List.of("first1", "second1"), stored);
    }

    @Test
    void pinColumnRefusesAWrongValueWithTheWarning() throws Exception {
        Object[] results = new Object[5];
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = new JTextField(4);
            FieldCellEditor editor = new FieldCellEditor(null, field);
            field.setText("123");
            results[0] = editor.stopCellEditing();
            results[1] = field.getBackground();
            field.setText("12a4");
            results[2] = editor.stopCellEditing();
            field.setText("");
            results[3] = editor.stopCellEditing();
            field.setText("1234");
            results[4] = editor.stopCellEditing();
        });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(false, results[0]);
        assertEquals(Color.red, results[1]);
        assertEquals(false, results[2]);
        assertEquals(Color.ORANGE, StatusBar.get().getForeground());
        assertEquals(true, results[3]);
        assertEquals(true, results[4]);
    }
}
