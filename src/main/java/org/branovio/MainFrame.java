/*
 * Builds and manages the client's main Swing window: a static singleton frame that lays out a
 * sidebar and a main panel, binds menu-shortcut keys to actions, and can show a menu bar. One
 * static Settings object is filled from a JSON file by loadSettings and written back
 * pretty-printed by saveSettings, and applying it reaches the frame through getInstance, which
 * stays null until the constructor runs. The static counter state is read by the constructor,
 * setupKeyBindings and updateTitle, and through stateCode by applyAlwaysOnTop and setMenuBarShown,
 * to choose which branch runs. Work that changes the UI from static methods is queued on the event
 * thread with SwingUtilities.invokeLater. Most keys, constraints, paths and messages come from
 * decrypt, which decodes entries of a table built by the static initializer and caches them.
 */
package org.branovio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.branovio.api.Client;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.input.mouse.MouseSettings;
import org.branovio.api.script.ScriptManager;
import org.branovio.api.utilities.Logger;
import org.branovio.api.utilities.StatusBar;
import org.branovio.core.Instance;
import org.pushingpixels.substance.api.SubstanceCortex;
import org.pushingpixels.substance.api.skin.SubstanceGraphiteAquaLookAndFeel;

public class MainFrame extends JFrame {

    /**
     * Read by the constructor to decide whether to create and attach a ClientMenuBar;
     * setMenuBarShown rewrites it and reapplies it to the live frame.
     */
    public static boolean menuBarShown = false;
    /**
     * Created lazily by getSettings and replaced by loadSettings after a read or after a read
     * failure; saveSettings serializes whatever object is here.
     */
    private static org.branovio.core.Settings settings;
    /**
     * Created in the constructor or in setMenuBarShown and reused each time the bar is shown
     * again.
     */
    private static ClientMenuBar menuBar;
    private static MainFrame instance;
    private final Sidebar sidebar;
    final MainPanel mainPanel;

