package org.branovio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.branovio.api.utilities.StatusBar;

/**
 * The main panel: holds the game's canvas, at the size the settings hold, with the status bar at its foot.
 */
public class MainPanel extends JPanel {

    public MainPanel() {
        super(new BorderLayout());
        setBackground(Color.BLACK);
        setPreferredSize(new Dimension(MainFrame.getSettings(new Object[0]).getWidth(), MainFrame.getSettings(new Object[0]).getHeight()));
        add(StatusBar.get(), BorderLayout.SOUTH);
    }

    /**
     * Called when the web service ends the session. Nothing in the client tells more than that the
     * panel is laid out and drawn again.
     */
    public void _0_6(Object[] args) {
        revalidate();
        repaint();
    }
}
