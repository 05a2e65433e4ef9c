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

import org.branovio.core._1;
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
        _1 entry = MainFrame.getSettings(new Object[0])._0_6();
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
        assertEquals("night", entry._0_2());
        assertEquals(10, entry._0_3());
        assertEquals(20, entry._3_3());
        assertEquals(3, entry._2_2());
        assertEquals(9, entry._1_3());
        assertTrue(entry._1_5());
    }
}
