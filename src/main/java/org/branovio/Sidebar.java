package org.branovio;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The sidebar: one entry for each of the client's actions.
 */
public class Sidebar extends JPanel {

    private static Sidebar instance;

    private Sidebar() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        for (ClientAction action : new ClientAction[]{new ScriptBrowserAction(), new AccountsAction(), new SettingsAction(), new TogglePaintAction(), new ToggleRenderingAction()}) {
            JButton button = new JButton(action);
            button.setFont(_2K._0g_2);
            button.setFocusable(false);
            button.setMaximumSize(new Dimension(Short.MAX_VALUE, button.getPreferredSize().height));
            add(button);
        }
    }

    public static Sidebar getInstance(Object[] args) {
        if (instance == null) {
            instance = new Sidebar();
        }
        return instance;
    }
}