    /**
     * Binds five menu-shortcut keystrokes (L, G, D, R and S with the platform shortcut modifier)
     * on the JComponent passed as args[0]; a cast failure throws if it is anything else. The input
     * map maps each keystroke to a decoded key and the action map maps a decoded key to an action,
     * and a keystroke reaches an action only when those keys are equal strings.
     * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes a binding fire while focus is anywhere inside the
     * component.
     */
    public static void setupKeyBindings(Object[] args) {
        JComponent component = (JComponent) args[0];
        int i = getFlowState();
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_L, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), decrypt(-19839, 6675));
        component.getActionMap().put(decrypt(-19816, 12152), new ScriptBrowserAction());
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_G, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), decrypt(-19815, -436));
        component.getActionMap().put(decrypt(-19827, -31652), new AccountsAction());
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_D, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), decrypt(-19835, 21865));
        component.getActionMap().put(decrypt(-19836, 21483), new TogglePaintAction());
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_R, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), decrypt(-19813, -5521));
        component.getActionMap().put(decrypt(-19817, 28045), new ToggleRenderingAction());
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), decrypt(-19824, -8785));
        component.getActionMap().put(decrypt(-19821, 4984), new SettingsAction());
        // With no tag in FieldRegistry, the shared counter goes up by one, so a counter of 46
        // becomes 47.
        if (FieldRegistry.getTag() == null) {
            i++;
            setFlowState(i);
        }
    }

    /**
     * The argument array is ignored; the first call without loaded settings creates a default
     * Settings object that later calls return.
     */
    public static org.branovio.core.Settings getSettings(Object[] paramArrayOfObject) {
        if (settings == null) {
            settings = new org.branovio.core.Settings();
        }
        return settings;
    }

    /**
     * Logs args[0] at INFO level after a decoded prefix, but only when the debug flag of the
     * object from Boot._0_5 is set; otherwise the call does nothing.
     */
    public static void logDebug(Object[] paramArrayOfObject) {
        Object paramObject = paramArrayOfObject[0];
        if (Boot._0_5(new Object[0]).debug) {
            Logger.log(MethodProvider.LogType.INFO, decrypt(-19832, -15794) + paramObject);
        }
    }

    public MainFrame() {
        // Stored first so that static helpers such as applyAlwaysOnTop and setMenuBarShown can
        // reach this frame once it exists.
        instance = this;

        // The title comes from a decoded format string filled with two _2K fields; updateTitle
        // later rebuilds it from the same two fields.
        setTitle(String.format(decrypt(-19831, 804), new Object[]{_2K._0i_2, _2K._2_2}));
        setFont(_2K._0g_2.deriveFont(12.0F));

        setMinimumSize(_2K._0m_2);
        setFont(_2K._0g_2);
        // The single image is expanded by setIcons into five square sizes for the window icons.
        BufferedImage localBufferedImage1 = _2K._0k_2._0_3(new Object[0]);
        setIcons(new Object[]{localBufferedImage1});

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // Read through getSettings, so values loaded earlier by loadSettings apply here; without
        // them a default Settings object supplies the value.
        setAlwaysOnTop(getSettings(new Object[0]).isAlwaysOnTop(new Object[0]));
        // The counter is read once; when it is zero, the layout, key bindings and menu-bar
        // creation below are skipped.
        int i = getFlowState();
        mainPanel = new MainPanel();
        sidebar = Sidebar.getInstance(new Object[0]);
        if (i != 0) {
            if (menuBarShown) {
                menuBar = new ClientMenuBar();
            }

            // Bound on the root pane so the shortcuts work whichever child component of the window
            // has focus.
            setupKeyBindings(new Object[]{rootPane});
            // MigLayout constraints and the cell constraints for sidebar and main panel are all
            // decoded strings.
            setLayout(new MigLayout(decrypt(-19812, -7784)));
            add(sidebar, decrypt(-19820, -11517));
            add(mainPanel, decrypt(-19828, 31273));
        }
        // The menu bar's extra 28 pixels go on the minimum height so the content keeps its base
        // minimum; with a base minimum 500 high the frame's minimum becomes 528, and
        // setMenuBarShown removes the same 28 when hiding.
        if (menuBarShown) {
            setJMenuBar(menuBar);
            setMinimumSize(new Dimension(_2K._0m_2.width, _2K._0m_2.height + 28));
        }
        // pack sizes the frame to its contents first, and setLocationRelativeTo(null) then centers
        // that size on the screen.
        pack();
        setLocationRelativeTo(null);
        if (i == 0) {
            FieldRegistry.setTag("");
        }
    }

    /**
     * Reads settings from a path built from a system property plus a decoded suffix; if no such
     * file exists nothing changes and getSettings later supplies defaults. A parsed object
     * replaces the shared settings, and its menu-bar, always-on-top and mouse-speed values are
     * pushed out at once. Any exception, malformed JSON included, warns on the status bar and
     * falls back to a default Settings object.
     */
    public static void loadSettings(Object[] paramArrayOfObject) {
        String str = System.getProperty(decrypt(-19833, -27905)) + decrypt(-19818, 29559);
        if (new File(str).exists()) {
            try {
                String localObject = new String(Files.readAllBytes(Paths.get(str, new String[0])), StandardCharsets.UTF_8);
                // Gson returns null for an empty file, so the next line then throws and lands in
                // the same fallback as a parse error.
                settings = new Gson().fromJson(localObject, org.branovio.core.Settings.class);
                // setMenuBarShown does its frame work later on the event thread and skips it when
                // no frame exists yet, so this call may come before the MainFrame is built.
                setMenuBarShown(new Object[]{Boolean.valueOf(settings.isMenuBarShown(new Object[0]))});
                boolean bool = settings.isAlwaysOnTop(new Object[0]);
                applyAlwaysOnTop(new Object[]{Boolean.valueOf(bool)});
                MouseSettings.setSpeed(settings.getMouseSpeed(new Object[0]));
            } catch (Exception localException) {
                StatusBar.warn(decrypt(-19823, 5546));
                settings = new org.branovio.core.Settings();
                localException.printStackTrace();
            }
        }
    }

    /**
     * Sets always-on-top on the singleton frame from the Boolean in args[0], directly on the
     * calling thread. When stateCode() is 0, that is when the counter is non-zero, a missing frame
     * makes the call return quietly; when it is 108 the null check is skipped and the frame is
     * used as fetched.
     */
    public static void applyAlwaysOnTop(Object[] paramArrayOfObject) {
        boolean bool = ((Boolean) paramArrayOfObject[0]).booleanValue();
        int i = stateCode();
        MainFrame localMainFrame = getInstance(new Object[0]);
        if (i == 0) {
            if (localMainFrame == null) {
                return;
            }
            localMainFrame = getInstance(new Object[0]);
        }
        localMainFrame.setAlwaysOnTop(bool);
    }

    /**
     * Writes the shared settings to a path built like the one in loadSettings, a system property
     * plus a decoded suffix, replacing any existing file. UTF-8 matches the charset loadSettings
     * reads with. try-with-resources closes writer and stream, and a failure is printed and logged
     * but not rethrown, so callers cannot tell whether the save worked.
     */
    public static void saveSettings(Object[] paramArrayOfObject) {
        Logger.log(MethodProvider.LogType.INFO, decrypt(-19830, 6914));
        String str = System.getProperty(decrypt(-19834, -194)) + decrypt(-19829, 29423);

        Gson localGson = new GsonBuilder().setPrettyPrinting().create();
        // If neither getSettings nor loadSettings has set the field yet, Gson writes the literal
        // null.
        String localObject = localGson.toJson(settings);
        try (FileOutputStream localFileOutputStream = new FileOutputStream(str);
             BufferedWriter localBufferedWriter = new BufferedWriter(new OutputStreamWriter(localFileOutputStream, StandardCharsets.UTF_8))) {
            localBufferedWriter.write(localObject);
            // Flushed before the success messages so a write error is raised, and caught below,
            // before success is reported.
            localBufferedWriter.flush();
            StatusBar.info(decrypt(-19811, -17698));
            Logger.log(MethodProvider.LogType.INFO, decrypt(-19810, 11695));
        } catch (Exception localException) {
            localException.printStackTrace();
            Logger.error(decrypt(-19819, -17765), localException);
        }
    }

    /**
     * Installs the Substance Graphite Aqua look and feel plus BranoVioSkin on the event thread,
     * unless that look and feel is already active, in which case nothing is queued. The skin is
     * still set when setLookAndFeel throws, because the catch only prints the trace.
     */
    public static void applyLookAndFeel(Object[] paramArrayOfObject) {
        if (!(UIManager.getLookAndFeel() instanceof SubstanceGraphiteAquaLookAndFeel)) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        UIManager.setLookAndFeel(new SubstanceGraphiteAquaLookAndFeel());
                    } catch (Exception localException) {
                        localException.printStackTrace();
                    }
                    SubstanceCortex.GlobalScope.setSkin(new BranoVioSkin());
                }
            });
        }
    }

    /**
     * Builds the title from _2K._0i_2, a space and _2K._2_2, then, when the counter is non-zero
     * and a script manager exists, appends decoded separators followed by the account nickname,
     * the current script's manifest name, Boot's title and a rendering or paint status. The result
     * is applied on the event thread.
     */
    public static void updateTitle(Object[] paramArrayOfObject) {
        StringBuilder localStringBuilder = new StringBuilder();
        int i = getFlowState();
        localStringBuilder.append(_2K._0i_2);

        localStringBuilder.append(" ").append(_2K._2_2);
        // The variable starts as the Instance itself, which is a Runnable, and is replaced by the
        // title-setting lambda only when the counter is non-zero; with a zero counter invokeLater
        // runs the Instance instead of changing the title.
        Runnable localRunnable = Instance.getInstance();
        if (i != 0) {
            if ((localRunnable != null) &&
                    (Instance.getInstance().getScriptManager() != null)) {
                ScriptManager localScriptManager = Instance.getInstance().getScriptManager();
                if (localScriptManager.getAccount() != null)
                    localStringBuilder.append(decrypt(-19814, -3007)).append(localScriptManager.getAccountNickname());
                if (localScriptManager.getCurrentScript() != null)
                    localStringBuilder.append(decrypt(-19825, -15073)).append(localScriptManager.getCurrentScript().getManifest().name());
                if (Boot.getTitle(new Object[0]) != null)
                    localStringBuilder.append(decrypt(-19825, -15073)).append(Boot.getTitle(new Object[0]));
                // Three cases pick the status text: rendering off and paint off, rendering off
                // with paint on, or rendering on with paint off; with both on nothing is appended.
                // A decoded suffix follows the chosen text.
                if ((Client.isRenderingDisabled()) ||
                        (!Instance.shouldDrawScriptPaint())) {
                    localStringBuilder.append(new StringBuilder().append(decrypt(-19825, -15073))
                            .append(Client.isRenderingDisabled() ? (!Instance.shouldDrawScriptPaint() ? decrypt(-19809, -9469) : decrypt(-19826, 21632)) : decrypt(-19840, -13471))
                            .append(decrypt(-19822, 18922)).toString());
                }
            }
            // The lambda captures the builder and calls toString only when it runs, and it fetches
            // the frame at that moment, so a frame must exist by then.
            localRunnable = () -> getInstance(new Object[0]).setTitle(localStringBuilder.toString());
        }

        SwingUtilities.invokeLater(localRunnable);
    }

    public static boolean isMenuBarShown(Object[] paramArrayOfObject) {
        return menuBarShown;
    }

    /**
     * Stores the flag at once, then applies it on the event thread, where a missing frame ends the
     * work. The lambda reads menuBarShown when it runs, so several quick calls all apply the
     * latest value.
     */
    public static void setMenuBarShown(Object[] paramArrayOfObject) {
        menuBarShown = ((Boolean) paramArrayOfObject[0]).booleanValue();
        SwingUtilities.invokeLater(() -> {
            // i is 0 when the counter is non-zero and 108 when it is zero; the branches below
            // depend on that.
            int i = stateCode();
            MainFrame localMainFrame = getInstance(new Object[0]);
            if (localMainFrame == null) {
                return;
            }
            boolean showMenu = menuBarShown;
            // With i at 0, showing creates the bar if needed, attaches it and raises the minimum
            // height by 28; with i at 108 no bar is created here.
            if (showMenu) {
                if ((i == 0) && (menuBar == null)) {
                    menuBar = new ClientMenuBar();
                }
                localMainFrame.setJMenuBar(menuBar);

                localMainFrame.setMinimumSize(new Dimension(_2K._0m_2.width, _2K._0m_2.height + 28));
            }
            // With i at 108 this block runs even after showing, so the bar is detached and the
            // base minimum restored either way.
            if ((!showMenu) || (i != 0)) {
                localMainFrame.setJMenuBar(null);

                localMainFrame.setMinimumSize(_2K._0m_2);
            }
            if (i == 0) {
                // The frame shrinks only when its height equals the enlarged minimum exactly: base
                // 500 and height 528 gives 500, while a frame the user made 600 high is left
                // alone.
                if (localMainFrame.getSize().height == _2K._0m_2.height + 28) {
                    localMainFrame.setSize(localMainFrame.getWidth(), _2K._0m_2.height);
                }

                localMainFrame.repaint();
            }

            // revalidate makes the layout recompute the content area after the menu bar is
            // attached or removed.
            localMainFrame.revalidate();
        });
    }

    /**
     * Scales the image in args[0] to 16, 24, 32, 64 and 128 pixel squares and passes all five to
     * setIconImages, which lets the platform choose the size that fits each place an icon appears.
     */
    private void setIcons(Object[] paramArrayOfObject) {
        Image localImage = (Image) paramArrayOfObject[0];
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(localImage.getScaledInstance(16, 16, 0));
        localArrayList.add(localImage.getScaledInstance(24, 24, 0));
        localArrayList.add(localImage.getScaledInstance(32, 32, 0));
        localArrayList.add(localImage.getScaledInstance(64, 64, 0));
        localArrayList.add(localImage.getScaledInstance(128, 128, 0));
        setIconImages(localArrayList);
    }

    public MainPanel getMainPanel(Object[] paramArrayOfObject) {
        return mainPanel;
    }

    /**
     * Returns the frame stored by the most recent constructor call, or null before any MainFrame
     * exists; the argument array is ignored.
     */
    public static MainFrame getInstance(Object[] paramArrayOfObject) {
        return instance;
    }

    public Sidebar getSidebar(Object[] paramArrayOfObject) {
        return sidebar;
    }

    /**
     * Encoded entries indexed by decrypt, built once by the static initializer.
     */
    private static final String[] strings;
    /**
     * Per-index store of decoded strings, as long as strings; a null slot means that index has not
     * been decoded yet.
     */
    private static final String[] cache;
    // Shared counter consulted by the control-flow checks above
    private static int state;

    /**
     * Gives 0 while the counter is non-zero and 108 when it is zero; applyAlwaysOnTop and
     * setMenuBarShown compare the result with 0.
     */
    public static int stateCode() {
        return state != 0 ? 0 : 108;
    }

    /**
     * Replaces the counter outright; setupKeyBindings pairs it with getFlowState to increase it by
     * one.
     */
    public static void setFlowState(final int state0) {
        state = state0;
    }

    public static int getFlowState() {
        return state;
    }

    /**
     * Turns paramInt1 into a table index by XOR with 0xFFFFB29D and keeping the low 16 bits:
     * -19839 is 0xFFFFB281, and 0xB281 ^ 0xB29D is 0x1C, index 28. The first call for an index
     * decodes, interns and caches the string; later calls with the same paramInt1 return the
     * cached value even when paramInt2 differs.
     */
    private static String decrypt(int paramInt1, int paramInt2) {
        final int i = (paramInt1 ^ 0xFFFFB29D) & 0xFFFF;
        if (cache[i] == null) {
            final char[] arrayOfChar = strings[i].toCharArray();
            // first character selects the starting key from a fixed substitution table
            final int getKey;
            // An empty entry falls into case 0, and a first-char low byte of 255 falls into the
            // default case.
            switch (arrayOfChar.length == 0 ? 0 : arrayOfChar[0] & 0xFF) {
                case 0: getKey = 197; break;
                case 1: getKey = 146; break;
                case 2: getKey = 233; break;
                case 3: getKey = 162; break;
                case 4: getKey = 245; break;
                case 5: getKey = 246; break;
                case 6: getKey = 252; break;
                case 7: getKey = 28; break;
                case 8: getKey = 124; break;
                case 9: getKey = 114; break;
                case 10: getKey = 66; break;
                case 11: getKey = 244; break;
                case 12: getKey = 190; break;
                case 13: getKey = 22; break;
                case 14: getKey = 226; break;
                case 15: getKey = 247; break;
                case 16: getKey = 1; break;
                case 17: getKey = 216; break;
                case 18: getKey = 158; break;
                case 19: getKey = 172; break;
                case 20: getKey = 254; break;
                case 21: getKey = 132; break;
                case 22: getKey = 183; break;
                case 23: getKey = 91; break;
                case 24: getKey = 31; break;
                case 25: getKey = 169; break;
                case 26: getKey = 71; break;
                case 27: getKey = 223; break;
                case 28: getKey = 224; break;
                case 29: getKey = 123; break;
                case 30: getKey = 161; break;
                case 31: getKey = 34; break;
                case 32: getKey = 93; break;
                case 33: getKey = 37; break;
                case 34: getKey = 76; break;
                case 35: getKey = 155; break;
                case 36: getKey = 151; break;
                case 37: getKey = 85; break;
                case 38: getKey = 75; break;
                case 39: getKey = 180; break;
                case 40: getKey = 104; break;
                case 41: getKey = 74; break;
                case 42: getKey = 26; break;
                case 43: getKey = 78; break;
                case 44: getKey = 48; break;
                case 45: getKey = 67; break;
                case 46: getKey = 92; break;
                case 47: getKey = 72; break;
                case 48: getKey = 63; break;
                case 49: getKey = 184; break;
                case 50: getKey = 160; break;
                case 51: getKey = 82; break;
                case 52: getKey = 69; break;
                case 53: getKey = 125; break;
                case 54: getKey = 18; break;
                case 55: getKey = 21; break;
                case 56: getKey = 110; break;
                case 57: getKey = 43; break;
                case 58: getKey = 2; break;
                case 59: getKey = 237; break;
                case 60: getKey = 118; break;
                case 61: getKey = 127; break;
                case 62: getKey = 9; break;
                case 63: getKey = 255; break;
                case 64: getKey = 201; break;
                case 65: getKey = 220; break;
                case 66: getKey = 55; break;
                case 67: getKey = 234; break;
                case 68: getKey = 187; break;
                case 69: getKey = 177; break;
                case 70: getKey = 133; break;
                case 71: getKey = 198; break;
                case 72: getKey = 111; break;
                case 73: getKey = 205; break;
                case 74: getKey = 88; break;
                case 75: getKey = 97; break;
                case 76: getKey = 145; break;
                case 77: getKey = 4; break;
                case 78: getKey = 122; break;
                case 79: getKey = 131; break;
                case 80: getKey = 56; break;
                case 81: getKey = 128; break;
                case 82: getKey = 195; break;
                case 83: getKey = 209; break;
                case 84: getKey = 221; break;
                case 85: getKey = 232; break;
                case 86: getKey = 44; break;
                case 87: getKey = 77; break;
                case 88: getKey = 52; break;
                case 89: getKey = 192; break;
                case 90: getKey = 157; break;
                case 91: getKey = 173; break;
                case 92: getKey = 17; break;
                case 93: getKey = 35; break;
                case 94: getKey = 230; break;
                case 95: getKey = 238; break;
                case 96: getKey = 16; break;
                case 97: getKey = 229; break;
                case 98: getKey = 23; break;
                case 99: getKey = 115; break;
                case 100: getKey = 15; break;
                case 101: getKey = 164; break;
                case 102: getKey = 206; break;
                case 103: getKey = 202; break;
                case 104: getKey = 5; break;
                case 105: getKey = 243; break;
                case 106: getKey = 36; break;
                case 107: getKey = 156; break;
                case 108: getKey = 191; break;
                case 109: getKey = 47; break;
                case 110: getKey = 215; break;
                case 111: getKey = 196; break;
                case 112: getKey = 236; break;
                case 113: getKey = 87; break;
                case 114: getKey = 212; break;
                case 115: getKey = 222; break;
                case 116: getKey = 176; break;
                case 117: getKey = 211; break;
                case 118: getKey = 95; break;
                case 119: getKey = 147; break;
                case 120: getKey = 250; break;
                case 121: getKey = 152; break;
                case 122: getKey = 150; break;
                case 123: getKey = 130; break;
                case 124: getKey = 163; break;
                case 125: getKey = 49; break;
                case 126: getKey = 101; break;
                case 127: getKey = 239; break;
                case 128: getKey = 59; break;
                case 129: getKey = 79; break;
                case 130: getKey = 213; break;
                case 131: getKey = 134; break;
                case 132: getKey = 204; break;
                case 133: getKey = 32; break;
                case 134: getKey = 185; break;
                case 135: getKey = 112; break;
                case 136: getKey = 30; break;
                case 137: getKey = 136; break;
                case 138: getKey = 41; break;
                case 139: getKey = 251; break;
                case 140: getKey = 189; break;
                case 141: getKey = 12; break;
                case 142: getKey = 210; break;
                case 143: getKey = 62; break;
                case 144: getKey = 39; break;
                case 145: getKey = 103; break;
                case 146: getKey = 51; break;
                case 147: getKey = 217; break;
                case 148: getKey = 182; break;
                case 149: getKey = 50; break;
                case 150: getKey = 199; break;
                case 151: getKey = 231; break;
                case 152: getKey = 58; break;
                case 153: getKey = 19; break;
                case 154: getKey = 116; break;
                case 155: getKey = 181; break;
                case 156: getKey = 159; break;
                case 157: getKey = 13; break;
                case 158: getKey = 142; break;
                case 159: getKey = 113; break;
                case 160: getKey = 61; break;
                case 161: getKey = 96; break;
                case 162: getKey = 139; break;
                case 163: getKey = 186; break;
                case 164: getKey = 40; break;
                case 165: getKey = 57; break;
                case 166: getKey = 25; break;
                case 167: getKey = 148; break;
                case 168: getKey = 68; break;
                case 169: getKey = 53; break;
                case 170: getKey = 45; break;
                case 171: getKey = 11; break;
                case 172: getKey = 214; break;
                case 173: getKey = 143; break;
                case 174: getKey = 64; break;
                case 175: getKey = 129; break;
                case 176: getKey = 141; break;
                case 177: getKey = 174; break;
                case 178: getKey = 109; break;
                case 179: getKey = 167; break;
                case 180: getKey = 38; break;
                case 181: getKey = 253; break;
                case 182: getKey = 240; break;
                case 183: getKey = 106; break;
                case 184: getKey = 193; break;
                case 185: getKey = 119; break;
                case 186: getKey = 7; break;
                case 187: getKey = 175; break;
                case 188: getKey = 225; break;
                case 189: getKey = 140; break;
                case 190: getKey = 219; break;
                case 191: getKey = 228; break;
                case 192: getKey = 144; break;
                case 193: getKey = 203; break;
                case 194: getKey = 46; break;
                case 195: getKey = 227; break;
                case 196: getKey = 249; break;
                case 197: getKey = 235; break;
                case 198: getKey = 70; break;
                case 199: getKey = 170; break;
                case 200: getKey = 149; break;
                case 201: getKey = 138; break;
                case 202: getKey = 171; break;
                case 203: getKey = 84; break;
                case 204: getKey = 27; break;
                case 205: getKey = 14; break;
                case 206: getKey = 94; break;
                case 207: getKey = 153; break;
                case 208: getKey = 24; break;
                case 209: getKey = 81; break;
                case 210: getKey = 10; break;
                case 211: getKey = 80; break;
                case 212: getKey = 166; break;
                case 213: getKey = 178; break;
                case 214: getKey = 29; break;
                case 215: getKey = 65; break;
                case 216: getKey = 33; break;
                case 217: getKey = 105; break;
                case 218: getKey = 98; break;
                case 219: getKey = 90; break;
                case 220: getKey = 179; break;
                case 221: getKey = 194; break;
                case 222: getKey = 120; break;
                case 223: getKey = 207; break;
                case 224: getKey = 102; break;
                case 225: getKey = 200; break;
                case 226: getKey = 54; break;
                case 227: getKey = 218; break;
                case 228: getKey = 3; break;
                case 229: getKey = 107; break;
                case 230: getKey = 0; break;
                case 231: getKey = 137; break;
                case 232: getKey = 121; break;
                case 233: getKey = 108; break;
                case 234: getKey = 86; break;
                case 235: getKey = 89; break;
                case 236: getKey = 73; break;
                case 237: getKey = 126; break;
                case 238: getKey = 100; break;
                case 239: getKey = 165; break;
                case 240: getKey = 117; break;
                case 241: getKey = 6; break;
                case 242: getKey = 168; break;
                case 243: getKey = 42; break;
                case 244: getKey = 83; break;
                case 245: getKey = 8; break;
                case 246: getKey = 20; break;
                case 247: getKey = 99; break;
                case 248: getKey = 242; break;
                case 249: getKey = 60; break;
                case 250: getKey = 188; break;
                case 251: getKey = 248; break;
                case 252: getKey = 135; break;
                case 253: getKey = 241; break;
                case 254: getKey = 154; break;
                default: getKey = 208; break;
            }
            // Two running keys come from paramInt2, j from its low byte and k from its second
            // byte, each minus the table key and wrapped into 0..255. For example, 804 is 0x0324,
            // so with a table key of 100, j is 36 - 100 + 256 = 192 and k is 3 - 100 + 256 = 159.
            int j = (paramInt2 & 0xFF) - getKey;
            if (j < 0) {
                j += 256;
            }
            int k = ((paramInt2 & 0xFFFF) >>> 8) - getKey;
            if (k < 0) {
                k += 256;
            }
            // Even positions use j and odd positions use k; after each XOR the key is rotated
            // right by 3 within 8 bits and mixed with the char just produced, so each char depends
            // on all earlier ones of the same parity. The first char is also transformed, after it
            // chose the table key.
            for (int l = 0; l < arrayOfChar.length; l++) {
                if (l % 2 == 0) {
                    arrayOfChar[l] ^= j;
                    j = ((j >>> 3 | j << 5) ^ arrayOfChar[l]) & 0xFF;
                }
                else {
                    arrayOfChar[l] ^= k;
                    k = ((k >>> 3 | k << 5) ^ arrayOfChar[l]) & 0xFF;
                }
            }
            // Interning lets equal decoded strings share one instance; the cache is keyed by index
            // alone.
            cache[i] = new String(arrayOfChar).intern();
        }
        return cache[i];
    }

    static {
        // Fills the 30-slot strings table by reading two blocks of length-prefixed parts and
        // transforming each char of a part with an XOR mask before storing it.
        String[] table = new String[30];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Sets the shared counter to 46 when the class initializes, so stateCode() returns 0 until
        // setFlowState stores zero.
        setFlowState(46);
        char partLength = '#';
        // pos starts at -1 because each pass first steps past a length char; the first part's
        // length is given by partLength, 35, not by data, so that part covers 0 to 34.
        int pos = -1;
        int seed = 62;
        boolean lastBlock = false;
        // Each slot starts as a non-null string so decrypt can call toCharArray on any index, even
        // one that received no part.
        java.util.Arrays.fill(table, "");
        // unpack the length-prefixed parts of the two string blocks
        while (dataLength > 0) {
            pos++;
            char[] part = data.substring(pos, pos + partLength).toCharArray();
            int n = 0;
            do {
                int key;
                // The key cycles through seven values by position and is XORed with the block
                // seed, so in the first block position 0 uses 62 ^ 42 = 20, and in the second
                // block position 1 uses 6 ^ 126 = 120.
                switch (n % 7) {
                    case 0: key = 42; break;
                    case 1: key = 126; break;
                    case 2: key = 94; break;
                    case 3: key = 70; break;
                    case 4: key = 112; break;
                    case 5: key = 95; break;
                    default: key = 80; break;
                }
                part[n] = (char) (part[n] ^ (seed ^ key));
                n++;
            } while (n < part.length);
            table[count++] = new String(part).intern();
            // pos now points at the next length char: after the first part pos is 35, the next
            // length is read from data at 35, and the next pass starts that part at 36.
            pos += partLength;
            if (pos < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            // When the first block runs out, the variables are reset for the second block, with
            // seed 6 and a first part length of 13; running out of the second block ends the loop.
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            partLength = '\r';
            pos = -1;
            seed = 6;
            lastBlock = true;
        }
        // The table is assigned only after both blocks are read, and the cache gets the same 30
        // slots so every index decrypt can produce has a slot.
        strings = table;
        cache = new String[30];
    }

}
