package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import java.awt.Toolkit;

import org.branovio.api.Client;
import org.branovio.core.Instance;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MainWindowTest {

    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        MainFrame before = MainFrame.getInstance(new Object[0]);
        Boot.main(new String[]{"-debug"});
        for (int i = 0; i < 100 && (frame = MainFrame.getInstance(new Object[0])) == before; i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void bootOpensTheMainWindowWithSidebarPanelAndShortcuts() {
        assertNotNull(frame);
        assertTrue(frame.isShowing());
        assertTrue(Boot._0_5().debug);
        assertTrue(Arrays.asList(frame.getContentPane().getComponents()).contains(frame.getSidebar(new Object[0])));
        assertTrue(Arrays.asList(frame.getContentPane().getComponents()).contains(frame.getMainPanel(new Object[0])));
        int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        for (int key : new int[]{KeyEvent.VK_L, KeyEvent.VK_G, KeyEvent.VK_D, KeyEvent.VK_R, KeyEvent.VK_S}) {
            Object name = frame.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(key, mask));
            assertNotNull(name);
            assertNotNull(frame.getRootPane().getActionMap().get(name));
        }
    }

    @Test
    void sidebarEntriesToggleRenderingAndPaint() throws Exception {
        boolean rendering = Client.isRenderingDisabled();
        boolean paint = Instance.shouldDrawScriptPaint();
        SwingUtilities.invokeAndWait(() -> {
            for (Component c : frame.getSidebar(new Object[0]).getComponents()) {
                AbstractButton button = (AbstractButton) c;
                if (button.getAction() instanceof ToggleRenderingAction || button.getAction() instanceof TogglePaintAction) {
                    button.doClick();
                }
            }
        });
        assertEquals(!rendering, Client.isRenderingDisabled());
        assertEquals(!paint, Instance.shouldDrawScriptPaint());
    }

    @Test
    void menuFlagShowsAndHidesTheMenuBar() throws Exception {
        MainFrame.setMenuBarShown(new Object[]{true});
        SwingUtilities.invokeAndWait(() -> { });
        assertNotNull(frame.getJMenuBar());
        assertEquals(_2K._0m_2.height + 28, frame.getMinimumSize().height);
        MainFrame.setMenuBarShown(new Object[]{false});
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(frame.getJMenuBar());
        assertEquals(_2K._0m_2, frame.getMinimumSize());
    }
}
