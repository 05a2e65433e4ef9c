/*
 * Builds one settings window with three tabs and shows it, creating it on first use. The first tab
 * holds checkboxes, two sliders and a world selector, and their handlers write straight into the
 * object returned by MainFrame.getSettings. The second tab edits the break entries. The third
 * holds buttons that open targets or another window. Visible text comes from decrypt, which
 * decodes slots of a string table filled in the static initializer and caches each result. A
 * static boolean, read through getFlag and isNotFlagged, picks between branches in many handlers.
 * createTabs may invert it once, after every tab has been built. The world list loads on a
 * background thread and is handed to updateWorldList on the event dispatch thread.
 */
package org.branovio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import net.miginfocom.swing.MigLayout;

import org.branovio.api.methods.world.World;
import org.branovio.api.methods.world.Worlds;
import org.branovio.api.utilities.StatusBar;
import org.branovio.core.Instance;

/**
 * Settings window of the client with a settings tab, a list of break entries
 * and an info tab.
 *
 * @see org.branovio.api.utilities.StatusBar
 */
public class ControlFrame extends JFrame {

    /**
     * The int is read as packed 0xRRGGBB with full alpha. getAccentColor exposes it to other
     * package classes.
     */
    static final Color accentColor = new Color(8711511);
    /**
     * Single frame, created lazily by showFrame. The constructor is private, so showFrame is the
     * only way in, and the instance is reused because closing only hides the frame.
     */
    private static ControlFrame instance;
    /**
     * @see ControlFrame#createOptionsPanel()
     */
    private JComboBox worldBox;
    /**
     * Used for storing the loaded worlds via {@link Worlds}.
     */
    private transient List<World> worlds = new ArrayList<>();
    /**
     * Both size fields start with the stored width and height. Their tooltips append the main
     * panel's current size, and showWindow refreshes that each time the frame is shown again.
     */
    JTextField widthField;
    JTextField heightField;
    /**
     * Holds the name of the selected break entry. It stays disabled until an entry is selected,
     * and the remove handler disables it again.
     */
    JTextField nameField;
    /**
     * Mirrors the selected entry's stay-logged-in state. Its handler writes the value back and
     * refreshes the summary title.
     */
    JCheckBox afkBox;
    /**
     * Shows the summary that refreshSummary builds from the editor fields, or a reset text after
     * the last entry is removed.
     */
    private JLabel titleLabel;
    /**
     * Assigned inside createTabs and then again by the constructor to the same object. The
     * once-a-second timer reads its selected index.
     */
    private JTabbedPane tabbedPane;
    /**
     * Shows remaining break time or a status text, rewritten by refreshBreakInfo.
     */
    private JLabel timerLabel;
    /**
     * Starts a break for the selected entry. refreshBreakInfo keeps its enabled state in line with
     * the entry.
     */
    private JButton actionButton;
    /**
     * The four time fields share one integer formatter factory. They are filled from the selected
     * entry and read back by refreshSummary.
     */
    JFormattedTextField runMinField;
    JFormattedTextField runMaxField;
    JFormattedTextField breakMinField;
    JFormattedTextField breakMaxField;
    /**
     * Global switch read by many handlers. It is set true in the static initializer and may be
     * inverted by createTabs.
     */
    private static boolean flag;
    /**
     * Holds 147 slots. Slots not filled by unpackStrings stay as empty strings, not null.
     */
    private static final String[] encryptedStrings;
    /**
     * Parallel to encryptedStrings. A slot stays null until decrypt first decodes that index.
     */
    private static final String[] decryptedCache;

    static {
        // Set before any instance exists, so the first showFrame call sees the flag as true.
        setFlag(true);
        String[] table = new String[147];
        // Pre-filling with "" means decrypt never reads a null slot. An unfilled slot decodes to
        // an empty string.
        java.util.Arrays.fill(table, "");
        int count = unpackStrings("", 45, table, 0);
        // The second call starts at the count returned by the first, so its chunks follow the
        // first blob's chunks in the table.
        unpackStrings("", 75, table, count);
        encryptedStrings = table;
        decryptedCache = new String[147];
    }

    /**
     * Splits a blob of length-prefixed chunks (the first chunk is ten chars long),
     * unmasks every chunk and stores it in the table from the given position on.
     */
    private static int unpackStrings(String data, int mask, String[] table, int count) {
        // Empty data adds nothing and returns the position unchanged.
        if (data.isEmpty()) return count;
        int pos = 0;
        int length = '\n';
        while (true) {
            char[] chars = data.substring(pos, pos + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // The per-character key cycles through seven constants by position. Each char is
                // XORed with mask ^ key. With mask 45, position 8 gives 8 % 7 = 1, key 16, and XOR
                // value 45 ^ 16 = 61.
                int key = switch (i % 7) {
                    case 0 -> 116;
                    case 1 -> 16;
                    case 2 -> 124;
                    case 3 -> 72;
                    case 4 -> 114;
                    case 5 -> 22;
                    default -> 109;
                };
                chars[i] = (char) (chars[i] ^ (mask ^ key));
            }
            // Interned so equal texts share one instance.
            table[count++] = new String(chars).intern();
            pos += length;
            // Stops once the read position reaches or passes the end of the blob. Otherwise the
            // next char gives the length of the following chunk.
            if (pos >= data.length()) {
                return count;
            }
            // The length char is consumed with pos++, so the next chunk starts right after it.
            length = data.charAt(pos);
            pos++;
        }
    }

    private ControlFrame() {
        // Loads the worlds off the event dispatch thread so building the window does not wait on
        // Worlds.all. The result is passed back through invokeLater.
        new Thread(() -> {
            worlds = Worlds.all();
            SwingUtilities.invokeLater(this::updateWorldList);
        }).start();
        setTitle(decrypt(31567, 8119));
        setIconImage(_2K._0k_2._0_3(new Object[0]));
        setResizable(true);
        // Key bindings are installed on this frame's root pane through MainFrame.
        MainFrame.setupKeyBindings(new Object[]{rootPane});
        // CloseHandler receives this frame. The default close operation below only hides it.
        addWindowListener(new CloseHandler(this));
        setMinimumSize(new Dimension(650, 425));
        setPreferredSize(new Dimension(650, 425));
        // Hiding instead of disposing keeps the singleton usable, so showFrame can show it again
        // without rebuilding.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        setLayout(new MigLayout(decrypt(31575, -23422)));
        // Builds every tab and assigns the component fields, including worldBox. If the flag is
        // true and updateWorldList runs before this, it creates its own box.
        tabbedPane = createTabs();
        add(tabbedPane, decrypt(31499, 1787));
        // pack sizes the frame before setLocationRelativeTo centres it on the main frame.
        pack();
        setLocationRelativeTo(MainFrame.getInstance(new Object[0]));
        // A freshly built frame is already visible here, so showFrame does not call showWindow on
        // that first creation.
        setVisible(true);
    }

    public static void showFrame() {
        // Creation and re-showing happen only while the flag is true. toFront runs in either case.
        if (getFlag()) {
            if (instance == null) instance = new ControlFrame();
            // Only a hidden frame goes through showWindow, which also refreshes the size tooltips.
            if (!instance.isVisible()) instance.showWindow();
        }
        instance.toFront();
    }

    /**
     * Makes the frame visible, then rewrites both size tooltips with the main panel's current
     * width and height, the same way the settings panel first set them.
     */
    private void showWindow() {
        instance.setVisible(true);
        widthField.setToolTipText(decrypt(31543, 14572) + MainFrame.getInstance(new Object[0]).getMainPanel(new Object[0]).getWidth()
                + "");
        heightField.setToolTipText(decrypt(31535, -12072) + MainFrame.getInstance(new Object[0]).getMainPanel(new Object[0]).getHeight()
                + "");
    }

