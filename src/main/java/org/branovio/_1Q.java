package org.branovio;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The sidebar: one entry for each of the client's actions.
 */
public class _1Q extends JPanel {

    private static _1Q instance;

    private _1Q() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        for (_19 action : new _19[]{new _1a(), new _1q(), new _1C(), new _12(), new _15()}) {
            JButton button = new JButton(action);
            button.setFont(_2K._0g_2);
            button.setFocusable(false);
            button.setMaximumSize(new Dimension(Short.MAX_VALUE, button.getPreferredSize().height));
            add(button);
        }
    }

    public static _1Q _0_2(Object[] args) {
        if (instance == null) {
            instance = new _1Q();
        }
        return instance;
    }
}
