package org.branovio;

import java.awt.Cursor;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * The small window of the settings window's last info button: the client's name and version,
 * a click on which opens the client's page.
 */
class AboutWindow extends JFrame {

    private static AboutWindow instance;

    private AboutWindow() {
        setIconImage(_2K._0k_2._0_3(new Object[0]));
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setLayout(new MigLayout("", "[grow,center]", ""));
        JLabel link = new JLabel(_2K._0i_2 + " " + _2K._2_2, _2K._0l_2._0_2(new Object[0]), SwingConstants.CENTER);
        link.setFont(_2K._0g_2.deriveFont(16F));
        link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link.addMouseListener(new MouseHandler(this));
        add(link);
        pack();
    }

    /** Shows the window. */
    static void showWindow() {
        if (instance == null) instance = new AboutWindow();
        instance.setLocationRelativeTo(MainFrame.getInstance(new Object[0]));
        instance.setVisible(true);
        instance.toFront();
    }
}
