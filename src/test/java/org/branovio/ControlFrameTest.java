package org.branovio;

import static org.branovio.AccountWindowsTest.find;
import static org.branovio.AccountWindowsTest.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Path;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.branovio.core.BreakEntry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The settings window's break editor (run under a display, e.g. Xvfb). */
class ControlFrameTest {

    static void type(JTextField field, String text) {
        field.setText(text);
        for (KeyListener l : field.getKeyListeners()) l.keyTyped(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
    }

    @TempDir
    static Path home;

    @Test
    void breakEntryIsEditedInTheBreakTab() throws Exception {
        AccountWindowsTest.start(home);
        BreakEntry entry = MainFrame.getSettings(new Object[0]).addBreak();
        SwingUtilities.invokeAndWait(ControlFrame::showFrame);
        ControlFrame frame = window(ControlFrame.class);
        SwingUtilities.invokeAndWait(() -> {
            find(frame.getContentPane(), JList.class).setSelectedIndex(0);
            type(frame.nameField, "night");
            frame.runMinField.setText("20");
            type(frame.runMaxField, "10");
            frame.breakMinField.setText("9");
            type(frame.breakMaxField, "3");
            frame.afkBox.doClick();
        });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("night", entry.getName());
        assertEquals(10, entry.getRunMin());
        assertEquals(20, entry.getRunMax());
        assertEquals(3, entry.getBreakMin());
        assertEquals(9, entry.getBreakMax());
        assertTrue(entry.isStayLoggedIn());
    }
}