    JTabbedPane createTabs() {
        // Reads the flag before the tabs are built. Everything read while building uses this
        // value, and only handlers that run later see any inverted value.
        boolean flag1 = getFlag();
        tabbedPane = new JTabbedPane();
        tabbedPane.setFont(_2K._0g_2.deriveFont(16F));
        // Tab order matters: the breaks tab is index 1, which the refresh timer in createBreaksTab
        // checks.
        tabbedPane.addTab(decrypt(31600, -14649), createSettingsTab());
        tabbedPane.addTab(decrypt(31604, -8205), createBreaksTab());
        tabbedPane.addTab(decrypt(31550, -6457), createInfoTab());
        // When FieldRegistry has no tag, the flag becomes the opposite of its value at entry.
        // Example: true at entry and a null tag leaves it false.
        if (FieldRegistry.getTag() == null)
            setFlag(!flag1);
        return tabbedPane;
    }

    /**
     * The first tab, holding {@link ControlFrame#createMainSettingsPanel()},
     * {@link ControlFrame#createOptionsPanel()} and
     * {@link ControlFrame#createExtrasPanel()}.
     */
    private JPanel createSettingsTab() {
        JPanel settingsTab = new JPanel();
        settingsTab.setLayout(new MigLayout(decrypt(31531, -96)));
        // The three panels are built before any is added. createOptionsPanel assigns worldBox as
        // it runs.
        JPanel mainSettingsPanel = createMainSettingsPanel();
        JPanel optionsPanel = createOptionsPanel();
        JPanel extrasPanel = createExtrasPanel();
        settingsTab.add(mainSettingsPanel, decrypt(31609, -26575));
        settingsTab.add(optionsPanel, decrypt(31533, 21527));
        settingsTab.add(extrasPanel, decrypt(31504, -25978));
        return settingsTab;
    }

    /**
     * Shared look for every checkbox here: a 14pt derived font and no focus ring.
     */
    private void styleCheckBox(JCheckBox checkBox) {
        checkBox.setFont(_2K._0g_2.deriveFont(14F));
        checkBox.setFocusPainted(false);
    }

    /**
     * Panel with the first group of setting checkboxes, the client size fields
     * and the mouse speed slider.
     */
    private JPanel createMainSettingsPanel() {
        // Read once while building. The initial checkbox states depend on the flag as it stood
        // before createTabs could invert it.
        boolean flagged = isNotFlagged();
        JPanel mainSettingsPanel = new JPanel();
        mainSettingsPanel.setBackground(_2K._0p_2);
        mainSettingsPanel.setLayout(new MigLayout(decrypt(31592, -20521)));
        JLabel settingsTitleLabel = new JLabel(decrypt(31559, 3284));
        settingsTitleLabel.setFont(new Font(decrypt(31494, -24069), Font.BOLD, 16));
        JLabel widthLabel = new JLabel(decrypt(31676, -30213));
        widthLabel.setFont(_2K._0g_2.deriveFont(14F));
        // Empty label that sits between the width and height fields in the layout.
        JLabel xAliasLabel = new JLabel("");
        xAliasLabel.setFont(_2K._0g_2.deriveFont(10F));
        // Text field for the width
        widthField = new JTextField(3);
        // Field text is the stored setting, while the tooltip reports the main panel's live size.
        // The two can differ until the setting is applied.
        widthField.setText(Integer.toString(MainFrame.getSettings(new Object[0]).getWidth()));
        widthField.setToolTipText(decrypt(31565, -4787) + MainFrame.getInstance(new Object[0]).getMainPanel(new Object[0]).getWidth() + "");
        // Text field for the height
        heightField = new JTextField(3);
        heightField.setText(Integer.toString(MainFrame.getSettings(new Object[0]).getHeight()));
        heightField.setToolTipText(decrypt(31540, 23506) + MainFrame.getInstance(new Object[0]).getMainPanel(new Object[0]).getHeight() + "");
        JCheckBox settingBox1 = new JCheckBox(decrypt(31507, -4382));
        settingBox1.setForeground(Color.orange);
        // With the flag false, both selection and enabling of the first box depend on _0v._0_4()
        // alone. With it true, more conditions must hold as well.
        boolean selectFirst;
        if (flagged) {
            selectFirst = _0v._0_4();
        } else {
            selectFirst = _0v._0_4() && _0v._1_3() && MainFrame.getSettings(new Object[0])._0d_2() && !Boot._0_5()._0c_2;
        }
        settingBox1.setSelected(selectFirst);
        settingBox1.setToolTipText(decrypt(31576, -11862));
        boolean enableFirst;
        if (flagged) {
            enableFirst = _0v._0_4();
        } else {
            enableFirst = _0v._0_4() && _0v._1_3();
        }
        settingBox1.setEnabled(enableFirst);
        styleCheckBox(settingBox1);
        // Writes the choice to the settings and to the static fields _0x._2_2 and _0v._9_2, so
        // they always agree after a click.
        settingBox1.addActionListener(e -> {
            boolean flagged1 = getFlag();
            MainFrame.getSettings(new Object[0])._5_3(settingBox1.isSelected());
            _0x._2_2 = settingBox1.isSelected();
            _0v._9_2 = settingBox1.isSelected();
            // The status text is three pieces. The middle one is picked by the new selection and
            // appears only while the flag is true.
            StatusBar.info(decrypt(31537, 24629)
                    + (flagged1 ? (settingBox1.isSelected() ? decrypt(31656, -19773)
                    : decrypt(31563, 11981)) : "") + decrypt(31579, -15365));
        });
        JCheckBox settingBox2 = new JCheckBox(decrypt(31615, 30879));
        settingBox2.setSelected(MainFrame.getSettings(new Object[0]).isSecondBox());
        settingBox2.setToolTipText(decrypt(31532, -30594));
        styleCheckBox(settingBox2);
        settingBox2.addActionListener(e -> {
            // !isNotFlagged() equals getFlag(), so this message follows the same rule as the other
            // checkboxes.
            boolean flagged1 = isNotFlagged();
            MainFrame.getSettings(new Object[0]).setSecondBox(settingBox2.isSelected());
            StatusBar.info(decrypt(31537, 24629)
                    + (!flagged1 ? (settingBox2.isSelected() ? decrypt(31656, -19773)
                    : decrypt(31563, 11981)) : "") + decrypt(31578, 16379));
        });
        JCheckBox settingBox3 = new JCheckBox(decrypt(31608, -12539));
        settingBox3.setSelected(MainFrame.getSettings(new Object[0]).isAutoAddAccount());
        settingBox3.setToolTipText(decrypt(31607, 22373));
        styleCheckBox(settingBox3);
        settingBox3.addActionListener(e -> {
            boolean flagged1 = getFlag();
            MainFrame.getSettings(new Object[0]).setAutoAddAccount(settingBox3.isSelected());
            StatusBar.info(decrypt(31537, 24629)
                    + (flagged1 ? (settingBox3.isSelected() ? decrypt(31656, -19773)
                    : decrypt(31563, 11981)) : "") + decrypt(31587, 25139));
        });
        JCheckBox settingBox4 = new JCheckBox(decrypt(31593, -20815));
        settingBox4.setSelected(MainFrame.isMenuBarShown(new Object[0]));
        settingBox4.setToolTipText(decrypt(31614, -26547));
        styleCheckBox(settingBox4);
        settingBox4.addActionListener(e -> {
            boolean flagged1 = getFlag();
            // Applies the menu bar change to the main frame at once and also stores it, so it
            // survives the next load of the settings.
            MainFrame.setMenuBarShown(new Object[]{settingBox4.isSelected()});
            MainFrame.getSettings(new Object[0]).setMenuBarShown(settingBox4.isSelected());
            StatusBar.info(decrypt(31537, 24629)
                    + (flagged1 ? (settingBox4.isSelected() ? decrypt(31656, -19773)
                    : decrypt(31563, 11981)) : "") + decrypt(31552, -14374));
            // Queued so it runs after the current event finishes, putting this frame back in front
            // once the main frame has changed.
            SwingUtilities.invokeLater(() -> instance.toFront());
        });
        JCheckBox settingBox5 = new JCheckBox(decrypt(31657, 25488));
        settingBox5.setSelected(MainFrame.getSettings(new Object[0]).isAlwaysOnTop());
        styleCheckBox(settingBox5);
        settingBox5.addActionListener(e -> {
            boolean flagged1 = isNotFlagged();
            // Applies always-on-top to the main frame immediately, then stores the choice.
            MainFrame.applyAlwaysOnTop(new Object[]{settingBox5.isSelected()});
            MainFrame.getSettings(new Object[0]).setAlwaysOnTop(settingBox5.isSelected());
            StatusBar.info(decrypt(31537, 24629)
                    + (!flagged1 ? (settingBox5.isSelected() ? decrypt(31656, -19773)
                    : decrypt(31563, 11981)) : "") + decrypt(31588, 2966));
        });
        // Always disabled and unselected
        JCheckBox settingBox6 = new JCheckBox(decrypt(31546, -23500));
        settingBox6.setEnabled(false);
        // The stored value is overwritten on the next line, so the box always shows unselected.
        settingBox6.setSelected(MainFrame.getSettings(new Object[0]).isDisabledBox());
        settingBox6.setSelected(false);
        settingBox6.setToolTipText(decrypt(31612, 1419));
        styleCheckBox(settingBox6);
        settingBox6.addActionListener(e -> {
            boolean flagged1 = getFlag();
            MainFrame.getSettings(new Object[0]).setDisabledBox(settingBox6.isSelected());
            StatusBar.info(decrypt(31537, 24629)
                    + (flagged1 ? (settingBox6.isSelected() ? decrypt(31656, -19773)
                    : decrypt(31563, 11981)) : "") + decrypt(31517, 24269));
        });
        // Slider from 1 to 100, where 100 gets its own label text
        String sliderLabelText =
                decrypt(31538, 1988) + (MainFrame.getSettings(new Object[0]).getMouseSpeed() == 100 ? decrypt(31525, 18892) :
                        MainFrame.getSettings(new Object[0]).getMouseSpeed() + "");
        JLabel sliderLabel = new JLabel(sliderLabelText);
        sliderLabel.setFont(_2K._0g_2.deriveFont(14F));
        JSlider slider = new JSlider();
        slider.setMinimum(1);
        slider.setMaximum(100);
        slider.setToolTipText(decrypt(31554, 15065));
        slider.setFont(_2K._0g_2.deriveFont(12F));
        slider.setValue(MainFrame.getSettings(new Object[0]).getMouseSpeed());
        // Updates only the label while dragging. This listener writes no setting;
        // MouseSpeedSliderListener receives the slider for that.
        slider.addChangeListener(e -> {
            boolean flagged1 = getFlag();
            // While the flag is true, 100 shows its own text and returns early. Otherwise 100 is
            // shown as a number like any other value.
            if (flagged1 && slider.getValue() == 100) {
                sliderLabel.setText(decrypt(31542, 17699));
                return;
            }
            sliderLabel.setText(decrypt(31547, 5515) + slider.getValue() + "");
        });
        slider.addMouseListener(new MouseSpeedSliderListener(this, slider));
        // Children are added in display order, and MigLayout places them by the constraint
        // strings. The width label and field share one constraint, as do the final items.
        mainSettingsPanel.add(settingsTitleLabel, decrypt(31490, -14301));
        mainSettingsPanel.add(settingBox1, decrypt(31490, -14301));
        mainSettingsPanel.add(settingBox2, decrypt(31490, -14301));
        mainSettingsPanel.add(settingBox3, decrypt(31490, -14301));
        mainSettingsPanel.add(settingBox4, decrypt(31490, -14301));
        mainSettingsPanel.add(settingBox5, decrypt(31490, -14301));
        mainSettingsPanel.add(settingBox6, decrypt(31490, -14301));
        mainSettingsPanel.add(widthLabel, decrypt(31553, -3865));
        mainSettingsPanel.add(widthField, decrypt(31553, -3865));
        mainSettingsPanel.add(xAliasLabel);
        mainSettingsPanel.add(heightField, decrypt(31490, -14301));
        mainSettingsPanel.add(sliderLabel, decrypt(31490, -14301));
        mainSettingsPanel.add(slider, decrypt(31568, -20514));
        return mainSettingsPanel;
    }

