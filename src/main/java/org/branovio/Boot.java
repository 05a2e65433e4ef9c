package org.branovio;

import javax.swing.SwingUtilities;

import org.branovio.api.methods.MethodProvider;
import org.branovio.api.utilities.Logger;
import org.branovio.core.Instance;

/**
 * The start: applies the look and feel, loads the settings, opens the main window and loads the game into it.
 * Launch options: {@code -world <number|mode>}, {@code -debug}, {@code -keepjar}, {@code -nofirst}, {@code -title <text>}.
 */
public final class Boot {

    private static Boot options = new Boot();

    /** The world argument: a world number or a mode word. */
    public String world;
    /** Keep the game jar even when its size differs from the server's. */
    public boolean keepJar;
    /** Debug logging. */
    public boolean debug;
    /** Leaves the first settings box off at the start. */
    public boolean _0c_2;
    private String title;

    public static void main(String[] args) {
        options = parse(args);
        MainFrame.applyLookAndFeel(new Object[0]);
        try {
            MainFrame.loadSettings(new Object[0]);
        } catch (RuntimeException e) {
            Logger.error("settings not loaded", e);
        }
        Instance instance = new Instance();
        SwingUtilities.invokeLater(() -> {
            new MainFrame().setVisible(true);
            new Thread(instance, "game-loader").start();
        });
    }

    static Boot parse(String[] args) {
        Boot parsed = new Boot();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "-world": parsed.world = args[++i]; break;
                case "-debug": parsed.debug = true; break;
                case "-keepjar": parsed.keepJar = true; break;
                case "-nofirst": parsed._0c_2 = true; break;
                case "-title": parsed.title = args[++i]; break;
                default: Logger.log(MethodProvider.LogType.WARN, "unknown option " + args[i]);
            }
        }
        return parsed;
    }

    public static Boot _0_5(Object... args) {
        return options;
    }

    public static Object getTitle(Object[] args) {
        return options.title;
    }

    public static int _0_7() {
        return 0;
    }
}
