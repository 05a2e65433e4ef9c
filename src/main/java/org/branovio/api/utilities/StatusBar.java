package org.branovio.api.utilities;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.branovio.api.methods.MethodProvider;

/**
 * The one-line status bar at the foot of the main window: shows the last message posted.
 */
public final class StatusBar extends JLabel {

    private static final StatusBar INSTANCE = new StatusBar();

    private StatusBar() {
        super(" ");
    }

    public static StatusBar get() {
        return INSTANCE;
    }

    public static void info(String message) {
        show(message, null);
        Logger.log(MethodProvider.LogType.INFO, message);
    }

    public static void warn(String message) {
        show(message, Color.ORANGE);
        Logger.log(MethodProvider.LogType.WARN, message);
    }

    /** Flow guard: non-null on the normal path. */
    public static String _0_4() {
        return "";
    }

    private static void show(String message, Color color) {
        SwingUtilities.invokeLater(() -> {
            INSTANCE.setForeground(color);
            INSTANCE.setText(message);
        });
    }
}