    /**
     * Panel with the second group of settings, the world selection box and a
     * slider that one of its checkboxes turns on and off.
     */
    private JPanel createOptionsPanel() {
        JPanel optionsPanel = new JPanel();
        optionsPanel.setBackground(_2K._0p_2);
        optionsPanel.setLayout(new MigLayout(decrypt(31592, -20521)));
        JLabel optionsTitleLabel = new JLabel(decrypt(31515, -25979));
        optionsTitleLabel.setFont(new Font(decrypt(31494, -24069), Font.BOLD, 16));
        JCheckBox optionBox = new JCheckBox(decrypt(31655, -27839));
        optionBox.setSelected(MainFrame.getSettings(new Object[0]).isOptionBox());
        optionBox.setToolTipText(decrypt(31601, 17478));
        styleCheckBox(optionBox);
        optionBox.addActionListener(e -> {
            // Uses different message pieces from the other boxes. It also brings this frame to the
            // front after the change.
            boolean flagged1 = isNotFlagged();
            MainFrame.getSettings(new Object[0]).setOptionBox(optionBox.isSelected());
            StatusBar.info(decrypt(31678, 29988)
                    + (!flagged1 ? (optionBox.isSelected() ? decrypt(31563, 11981)
                    : decrypt(31520, -28038)) : "") + decrypt(31562, 19182));
            toFront();
        });
        // The label shows the stored value at build time. OptionSliderListener receives the label
        // and the slider to keep them in step.
        JLabel optionSliderLabel = new JLabel(decrypt(31613, -28267)
                + MainFrame.getSettings(new Object[0]).getSecondSlider());
        optionSliderLabel.setFont(_2K._0g_2.deriveFont(14F));
        optionSliderLabel.setEnabled(MainFrame.getSettings(new Object[0]).isSecondSliderOn());
        // Range 0 to 50 with ticks every 5 and snapping, so a stored value can only be a multiple
        // of 5. A drag to 23 snaps to 25.
        JSlider optionSlider = new JSlider();
        optionSlider.setMajorTickSpacing(10);
        optionSlider.setMinimum(0);
        optionSlider.setMaximum(50);
        optionSlider.setMinorTickSpacing(5);
        optionSlider.setSnapToTicks(true);
        optionSlider.setPaintLabels(true);
        optionSlider.setToolTipText(decrypt(31594, -17946));
        // Slider and label start enabled only if the stored switch is on. The toggle box below
        // flips both together.
        optionSlider.setEnabled(MainFrame.getSettings(new Object[0]).isSecondSliderOn());
        optionSlider.setFont(_2K._0g_2.deriveFont(12F));
        optionSlider.setValue(MainFrame.getSettings(new Object[0]).getSecondSlider());
        optionSlider.addMouseListener(new OptionSliderListener(this, optionSlider,
                optionSliderLabel));
        JCheckBox sliderToggleBox = new JCheckBox(decrypt(31649, -20559));
        sliderToggleBox.setSelected(MainFrame.getSettings(new Object[0]).isSecondSliderOn());
        styleCheckBox(sliderToggleBox);
        // Enables or disables slider and label together, then stores the switch so the next build
        // starts the same way.
        sliderToggleBox.addActionListener(e -> {
            boolean flagged1 = getFlag();
            boolean isSelected = sliderToggleBox.isSelected();
            optionSlider.setEnabled(isSelected);
            optionSliderLabel.setEnabled(isSelected);
            MainFrame.getSettings(new Object[0]).setSecondSliderOn(isSelected);
            StatusBar.info(decrypt(31537, 24629)
                    + (flagged1 ? (isSelected ? decrypt(31656, -19773)
                    : decrypt(31563, 11981)) : "") + decrypt(31497, 17219));
        });
        JLabel worldListLabel = new JLabel(decrypt(31495, 11933));
        worldListLabel.setFont(_2K._0g_2.deriveFont(14F));
        // Placeholder item shown until the background world load finishes and updateWorldList
        // replaces it.
        worldBox = new JComboBox<>(new String[]{decrypt(31555, 19247)});
        worldBox.setFont(_2K._0g_2.deriveFont(14F));
        optionsPanel.add(optionsTitleLabel, decrypt(31490, -14301));
        optionsPanel.add(optionBox, decrypt(31490, -14301));
        optionsPanel.add(sliderToggleBox, decrypt(31490, -14301));
        optionsPanel.add(worldListLabel, decrypt(31553, -3865));
        optionsPanel.add(worldBox, decrypt(31650, 6879));
        optionsPanel.add(optionSliderLabel, decrypt(31569, 12974));
        optionsPanel.add(optionSlider, decrypt(31506, 28176));
        return optionsPanel;
    }

    /**
     * Runs on the event dispatch thread after the world load. It rebuilds the combo box items and
     * restores the stored choice.
     */
    private void updateWorldList() {
        boolean flag1 = getFlag();
        List<String> worldList = new ArrayList<>();
        // While the flag is true, three fixed entries come first, followed by the world numbers in
        // ascending order. Example: loaded worlds 302 and 301 give the three fixed items, then
        // "301", then "302". With no worlds, only one fallback item is listed. With the flag
        // false, the list stays empty.
        if (flag1) {
            if (!worlds.isEmpty()) {
                worldList.add(decrypt(31651, -3455));
                worldList.add(decrypt(31590, -18438));
                worldList.add(decrypt(31502, 9027));
                worldList.addAll(worlds.stream().sorted(Comparator.comparingInt(World::getWorld)).map(w -> Integer.toString(w.getWorld())).collect(Collectors.toList()));
            } else {
                worldList.add(decrypt(31493, -11486));
            }
        }
        // A new box is created only when the flag is true and no box exists. Otherwise the
        // existing box is emptied and refilled in list order.
        if (flag1 && worldBox == null) {
            worldBox = new JComboBox<>(worldList.toArray(new String[0]));
            worldBox.setFont(_2K._0g_2.deriveFont(14F));
        } else {
            worldBox.removeAllItems();
            for (int i = 0; i < worldList.size(); i++) {
                worldBox.insertItemAt(worldList.get(i), i);
            }
        }

        if (flag1) {
            if (!worlds.isEmpty()) {
                // Special mode maps stored -1 and -2 to their fixed items, and any other stored
                // value to the first fixed item. Outside special mode, the stored number is
                // selected as text, and a number not in the list leaves the selection unchanged.
                if (MainFrame.getSettings(new Object[0]).isSpecialWorld()) {
                    int world = MainFrame.getSettings(new Object[0]).getWorld();
                    if (world == -1) {
                        worldBox.setSelectedItem(decrypt(31603, 26579));
                    } else if (world == -2) {
                        worldBox.setSelectedItem(decrypt(31558, 28959));
                    } else {
                        worldBox.setSelectedItem(decrypt(31526, -27429));
                    }
                } else {
                    worldBox.setSelectedItem(Integer.toString(MainFrame.getSettings(new Object[0]).getWorld()));
                }
            }
            // Attached only after the items are filled and the stored world is selected. Those
            // earlier calls fire action events, and attaching first would write the settings back
            // at load time.
            worldBox.addActionListener(e -> {
                boolean flag2 = getFlag();
                String selected = (String) worldBox.getSelectedItem();
                if (flag2) {
                    // Ignores a missing selection. It also ignores any choice while no worlds are
                    // loaded, so the fallback item never reaches the settings.
                    if (selected == null || worlds.isEmpty()) return;
                    // The three fixed items set special mode, clear fixed mode and store 0, -1 or
                    // -2. Each returns early with its own status message.
                    MainFrame.getSettings(new Object[0]).setSpecialWorld(true);
                    MainFrame.getSettings(new Object[0]).setFixedWorld(false);
                    if (selected.equals(decrypt(31526, -27429))) {
                        MainFrame.getSettings(new Object[0]).setWorld(0);
                        StatusBar.info(decrypt(31498, 163));
                        return;
                    }
                    if (selected.equals(decrypt(31603, 26579))) {
                        MainFrame.getSettings(new Object[0]).setWorld(-1);
                        StatusBar.info(decrypt(31556, 29019));
                        return;
                    }
                    if (selected.equals(decrypt(31558, 28959))) {
                        MainFrame.getSettings(new Object[0]).setWorld(-2);
                        StatusBar.info(decrypt(31560, -28734));
                        return;
                    }
                }
                // Other items are parsed as a world number, with special mode off and fixed mode
                // on. Example: choosing "301" stores 301 and reports it.
                int newWorld = (flag2 ? Objects.equals(worldBox.getSelectedItem(),
                        decrypt(31526, -27429)) : selected.equals(decrypt(31526, -27429))) ? -1 :
                        Integer.parseInt(String.valueOf(worldBox.getSelectedItem()));
                MainFrame.getSettings(new Object[0]).setSpecialWorld(false);
                MainFrame.getSettings(new Object[0]).setFixedWorld(true);
                MainFrame.getSettings(new Object[0]).setWorld(newWorld);
                StatusBar.info(decrypt(31503, -7972) + newWorld + "");
            });
            worldBox.repaint();
        }
        // Revalidated on every call, so the layout picks up the new item widths even when the flag
        // is false and the box was only cleared.
        worldBox.revalidate();
    }

    /**
     * Panel with the third group of setting checkboxes.
     */
    private JPanel createExtrasPanel() {
        JPanel extrasPanel = new JPanel();
        extrasPanel.setBackground(_2K._0p_2);
        extrasPanel.setLayout(new MigLayout(decrypt(31592, -20521)));
        JLabel extrasTitleLabel = new JLabel(decrypt(31544, -2293));
        // The title font name comes from a different table slot than the one the other panel
        // titles use.
        extrasTitleLabel.setFont(new Font(decrypt(31606, 4798), Font.BOLD, 16));
        JCheckBox extraBox1 = new JCheckBox(decrypt(31648, 20363));
        extraBox1.setSelected(MainFrame.getSettings(new Object[0]).isFirstExtra());
        extraBox1.setToolTipText(decrypt(31551, 44));
        styleCheckBox(extraBox1);
        // Same pattern as the first group: store the choice, then post a three-part status
        // message.
        extraBox1.addActionListener(e -> {
            boolean flagged1 = isNotFlagged();
            MainFrame.getSettings(new Object[0]).setFirstExtra(extraBox1.isSelected());
            StatusBar.info(decrypt(31537, 24629)
                    + (!flagged1 ? (extraBox1.isSelected() ? decrypt(31656, -19773)
                    : decrypt(31563, 11981)) : "") + decrypt(31536, 11179));
        });
        JCheckBox extraBox2 = new JCheckBox(decrypt(31508, -23032));
        extraBox2.setSelected(MainFrame.getSettings(new Object[0]).isSecondExtra());
        extraBox2.setToolTipText(decrypt(31583, -6375));
        styleCheckBox(extraBox2);
        extraBox2.addActionListener(e -> {
            boolean flagged1 = getFlag();
            MainFrame.getSettings(new Object[0]).setSecondExtra(extraBox2.isSelected());
            StatusBar.info(decrypt(31537, 24629)
                    + (flagged1 ? (extraBox2.isSelected() ? decrypt(31656, -19773)
                    : decrypt(31563, 11981)) : "") + decrypt(31510, 20534));
        });
        // The extras use their own constraints for the title and the last box, unlike the repeated
        // constraint used elsewhere.
        extrasPanel.add(extrasTitleLabel, decrypt(31596, -12565));
        extrasPanel.add(extraBox1, decrypt(31490, -14301));
        extrasPanel.add(extraBox2, decrypt(31586, -19818));
        return extrasPanel;
    }

    /**
     * Lists the break entries on the left and shows the details of the
     * selected entry in {@link #titleLabel} and the fields on the right.
     */
    private JPanel createBreaksTab() {
        JPanel topPanel = new JPanel();
        // The model is a separate list seeded once from the settings. Add and remove must update
        // both, which the two buttons below do.
        final DefaultListModel<org.branovio.core.BreakEntry> listModel = new DefaultListModel<>();
        MainFrame.getSettings(new Object[0]).getBreaks().forEach(listModel::addElement);
        final JList<org.branovio.core.BreakEntry> breaksList = new JList<>(listModel);
        JPanel scriptInfoPanel = new JPanel();
        scriptInfoPanel.setBackground(_2K._0p_2);
        scriptInfoPanel.setLayout(new MigLayout(decrypt(31661, -5059),
                decrypt(31492, -28039), decrypt(31582, -31188)));
        titleLabel = new JLabel(decrypt(31653, -24196), SwingConstants.CENTER);
        titleLabel.setAlignmentX(0.5f);
        titleLabel.setFont(_2K._0g_2.deriveFont(16F));
        Font fontInfoPanel = _2K._0g_2.deriveFont(15F);
        // Disabled until the selection listener enables it for a chosen entry.
        final JCheckBox toggleBox = new JCheckBox();
        boolean flagged1 = getFlag();
        JLabel toggleLabel = new JLabel(decrypt(31491, -3359));
        // CheckBoxLabelClickListener receives the toggle box, so clicking the label can act on it.
        toggleLabel.addMouseListener(new CheckBoxLabelClickListener(this, toggleBox));
        toggleLabel.setFont(fontInfoPanel);
        toggleBox.setEnabled(false);
        // Reads the selected entry now but applies the change later on the event queue. It then
        // refreshes the timer label and repaints the list so the renderer shows the new state.
        toggleBox.addActionListener(e -> {
            org.branovio.core.BreakEntry selectedBreak =
                    breaksList.getSelectedValue();
            if (selectedBreak != null) {
                SwingUtilities.invokeLater(() -> {
                    selectedBreak.setEnabled(toggleBox.isSelected());
                    refreshBreakInfo(selectedBreak);
                    breaksList.repaint();
                    breaksList.revalidate();
                });
            }
        });
        timerLabel = new JLabel(decrypt(31496, -13097));
        timerLabel.setFont(fontInfoPanel);
        JLabel flagLabel = new JLabel(decrypt(31605, -30805));
        flagLabel.setFont(fontInfoPanel);
        flagLabel.addMouseListener(new AfkLabelClickListener(this));
        afkBox = new JCheckBox();
        afkBox.setEnabled(false);
        // Stores stay-logged-in on the entry, then rebuilds the summary title, which includes a
        // text for this box.
        afkBox.addActionListener(e -> {
            org.branovio.core.BreakEntry selectedBreak =
                    breaksList.getSelectedValue();
            if (selectedBreak != null) {
                SwingUtilities.invokeLater(() -> {
                    selectedBreak.setStayLoggedIn(afkBox.isSelected());
                    refreshSummary();
                    breaksList.repaint();
                    breaksList.revalidate();
                });
            }
        });

        actionButton = new JButton(decrypt(31598, 13297));
        actionButton.setFont(fontInfoPanel);
        actionButton.setPreferredSize(new Dimension(145, 30));
        // toggleBox was disabled just above, so the button starts disabled whichever branch the
        // flag picks.
        actionButton.setEnabled(flagged1 ? toggleBox.isEnabled()
                && Instance.getInstance().getScriptManager().isRunning() : toggleBox.isEnabled());
        actionButton.addActionListener(e -> {
            org.branovio.core.BreakEntry selectedBreak =
                    breaksList.getSelectedValue();
            if (selectedBreak != null) {
                SwingUtilities.invokeLater(() -> {
                    // Starts the break, then refreshes the timer label so the remaining time shows
                    // without waiting for the next timer tick.
                    selectedBreak.startBreak();
                    refreshBreakInfo(selectedBreak);
                    breaksList.repaint();
                    breaksList.revalidate();
                });
            }
        });
        // Text field for the name of the entry
        JLabel infoPanelNameLabel = new JLabel(decrypt(31528, -2123));
        infoPanelNameLabel.setFont(fontInfoPanel);
        nameField = new JTextField();
        nameField.setFont(fontInfoPanel);
        nameField.setMargin(new Insets(0, 0, 0, 15));
        nameField.setEnabled(false);
        // ListKeyAdapter gets the list so typing in the name field can reach the selected entry.
        nameField.addKeyListener(new ListKeyAdapter(this, breaksList));
        JLabel firstRowLabel = new JLabel(decrypt(31566, -29850), SwingConstants.RIGHT);
        firstRowLabel.setFont(fontInfoPanel);
        // One integer formatter factory is shared by all four time fields.
        NumberFormat format = NumberFormat.getIntegerInstance();
        NumberFormatter formatter = new NumberFormatter(format);
        DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter);
        runMinField = new JFormattedTextField();
        // The run fields and the break fields get different key listener classes, each given the
        // list.
        runMinField.addKeyListener(createRunTimeKeyListener(breaksList));
        runMinField.setFont(fontInfoPanel);
        runMinField.setFormatterFactory(factory);
        runMinField.setEnabled(false);
        runMaxField = new JFormattedTextField();
        runMaxField.addKeyListener(createRunTimeKeyListener(breaksList));
        runMaxField.setFont(fontInfoPanel);
        runMaxField.setFormatterFactory(factory);
        runMaxField.setEnabled(false);
        JLabel secondRowLabel = new JLabel(decrypt(31602, -26197), SwingConstants.RIGHT);
        secondRowLabel.setFont(fontInfoPanel);
        breakMinField = new JFormattedTextField();
        breakMinField.addKeyListener(createBreakTimeKeyListener(breaksList));
        breakMinField.setFont(fontInfoPanel);
        breakMinField.setFormatterFactory(factory);
        breakMinField.setEnabled(false);
        breakMaxField = new JFormattedTextField();
        breakMaxField.addKeyListener(createBreakTimeKeyListener(breaksList));
        breakMaxField.setFont(fontInfoPanel);
        breakMaxField.setFormatterFactory(factory);
        breakMaxField.setEnabled(false);
        scriptInfoPanel.add(titleLabel, decrypt(31518, -26647));
        scriptInfoPanel.add(toggleLabel, decrypt(31659, -23284));
        scriptInfoPanel.add(toggleBox, decrypt(31654, 30707));
        scriptInfoPanel.add(timerLabel, decrypt(31516, 5543));
        scriptInfoPanel.add(flagLabel, decrypt(31659, -23284));
        scriptInfoPanel.add(afkBox, decrypt(31539, 31642));
        scriptInfoPanel.add(actionButton, decrypt(31652, 26352));
        scriptInfoPanel.add(infoPanelNameLabel, decrypt(31659, -23284));
        scriptInfoPanel.add(nameField, decrypt(31650, 6879));
        // Each row adds a right-aligned label, two prefix labels, two fields and a suffix, in that
        // order.
        layoutFieldRow(scriptInfoPanel, firstRowLabel, runMinField, runMaxField);
        layoutFieldRow(scriptInfoPanel, secondRowLabel, breakMinField, breakMaxField);
        breaksList.setFont(_2K._0g_2.deriveFont(16F));
        breaksList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        breaksList.setCellRenderer(createCellRenderer());
        // While the flag is true, a selection copies every value of the entry into the editor and
        // enables it before the summary is rebuilt. The summary reads those fields, so this order
        // matters. A null selection returns before the summary.
        breaksList.addListSelectionListener(e -> {
            boolean flagged2 = isNotFlagged();
            org.branovio.core.BreakEntry sel = breaksList.getSelectedValue();
            if (!flagged2) {
                if (sel == null) {
                    return;
                }
                nameField.setText(sel.getName());
                nameField.setEnabled(true);
                toggleBox.setSelected(sel.isEnabled());
                toggleBox.setEnabled(true);
                refreshBreakInfo(sel);
                afkBox.setSelected(sel.isStayLoggedIn());
                afkBox.setEnabled(true);
                runMinField.setText(String.valueOf(sel.getRunMin()));
                runMinField.setEnabled(true);
                runMaxField.setText(String.valueOf(sel.getRunMax()));
                runMaxField.setEnabled(true);
                breakMinField.setText(String.valueOf(sel.getBreakMin()));
                breakMinField.setEnabled(true);
                breakMaxField.setText(String.valueOf(sel.getBreakMax()));
                breakMaxField.setEnabled(true);
            }
            refreshSummary();
        });
        // Refresh the selected entry once a second while this tab is shown.
        new Timer(1000, event -> {
            boolean flagged2 = getFlag();
            if (!isVisible()) return;
            // With the flag true, it refreshes only while the breaks tab (index 1) is selected.
            if (flagged2 && tabbedPane.getSelectedIndex() != 1) return;
            org.branovio.core.BreakEntry sav = breaksList.getSelectedValue();
            if (sav != null) refreshBreakInfo(sav);
        }).start();
        topPanel.setBackground(_2K._0p_2);
        topPanel.setLayout(new MigLayout(decrypt(31592, -20521), decrypt(31534, 31865), decrypt(31581, 4037)));
        JLabel topTitleLabel = new JLabel(decrypt(31584, 25958));
        topTitleLabel.setFont(_2K._0g_2.deriveFont(17F));
        // Adds a new entry at the top of the list
        JButton addBreakButton = new JButton("");
        addBreakButton.setFont(_2K._0g_2.deriveFont(25F));
        addBreakButton.setMaximumSize(new Dimension(30, 30));
        addBreakButton.setContentAreaFilled(false);
        addBreakButton.setBorderPainted(false);
        addBreakButton.setFocusPainted(false);
        addBreakButton.addActionListener(e -> {
            // addBreak returns the new entry, which goes to the top of the model and is selected.
            // That fires the selection listener, which fills the editor.
            listModel.insertElementAt(MainFrame.getSettings(new Object[0]).addBreak(), 0);
            breaksList.setSelectedIndex(0);
            StatusBar.info(decrypt(31561, -391));
        });
        // Removes the selected entry from the list
        JButton removeBreakButton = new JButton("");
        removeBreakButton.setFont(_2K._0g_2.deriveFont(25F));
        removeBreakButton.setMaximumSize(new Dimension(30, 30));
        removeBreakButton.setContentAreaFilled(false);
        removeBreakButton.setBorderPainted(false);
        removeBreakButton.setFocusPainted(false);
        removeBreakButton.addActionListener(e -> {
            boolean flagged2 = getFlag();
            org.branovio.core.BreakEntry sel = breaksList.getSelectedValue();
            if (sel == null) return;
            // The dialog appears before anything is removed. With the flag true, any answer but
            // Yes returns with nothing changed.
            int confirmDialog =
                    JOptionPane.showConfirmDialog(topPanel, decrypt(31549, -22410),
                            decrypt(31548, -15636), JOptionPane.YES_NO_OPTION);
            if (flagged2) {
                if (confirmDialog != JOptionPane.YES_OPTION) return;
                // Removes the entry from the settings and from the model, keeping both lists the
                // same.
                MainFrame.getSettings(new Object[0]).removeBreak(sel);
                listModel.removeElement(sel);
            }
            // If entries remain, the first is selected and the selection listener fills the
            // editor. Example: two entries, one removed, the other is selected. Removing the last
            // one leads to the reset below.
            if (flagged2 && !listModel.isEmpty()) {
                breaksList.setSelectedIndex(0);
            } else {
                if (!flagged2 && confirmDialog == JOptionPane.YES_OPTION) {
                    breaksList.setSelectedIndex(0);
                }
                // Returns the editor to its empty state: title reset, fields emptied and disabled,
                // both boxes cleared and disabled, button disabled.
                titleLabel.setText(decrypt(31545, 12818));
                nameField.setText("");
                nameField.setEnabled(false);
                breakMaxField.setText("");
                breakMaxField.setEnabled(false);
                breakMinField.setText("");
                breakMinField.setEnabled(false);
                runMinField.setText("");
                runMinField.setEnabled(false);
                runMaxField.setText("");
                runMaxField.setEnabled(false);
                toggleBox.setSelected(false);
                toggleBox.setEnabled(false);
                afkBox.setSelected(false);
                afkBox.setEnabled(false);
                actionButton.setEnabled(false);
                timerLabel.setText(decrypt(31662, 24264));
            }
            // Reports the removed entry's name. The entry was read before removal, so its name is
            // still there.
            StatusBar.info(decrypt(31599, 11624) + sel.getName() + "");
        });
        JScrollPane listScrollPane = new JScrollPane();
        listScrollPane.setViewportView(breaksList);
        topPanel.add(topTitleLabel, decrypt(31519, 22096));
        topPanel.add(addBreakButton);
        topPanel.add(removeBreakButton, decrypt(31490, -14301));
        topPanel.add(listScrollPane, decrypt(31501, -11110));
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout(decrypt(31592, -20521), decrypt(31564, 10354)));
        panel.add(topPanel, decrypt(31499, 1787));
        panel.add(scriptInfoPanel, decrypt(31499, 1787));
        return panel;
    }

    /**
     * With the flag true, the button needs the entry enabled and the script manager running. With
     * it false, only the entry's enabled state counts.
     */
    private void refreshBreakInfo(org.branovio.core.BreakEntry entry) {
        boolean flagged1 = isNotFlagged();
        actionButton.setEnabled(flagged1 ? entry.isEnabled() : entry.isEnabled() &&
                Instance.getInstance().getScriptManager().isRunning());
        // Negative time left is clamped to zero, so -500 is formatted as 0.
        long runningTime = Math.max(0L, entry.getTimeLeft());
        if (flagged1) {
            timerLabel.setText(decrypt(31589, -13392));
        } else {
            // When the button is enabled, the label shows the formatted remaining time. Otherwise
            // it shows one of two texts chosen by whether the entry is enabled.
            timerLabel.setText(decrypt(31589, -13392)
                    + (actionButton.isEnabled() ? org.branovio.api.utilities.Timer.formatTime(runningTime)
                    : decrypt(31524, -26329) + (entry.isEnabled() ? decrypt(31610, -21209) : decrypt(31658, 23538)) + ""));
        }
    }

    /**
     * Builds the title from the field texts, not from the entry, so it reflects whatever is
     * currently typed. The last argument is the stay-logged-in text while the flag is true, and
     * null otherwise.
     */
    final void refreshSummary() {
        boolean flagged1 = getFlag();
        titleLabel.setText(String.format(decrypt(31585, 32690),
                nameField.getText(),
                runMinField.getText(),
                runMaxField.getText(),
                breakMinField.getText(),
                breakMaxField.getText(),
                flagged1 ? (afkBox.isSelected() ? decrypt(31521, -26766) : "") : null));
    }

    /**
     * Run-time fields get BreakRunTimeKeyListener, bound to this frame and the list.
     */
    private KeyListener createRunTimeKeyListener(JList<org.branovio.core.BreakEntry> breaksList) {
        return new BreakRunTimeKeyListener(this, breaksList);
    }

    /**
     * Break-time fields get ListTypingListener, bound to this frame and the list.
     */
    private KeyListener createBreakTimeKeyListener(JList<org.branovio.core.BreakEntry> breaksList) {
        return new ListTypingListener(this, breaksList);
    }

    /**
     * Builds one row: the label, a prefix, the first field, a second prefix, the second field and
     * a suffix, each with its own constraint.
     */
    private void layoutFieldRow(JPanel panel, JLabel label, JTextField textField1, JTextField textField2) {
        Font infoPanelFont = _2K._0g_2.deriveFont(14F);
        JLabel leftPrefix = new JLabel(decrypt(31505, 15572));
        leftPrefix.setFont(infoPanelFont);
        JLabel rightPrefix = new JLabel(decrypt(31500, 15833));
        rightPrefix.setFont(infoPanelFont);
        JLabel suffix = new JLabel(decrypt(31511, -24139), SwingConstants.LEFT);
        suffix.setFont(infoPanelFont);
        panel.add(label, decrypt(31513, 5601));
        panel.add(leftPrefix, decrypt(31574, 2341));
        panel.add(textField1, decrypt(31580, -11994));
        panel.add(rightPrefix, decrypt(31553, -3865));
        panel.add(textField2, decrypt(31597, -15421));
        panel.add(suffix, decrypt(31523, -4645));
    }

    /**
     * HighlightCellRenderer receives this frame, which lets it reach getAccentColor and the
     * frame's fields.
     */
    private ListCellRenderer<? super org.branovio.core.BreakEntry> createCellRenderer() {
        return new HighlightCellRenderer(this);
    }

    /**
     * The last tab: two labels and a column of buttons, each passing its own
     * address to {@code _0e.openUrl}, followed by one more button.
     */
    private JPanel createInfoTab() {
        JPanel infoPanel = new JPanel();
        infoPanel.setBackground(_2K._0p_2);
        infoPanel.setLayout(new MigLayout(decrypt(31592, -20521), decrypt(31522, -15045), decrypt(31663, -14749)));
        JLabel infoTitleLabel = new JLabel(decrypt(31512, 23268), SwingConstants.CENTER);
        // The large maximum width lets the labels span the panel, while the 25 pixel height keeps
        // each one to a single line.
        infoTitleLabel.setMaximumSize(new Dimension(20000, 25));
        infoTitleLabel.setFont(_2K._0g_2.deriveFont(20F));
        JLabel infoSubtitleLabel = new JLabel(decrypt(31488, -12715), SwingConstants.CENTER);
        infoSubtitleLabel.setMaximumSize(new Dimension(20000, 25));
        infoSubtitleLabel.setFont(new Font(decrypt(31660, 13528), Font.PLAIN, 15));
        infoPanel.add(infoTitleLabel, decrypt(31573, 4649));
        infoPanel.add(infoSubtitleLabel, decrypt(31509, 28219));
        // Each button pairs a display text with a target string that createActionButton passes on
        // when clicked.
        infoPanel.add(createActionButton(decrypt(31557, 4595), decrypt(31514, 21430)), decrypt(31591, 30));
        infoPanel.add(createActionButton(decrypt(31527, 27298), decrypt(31570, -10736)), decrypt(31595, 22760));
        infoPanel.add(createActionButton(decrypt(31679, 27301), decrypt(31572, -6480)), decrypt(31529, -23981));
        infoPanel.add(createActionButton(decrypt(31611, -7002), decrypt(31489, 24920)), decrypt(31571, 16431));
        infoPanel.add(createActionButton(decrypt(31541, 9836), decrypt(31530, -6135)), decrypt(31529, -23981));
        JButton extraButton = new JButton(decrypt(31577, 8020));
        extraButton.setMinimumSize(new Dimension(30, 60));
        extraButton.setFont(_2K._0g_2.deriveFont(16F));
        extraButton.setFocusPainted(false);
        extraButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // This button opens AboutWindow instead of passing a target.
        extraButton.addActionListener(e -> AboutWindow.showWindow());
        infoPanel.add(extraButton, decrypt(31529, -23981));
        JPanel wrapperPanel = new JPanel();
        wrapperPanel.setLayout(new MigLayout(decrypt(31592, -20521)));
        // The info panel sits inside a wrapper panel with its own MigLayout.
        wrapperPanel.add(infoPanel, decrypt(31499, 1787));
        return wrapperPanel;
    }

    /**
     * Styled like the extra button on the info tab. A click passes target, wrapped in a
     * one-element Object array, to _0e.openUrl.
     */
    private JButton createActionButton(String text, String target) {
        JButton button = new JButton(text);
        button.setMinimumSize(new Dimension(30, 60));
        button.setFont(_2K._0g_2.deriveFont(16F));
        button.setFocusPainted(false);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.addActionListener(e -> _0e.openUrl(new Object[]{target}));
        return button;
    }

    /**
     * Static accessors let other package classes holding a frame reach its fields.
     */
    static JTextField getWidthField(ControlFrame x0) {
        return x0.widthField;
    }

    static JTextField getHeightField(ControlFrame x0) {
        return x0.heightField;
    }

    static JCheckBox getAfkBox(ControlFrame x0) {
        return x0.afkBox;
    }

    static JTextField getNameField(ControlFrame x0) {
        return x0.nameField;
    }

    /**
     * Lets package classes rebuild the summary title after they change a field.
     */
    static void callRefreshSummary(ControlFrame x0) {
        x0.refreshSummary();
    }

    static Color getAccentColor() {
        return accentColor;
    }

    static JFormattedTextField getBreakMinField(ControlFrame x0) {
        return x0.breakMinField;
    }

    static JFormattedTextField getBreakMaxField(ControlFrame x0) {
        return x0.breakMaxField;
    }

    static JFormattedTextField getRunMinField(ControlFrame x0) {
        return x0.runMinField;
    }

    static JFormattedTextField getRunMaxField(ControlFrame x0) {
        return x0.runMaxField;
    }

    /**
     * Writes the global switch. Every flag check reads it at the moment it runs.
     */
    public static void setFlag(boolean flag) {
        ControlFrame.flag = flag;
    }

    public static boolean getFlag() {
        return flag;
    }

    /**
     * Returns the negation of the flag: true gives false, false gives true.
     */
    public static boolean isNotFlagged() {
        boolean flagged1 = getFlag();
        if (!flagged1) return true;
        return false;
    }

    /**
     * The first argument, XORed with 31534 and kept to 16 bits, is the table index, so
     * decrypt(31537, …) reads slot 31. Any result of 147 or more is outside the table. The key
     * matters only on the first call for an index, because later calls return the cached string.
     */
    private static String decrypt(int idx, int key) {
        idx = (idx ^ 31534) & 65535;
        if (decryptedCache[idx] == null) {
            char[] chars = encryptedStrings[idx].toCharArray();
            // The low byte of the first char picks a base from the 256-entry switch. An empty slot
            // uses 0 and decodes to an empty string.
            int b = chars.length == 0 ? 0 : chars[0] & 255;
            int base = switch (b) {
                case 0 -> 214;
                case 1 -> 117;
                case 2 -> 154;
                case 3 -> 124;
                case 4 -> 200;
                case 5 -> 187;
                case 6 -> 135;
                case 7 -> 171;
                case 8 -> 167;
                case 9 -> 198;
                case 10 -> 104;
                case 11 -> 25;
                case 12 -> 79;
                case 13 -> 210;
                case 14 -> 229;
                case 15 -> 63;
                case 16 -> 23;
                case 17 -> 2;
                case 18 -> 111;
                case 19 -> 159;
                case 20 -> 236;
                case 21 -> 161;
                case 22 -> 88;
                case 23 -> 129;
                case 24 -> 145;
                case 25 -> 100;
                case 26 -> 21;
                case 27 -> 138;
                case 28 -> 71;
                case 29 -> 244;
                case 30 -> 176;
                case 31 -> 220;
                case 32 -> 127;
                case 33 -> 234;
                case 34 -> 249;
                case 35 -> 125;
                case 36 -> 156;
                case 37 -> 119;
                case 38 -> 152;
                case 39 -> 165;
                case 40 -> 144;
                case 41 -> 237;
                case 42 -> 80;
                case 43 -> 99;
                case 44 -> 233;
                case 45 -> 140;
                case 46 -> 202;
                case 47 -> 199;
                case 48 -> 151;
                case 49 -> 122;
                case 50 -> 64;
                case 51 -> 255;
                case 52 -> 205;
                case 53 -> 197;
                case 54 -> 19;
                case 55 -> 28;
                case 56 -> 33;
                case 57 -> 186;
                case 58 -> 179;
                case 59 -> 17;
                case 60 -> 75;
                case 61 -> 213;
                case 62 -> 11;
                case 63 -> 194;
                case 64 -> 196;
                case 65 -> 92;
                case 66 -> 149;
                case 67 -> 243;
                case 68 -> 141;
                case 69 -> 7;
                case 70 -> 221;
                case 71 -> 123;
                case 72 -> 31;
                case 73 -> 216;
                case 74 -> 160;
                case 75 -> 226;
                case 76 -> 224;
                case 77 -> 148;
                case 78 -> 193;
                case 79 -> 163;
                case 80 -> 110;
                case 81 -> 0;
                case 82 -> 188;
                case 83 -> 195;
                case 84 -> 114;
                case 85 -> 204;
                case 86 -> 35;
                case 87 -> 191;
                case 88 -> 81;
                case 89 -> 174;
                case 90 -> 155;
                case 91 -> 60;
                case 92 -> 72;
                case 93 -> 175;
                case 94 -> 83;
                case 95 -> 150;
                case 96 -> 209;
                case 97 -> 103;
                case 98 -> 27;
                case 99 -> 192;
                case 100 -> 137;
                case 101 -> 62;
                case 102 -> 250;
                case 103 -> 93;
                case 104 -> 246;
                case 105 -> 105;
                case 106 -> 247;
                case 107 -> 57;
                case 108 -> 201;
                case 109 -> 24;
                case 110 -> 245;
                case 111 -> 158;
                case 112 -> 173;
                case 113 -> 44;
                case 114 -> 162;
                case 115 -> 10;
                case 116 -> 170;
                case 117 -> 215;
                case 118 -> 29;
                case 119 -> 252;
                case 120 -> 106;
                case 121 -> 181;
                case 122 -> 26;
                case 123 -> 219;
                case 124 -> 49;
                case 125 -> 102;
                case 126 -> 230;
                case 127 -> 95;
                case 128 -> 240;
                case 129 -> 73;
                case 130 -> 142;
                case 131 -> 85;
                case 132 -> 190;
                case 133 -> 225;
                case 134 -> 51;
                case 135 -> 37;
                case 136 -> 46;
                case 137 -> 109;
                case 138 -> 34;
                case 139 -> 239;
                case 140 -> 5;
                case 141 -> 1;
                case 142 -> 97;
                case 143 -> 166;
                case 144 -> 228;
                case 145 -> 147;
                case 146 -> 134;
                case 147 -> 251;
                case 148 -> 69;
                case 149 -> 182;
                case 150 -> 126;
                case 151 -> 55;
                case 152 -> 65;
                case 153 -> 66;
                case 154 -> 231;
                case 155 -> 184;
                case 156 -> 227;
                case 157 -> 48;
                case 158 -> 86;
                case 159 -> 18;
                case 160 -> 112;
                case 161 -> 67;
                case 162 -> 78;
                case 163 -> 120;
                case 164 -> 189;
                case 165 -> 38;
                case 166 -> 113;
                case 167 -> 146;
                case 168 -> 3;
                case 169 -> 87;
                case 170 -> 98;
                case 171 -> 77;
                case 172 -> 89;
                case 173 -> 132;
                case 174 -> 128;
                case 175 -> 253;
                case 176 -> 61;
                case 177 -> 178;
                case 178 -> 208;
                case 179 -> 108;
                case 180 -> 39;
                case 181 -> 4;
                case 182 -> 52;
                case 183 -> 94;
                case 184 -> 136;
                case 185 -> 183;
                case 186 -> 115;
                case 187 -> 54;
                case 188 -> 13;
                case 189 -> 118;
                case 190 -> 82;
                case 191 -> 248;
                case 192 -> 47;
                case 193 -> 131;
                case 194 -> 130;
                case 195 -> 43;
                case 196 -> 20;
                case 197 -> 50;
                case 198 -> 207;
                case 199 -> 36;
                case 200 -> 153;
                case 201 -> 235;
                case 202 -> 107;
                case 203 -> 241;
                case 204 -> 12;
                case 205 -> 70;
                case 206 -> 164;
                case 207 -> 222;
                case 208 -> 42;
                case 209 -> 56;
                case 210 -> 212;
                case 211 -> 32;
                case 212 -> 96;
                case 213 -> 91;
                case 214 -> 143;
                case 215 -> 133;
                case 216 -> 157;
                case 217 -> 84;
                case 218 -> 116;
                case 219 -> 59;
                case 220 -> 74;
                case 221 -> 180;
                case 222 -> 232;
                case 223 -> 211;
                case 224 -> 101;
                case 225 -> 45;
                case 226 -> 22;
                case 227 -> 254;
                case 228 -> 9;
                case 229 -> 76;
                case 230 -> 53;
                case 231 -> 6;
                case 232 -> 90;
                case 233 -> 206;
                case 234 -> 14;
                case 235 -> 217;
                case 236 -> 242;
                case 237 -> 203;
                case 238 -> 172;
                case 239 -> 58;
                case 240 -> 121;
                case 241 -> 40;
                case 242 -> 16;
                case 243 -> 68;
                case 244 -> 139;
                case 245 -> 218;
                case 246 -> 168;
                case 247 -> 177;
                case 248 -> 185;
                case 249 -> 223;
                case 250 -> 30;
                case 251 -> 169;
                case 252 -> 15;
                case 253 -> 41;
                case 254 -> 8;
                default -> 238;
            };
            b = base;
            // The even-position key is the key's low byte minus base, wrapped into 0..255.
            // Example: with key 24629 and a base of 100, it is 53 - 100 + 256 = 209.
            int k1 = (key & 255) - b;
            if (k1 < 0) k1 += 256;
            // The odd-position key is the key's high byte minus base, wrapped the same way. With
            // key 24629 and base 100, it is 96 - 100 + 256 = 252.
            b = key & '\uffff';
            b = b >>> 8;
            b -= base;
            if (b < 0) b += 256;
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ k1);
                    // After each char, its key is rotated right by 3 within 8 bits and XORed with
                    // the char just produced, so each output depends on the chars before it.
                    // Example: 209 rotates to 58.
                    k1 = (k1 >>> 3 | k1 << 5) ^ chars[i];
                    k1 &= 255;
                } else {
                    chars[i] = (char) (chars[i] ^ b);
                    b = (b >>> 3 | b << 5) ^ chars[i];
                    b &= 255;
                }
            }
            // Interned and cached, so later calls for the same index skip decoding.
            decryptedCache[idx] = new String(chars).intern();
        }
        return decryptedCache[idx];
    }
}
