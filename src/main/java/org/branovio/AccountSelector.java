package org.branovio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.branovio.api.Client;
import org.branovio.api.utilities.StatusBar;
import org.branovio.core.Instance;

public class AccountSelector extends JFrame {
    private static final Color BACKGROUND_COLOR;
    static final Color HIGHLIGHT_COLOR;
    private static AccountSelector instance;
    private final Set<ScriptEntryPanel> scriptPanels = new HashSet<>();
    private final JTextField searchField;
    private JPanel listPanel;
    private ScriptEntryPanel selectedEntry;
    private JPanel hintPanel;
    private JPanel hintPanel2;
    JComboBox<org.branovio.core.Account> accountComboBox;
    JLabel accountLabel;
    private boolean optionOne;
    private boolean optionTwo;
    private boolean optionThree;
    private DefaultComboBoxModel<org.branovio.core.Account> comboModel;
    private static String[] stringTable;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    private AccountSelector() {
        this.setTitle(decode(-32313, -27739));
        this.setIconImage(_2K._0k_2._0_3(new Object[0]));
        this.setResizable(true);
        MainFrame.setupKeyBindings(new Object[]{this.rootPane});
        this.setMinimumSize(new Dimension(720, 480));
        this.setPreferredSize(new Dimension(720, 480));
        this.setDefaultCloseOperation(HIDE_ON_CLOSE);
        this.addWindowListener(new ExitHandler(this));
        this.setLayout(new MigLayout(decode(-32262, -11489), decode(-32273, -27998), decode(-32285, 24366)));
        this.optionOne = MainFrame.getSettings(new Object[0]).isShowLocal(new Object[0]);
        this.optionTwo = MainFrame.getSettings(new Object[0]).isShowPremium(new Object[0]);
        this.optionThree = MainFrame.getSettings(new Object[0]).isShowFree(new Object[0]);
        this.refreshAccounts(new Object[0]);
        this.addWindowFocusListener(new ScriptBrowserFocusListener(this));
        JLabel searchLabel = new JLabel(decode(-32318, 10447));
        searchLabel.setFont(_2K._0g_2.deriveFont(15.0f));
        this.searchField = new JTextField();
        this.searchField.setFont(_2K._0g_2.deriveFont(15.0F));
        this.searchField.addKeyListener(new TypedKeyAdapter(this));
        JCheckBox optionOneCheckBox = new JCheckBox(decode(-32263, -18194));
        optionOneCheckBox.setFont(_2K._0g_2.deriveFont(15.0F));
        optionOneCheckBox.setSelected(this.optionOne);
        optionOneCheckBox.setFocusPainted(false);
        optionOneCheckBox.addActionListener(e -> {
            this.optionOne = optionOneCheckBox.isSelected();
            this.applyFilter(new Object[0]);
        });
        JCheckBox optionTwoCheckBox = new JCheckBox(decode(-32275, 23458));
        optionTwoCheckBox.setFont(_2K._0g_2.deriveFont(15.0F));
        optionTwoCheckBox.setSelected(this.optionTwo);
        optionTwoCheckBox.setFocusPainted(false);
        optionTwoCheckBox.addActionListener(e -> {
            this.optionTwo = optionTwoCheckBox.isSelected();
            this.applyFilter(new Object[0]);
        });
        JCheckBox optionThreeCheckBox = new JCheckBox(decode(-32277, 6507));
        optionThreeCheckBox.setFont(_2K._0g_2.deriveFont(15.0F));
        optionThreeCheckBox.setSelected(this.optionThree);
        optionThreeCheckBox.setFocusPainted(false);
        optionThreeCheckBox.addActionListener(e -> {
            this.optionThree = optionThreeCheckBox.isSelected();
            this.applyFilter(new Object[0]);
        });
        JButton reloadButton = new JButton();
        reloadButton.setContentAreaFilled(false);
        reloadButton.setBorderPainted(false);
        reloadButton.setFocusPainted(false);
        reloadButton.setIcon(_2K._0l_2._0_2(new Object[0]));
        reloadButton.addActionListener(e -> this.reloadList());
        this.add(searchLabel, decode(-32259, 12066));
        this.add(this.searchField, decode(-32278, -10778));
        this.add(optionOneCheckBox);
        this.add(optionTwoCheckBox);
        this.add(optionThreeCheckBox, decode(-32284, -12945));
        this.add(reloadButton, decode(-32258, -18675));
        this.add(this.createScrollPane(), decode(-32286, 24172));
        this.add(this.buildComboPanel(), decode(-32319, -14912));
        this.pack();
        this.reloadList();
        this.setLocationRelativeTo(MainFrame.getInstance(new Object[0]));
        this.setVisible(true);
    }

    /** Shows the window if it is absent or hidden, otherwise sends it a closing event. */
    public static void toggle(Object[] args) {
        if (instance == null || !instance.isVisible()) {
            showSelector();
            return;
        }
        instance.dispatchEvent(new WindowEvent(instance, WindowEvent.WINDOW_CLOSING));
    }

    public static void saveSettings(Object[] args) {
        if (instance != null) MainFrame.getSettings(new Object[0]).setScriptFilters(new Object[]{instance.optionOne, instance.optionTwo, instance.optionThree});
    }

    public static boolean isAccountSelected(Object[] args) {
        if (instance == null) return false;
        org.branovio.core.Account selectedAccount = (org.branovio.core.Account) instance.accountComboBox.getSelectedItem();
        return selectedAccount != null && !selectedAccount.getUsername(new Object[0]).equals(decode(-32272, -3583));
    }

    public static AccountSelector getInstance(Object[] args) {
        return instance;
    }

    public static void showPopup(Object[] args) {
        if (instance == null) return;
        instance.accountComboBox.requestFocus();
        instance.accountComboBox.setPopupVisible(true);
    }

    public static void showSelector() {
        if (instance == null) instance = new AccountSelector();
        if (!instance.isVisible()) instance.reopen();
        instance.toFront();
    }

    public static void hideSelector(Object[] args) {
        if (instance == null) return;
        instance.setVisible(false);
    }

    private JPanel buildComboPanel() {
        this.accountComboBox = new JComboBox<>(this.comboModel);
        this.accountComboBox.setFont(_2K._0g_2.deriveFont(15.0F));
        this.accountComboBox.addPopupMenuListener(new AccountComboPopupListener(this));
        JPanel comboPanel = new JPanel();
        comboPanel.setLayout(new MigLayout("", decode(-32282, -28015), decode(-32257, 22836)));
        this.accountLabel = new JLabel(decode(-32279, -17625));
        this.accountLabel.setFont(_2K._0g_2.deriveFont(15.0f));
        comboPanel.add(this.accountLabel);
        comboPanel.add(this.accountComboBox);
        return comboPanel;
    }

    private void reopen() {
        instance.searchField.setText("");
        instance.reloadList();
        instance.setLocationRelativeTo(MainFrame.getInstance(new Object[0]));
        instance.setVisible(true);
    }

    private void reloadList() {
        SwingUtilities.invokeLater(() -> {
            this.scriptPanels.clear();
            this.listPanel.removeAll();
            this.listPanel.add(this.buildEmptyPanel());
            this.listPanel.repaint();
            this.listPanel.revalidate();
        });
        new Thread(() -> {
            try {
                LocalScripts.rescan(new Object[0]);
                List<_04> localScripts = LocalScripts.getScripts(new Object[0]);
                List<_04> premiumScripts = _1o._0_2(new Object[0]);
                List<_04> freeScripts = _1o._1_2(new Object[0]);
                SwingUtilities.invokeLater(() -> {
                    this.scriptPanels.clear();
                    this.listPanel.removeAll();
                    for (_04 script : localScripts) {
                        this.scriptPanels.add(new ScriptEntryPanel(script, decode(-32281, 6023)));
                    }
                    for (_04 script : premiumScripts) {
                        this.scriptPanels.add(new ScriptEntryPanel(script, decode(-32260, -24860)));
                    }
                    for (_04 script : freeScripts) {
                        this.scriptPanels.add(new ScriptEntryPanel(script, decode(-32276, -9300)));
                    }
                    if (MainFrame.getSettings(new Object[0]).getLastScriptInfo() != null) {
                        String[] savedParts = MainFrame.getSettings(new Object[0]).getLastScriptInfo().split("", 3);
                        List<ScriptEntryPanel> filteredPanels = new ArrayList<>();
                        if (savedParts.length == 3) {
                            filteredPanels = this.scriptPanels.stream().filter(panel -> panel.getCategory(new Object[0]).equals(savedParts[0]) && String.valueOf(panel.getScript(new Object[0])._0_4(new Object[0])).equals(savedParts[1]) && panel.getScript(new Object[0])._6_2(new Object[0]).equals(savedParts[2])).collect(Collectors.toList());
                        }
                        // The saved entry is shown on top, framed by two hint rows
                        if (!filteredPanels.isEmpty()) {
                            this.hintPanel2 = new JPanel();
                            this.hintPanel2.setLayout(new MigLayout(decode(-32267, 2589)));
                            this.hintPanel2.setMaximumSize(new Dimension(10000, 30));
                            JLabel topHint = new JLabel(decode(-32317, 26098));
                            topHint.setFont(_2K._0g_2.deriveFont(14.0F));
                            topHint.setForeground(Color.lightGray);
                            this.hintPanel2.add(topHint, decode(-32274, 26889));
                            this.hintPanel = new JPanel();
                            this.hintPanel.setLayout(new MigLayout(decode(-32288, 18263)));
                            this.hintPanel.setMaximumSize(new Dimension(10000, 30));
                            JLabel bottomHint = new JLabel(decode(-32261, 1527));
                            bottomHint.setFont(_2K._0g_2.deriveFont(14.0F));
                            bottomHint.setForeground(Color.lightGray);
                            this.hintPanel.add(bottomHint, decode(-32274, 26889));
                            this.selectedEntry = new ScriptEntryPanel(filteredPanels.get(0).getScript(new Object[0]), filteredPanels.get(0).getCategory(new Object[0]));
                            this.listPanel.add(this.hintPanel2);
                            this.listPanel.add(this.selectedEntry);
                            this.listPanel.add(this.hintPanel);
                        }
                    }
                    List<ScriptEntryPanel> sortedPanels = this.scriptPanels.stream().sorted(Comparator.comparing(panel -> panel.getScript(new Object[0])._6_2(new Object[0]).toLowerCase())).collect(Collectors.toList());
                    for (ScriptEntryPanel sortedPanel : sortedPanels) {
                        this.listPanel.add(sortedPanel);
                    }
                    if (this.scriptPanels.size() == 0) {
                        this.listPanel.removeAll();
                        this.listPanel.add(this.buildNoEntriesPanel());
                    }
                    this.listPanel.repaint();
                    this.listPanel.revalidate();
                });
                this.applyFilter(new Object[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            StatusBar.info(decode(-32270, 26621));
        }).start();
    }

    private JPanel buildEmptyPanel() {
        JPanel filler = new JPanel();
        filler.setLayout(new MigLayout(decode(-32287, 6536), decode(-32314, 31646)));
        filler.setBackground(BACKGROUND_COLOR);
        JLabel fillerText = new JLabel(decode(-32266, 26267));
        fillerText.setFont(_2K._0g_2.deriveFont(14.0F));
        filler.add(fillerText);
        return filler;
    }

    private JPanel buildNoEntriesPanel() {
        JPanel filler = new JPanel();
        filler.setLayout(new MigLayout(decode(-32264, -15738), decode(-32280, 14042)));
        filler.setBackground(BACKGROUND_COLOR);
        JLabel fillerText = new JLabel(decode(-32269, -25598));
        fillerText.setFont(_2K._0g_2.deriveFont(14.0F));
        JButton actionButton = new JButton(decode(-32265, 13163));
        actionButton.setFont(_2K._0g_2.deriveFont(15.0F));
        actionButton.setMinimumSize(new Dimension(200, 30));
        actionButton.addActionListener(e -> _0e.openUrl(new Object[]{decode(-32320, 515)}));
        filler.add(fillerText, decode(-32283, -32256));
        filler.add(actionButton);
        return filler;
    }

    final void applyFilter(Object[] args) {
        SwingUtilities.invokeLater(() -> {
            this.scriptPanels.forEach(p -> p.setVisible(true));
            this.scriptPanels.stream().filter(p -> this.hiddenByCategory(p) || this.missesSearch(p)).forEach(p -> p.setVisible(false));
            this.updateVisibility();
            this.listPanel.repaint();
            this.listPanel.revalidate();
        });
    }

    private void updateVisibility() {
        if (selectedEntry == null) return;
        boolean selectedMode = selectedEntry.category.equals(decode(-32281, 6023)) && optionOne;
        selectedMode |= selectedEntry.category.equals(decode(-32276, -9300)) && optionThree;
        selectedMode |= selectedEntry.category.equals(decode(-32260, -24860)) && optionTwo;
        boolean doHintPanels = selectedMode;
        String searchText = searchField.getText();
        boolean searching = searchText != null && searchText.trim().length() > 0;
        hintPanel2.setVisible(doHintPanels && !searching);
        selectedEntry.setVisible(doHintPanels && !searching);
        hintPanel.setVisible(doHintPanels && !searching);
    }

    /** True when a search text is present and the entry does not contain it. */
    private boolean missesSearch(ScriptEntryPanel panel) {
        String searchText = searchField.getText();
        if (searchText == null || searchText.trim().isEmpty()) return false;
        _04 data = panel.getScript(new Object[0]);
        String scriptText = data._6_2(new Object[0]) + data._5_2(new Object[0]) + data._4_2(new Object[0]);
        return !scriptText.toLowerCase().contains(searchText.toLowerCase());
    }

    /** True when the entry's category checkbox is switched off. */
    private boolean hiddenByCategory(ScriptEntryPanel panel) {
        boolean hidden = panel.category.equals(decode(-32281, 6023)) && !optionOne;
        hidden |= panel.category.equals(decode(-32260, -24860)) && !optionTwo;
        hidden |= panel.category.equals(decode(-32276, -9300)) && !optionThree;
        return hidden;
    }

    private JScrollPane createScrollPane() {
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setBorder(BorderFactory.createLineBorder(BACKGROUND_COLOR));
        scrollPane.getVerticalScrollBar().setUnitIncrement(12);
        scrollPane.getVerticalScrollBar().setForeground(BACKGROUND_COLOR.darker());
        this.listPanel = new JPanel();
        this.listPanel.setMaximumSize(new Dimension(500, 200000));
        this.listPanel.setLayout(new BoxLayout(this.listPanel, BoxLayout.Y_AXIS));
        this.listPanel.setBackground(BACKGROUND_COLOR);
        scrollPane.setViewportView(this.listPanel);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        return scrollPane;
    }

    final void refreshAccounts(Object[] args) {
        if (comboModel == null) comboModel = new DefaultComboBoxModel<>();
        else comboModel.removeAllElements();
        org.branovio.core.Account accountSelected = null;
        comboModel.addElement(new org.branovio.core.Account(decode(-32271, 17085), "", ""));
        try {
            boolean autoAdd = Client.isLoggedIn();
            if (autoAdd) autoAdd = MainFrame.getSettings(new Object[0]).isAutoAddAccount(new Object[0]);
            if (autoAdd) {
                List<org.branovio.core.Account> selected = AccountStore.getAccounts(new Object[]{autoAdd}).stream().filter(it -> it.getUsername(new Object[0]).equalsIgnoreCase(Client.getUsername())).collect(Collectors.toList());
                if (selected.size() == 0) {
                    String loggedInName = Client.getLocalPlayer().getName();
                    String loggedInUsername = Client.getUsername();
                    String loggedInPassword = Client.getPassword();
                    AccountStore.addAccount(new Object[]{loggedInName, loggedInUsername, loggedInPassword, null});
                    selected = AccountStore.getAccounts(new Object[]{true}).stream().filter(entry -> entry.getUsername(new Object[0]).equalsIgnoreCase(Client.getUsername())).collect(Collectors.toList());
                    accountSelected = selected.get(0);
                } else {
                    accountSelected = selected.get(0);
                }
                if (Instance.getInstance().getScriptManager().getAccount() == null) {
                    Instance.getInstance().getScriptManager().setAccount(accountSelected);
                }
            }
        } catch (Exception ignored) {}

        org.branovio.core.Account account = Instance.getInstance().getScriptManager().getAccount();

        List<org.branovio.core.Account> accounts = AccountStore.getAccounts(new Object[]{true}).stream().filter(entry -> entry != null && entry.getNickname(new Object[0]) != null).sorted(Comparator.comparing(entry -> entry.getNickname(new Object[0]).toLowerCase())).collect(Collectors.toList());
        accounts.forEach(comboModel::addElement);
        comboModel.addElement(new org.branovio.core.Account(decode(-32268, -17583), "", ""));
        org.branovio.core.Account currentAccount = Instance.getInstance().getScriptManager().getAccount();
        if (currentAccount != null) {
            if (!comboModel.getSelectedItem().equals(account)) {
                comboModel.setSelectedItem(account);
            }
        } else {
            String name = MainFrame.getSettings(new Object[0]).getLastAccountName();
            if (name != null) {
                List<org.branovio.core.Account> savedAccount = AccountStore.getAccounts(new Object[]{true}).stream().filter(entry -> entry.getUsername(new Object[0]).equalsIgnoreCase(name)).collect(Collectors.toList());
                if (savedAccount.size() > 0) {
                    comboModel.setSelectedItem(savedAccount.get(0));
                    Instance.getInstance().getScriptManager().setAccount(savedAccount.get(0));
                }
            }
        }
        if (accountLabel == null) return;
        if (((org.branovio.core.Account) comboModel.getSelectedItem()).getUsername(new Object[0]).equals(decode(-32271, 17085))) {
            accountLabel.setForeground(HIGHLIGHT_COLOR);
            accountComboBox.setForeground(HIGHLIGHT_COLOR);
        }
    }

    static void refreshAccountsOf(Object[] args) {
        ((AccountSelector) args[0]).refreshAccounts(new Object[0]);
    }

    static void applyFilterOf(Object[] args) {
        ((AccountSelector) args[0]).applyFilter(new Object[0]);
    }

    static JComboBox comboBoxOf(Object[] args) {
        return ((AccountSelector) args[0]).accountComboBox;
    }

    static Color highlightColorOf(Object[] args) {
        return HIGHLIGHT_COLOR;
    }

    static JLabel accountLabelOf(Object[] args) {
        return ((AccountSelector) args[0]).accountLabel;
    }

    public static void setStringTable(String[] v) {
        AccountSelector.stringTable = v;
    }

    public static String[] getStringTable() {
        return AccountSelector.stringTable;
    }

    // Unpacks the encoded string table chunk by chunk, then sets up the colours
    static {
        String[] strings = new String[38];
        java.util.Arrays.fill(strings, "");
        String[] table = new String[2];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0010';
        setStringTable(table);
        int offset = -1;
        outer:
        while (true) {
            int key = 55;
            offset++;
            String chunk = data.substring(offset, Math.min(offset + chunkLength, dataLength));
            int phase = -1;
            while (true) {
                int currentPhase = phase;
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int position = 0;
                int currentKey = key;
                boolean checkDone = length != 1;
                while (true) {
                    if (checkDone) {
                        if (length <= position) {
                            String value = new String(chars).intern();
                            switch (currentPhase) {
                                case 0:
                                    strings[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    encodedStrings = strings;
                                    decodedStrings = new String[38];
                                    BACKGROUND_COLOR = new Color(2697513);
                                    HIGHLIGHT_COLOR = new Color(16750661);
                                    break outer;
                                default:
                                    strings[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = "".length();
                                    chunkLength = '\u000e';
                                    offset = -1;
                                    break;
                            }
                            key = 16;
                            offset++;
                            chunk = data.substring(offset, Math.min(offset + chunkLength, dataLength));
                            phase = 0;
                            break;
                        }
                        checkDone = false;
                        continue;
                    }
                    char current = chars[position];
                    int mask;
                    switch (position % 7) {
                        case 0:
                            mask = 20;
                            break;
                        case 1:
                            mask = 7;
                            break;
                        case 2:
                            mask = 113;
                            break;
                        case 3:
                            mask = 29;
                            break;
                        case 4:
                            mask = 35;
                            break;
                        case 5:
                            mask = 17;
                            break;
                        default:
                            mask = 38;
                            break;
                    }
                    chars[position] = (char) (current ^ (currentKey ^ mask));
                    position++;
                    checkDone = true;
                }
            }
        }
    }

    /** Decodes and caches the table string selected by the id, using the given key. */
    private static String decode(int id, int key) {
        int slot = (id ^ 0xffff81e3) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int seed;
            switch (chars.length == 0 ? 0 : chars[0] & 0xff) {
                case 0: seed = 59; break;
                case 1: seed = 207; break;
                case 2: seed = 27; break;
                case 3: seed = 152; break;
                case 4: seed = 146; break;
                case 5: seed = 254; break;
                case 6: seed = 38; break;
                case 7: seed = 248; break;
                case 8: seed = 160; break;
                case 9: seed = 88; break;
                case 10: seed = 75; break;
                case 11: seed = 240; break;
                case 12: seed = 149; break;
                case 13: seed = 101; break;
                case 14: seed = 195; break;
                case 15: seed = 68; break;
                case 16: seed = 237; break;
                case 17: seed = 113; break;
                case 18: seed = 130; break;
                case 19: seed = 214; break;
                case 20: seed = 162; break;
                case 21: seed = 44; break;
                case 22: seed = 246; break;
                case 23: seed = 45; break;
                case 24: seed = 96; break;
                case 25: seed = 233; break;
                case 26: seed = 17; break;
                case 27: seed = 133; break;
                case 28: seed = 179; break;
                case 29: seed = 0; break;
                case 30: seed = 46; break;
                case 31: seed = 79; break;
                case 32: seed = 120; break;
                case 33: seed = 205; break;
                case 34: seed = 118; break;
                case 35: seed = 131; break;
                case 36: seed = 82; break;
                case 37: seed = 15; break;
                case 38: seed = 85; break;
                case 39: seed = 110; break;
                case 40: seed = 22; break;
                case 41: seed = 51; break;
                case 42: seed = 49; break;
                case 43: seed = 159; break;
                case 44: seed = 183; break;
                case 45: seed = 216; break;
                case 46: seed = 70; break;
                case 47: seed = 43; break;
                case 48: seed = 66; break;
                case 49: seed = 199; break;
                case 50: seed = 174; break;
                case 51: seed = 139; break;
                case 52: seed = 221; break;
                case 53: seed = 63; break;
                case 54: seed = 182; break;
                case 55: seed = 125; break;
                case 56: seed = 18; break;
                case 57: seed = 225; break;
                case 58: seed = 37; break;
                case 59: seed = 194; break;
                case 60: seed = 218; break;
                case 61: seed = 114; break;
                case 62: seed = 250; break;
                case 63: seed = 23; break;
                case 64: seed = 9; break;
                case 65: seed = 134; break;
                case 66: seed = 153; break;
                case 67: seed = 156; break;
                case 68: seed = 226; break;
                case 69: seed = 52; break;
                case 70: seed = 224; break;
                case 71: seed = 243; break;
                case 72: seed = 244; break;
                case 73: seed = 209; break;
                case 74: seed = 154; break;
                case 75: seed = 80; break;
                case 76: seed = 91; break;
                case 77: seed = 119; break;
                case 78: seed = 202; break;
                case 79: seed = 238; break;
                case 80: seed = 28; break;
                case 81: seed = 196; break;
                case 82: seed = 212; break;
                case 83: seed = 39; break;
                case 84: seed = 204; break;
                case 85: seed = 36; break;
                case 86: seed = 181; break;
                case 87: seed = 135; break;
                case 88: seed = 77; break;
                case 89: seed = 180; break;
                case 90: seed = 242; break;
                case 91: seed = 97; break;
                case 92: seed = 231; break;
                case 93: seed = 222; break;
                case 94: seed = 157; break;
                case 95: seed = 124; break;
                case 96: seed = 249; break;
                case 97: seed = 87; break;
                case 98: seed = 127; break;
                case 99: seed = 251; break;
                case 100: seed = 104; break;
                case 101: seed = 144; break;
                case 102: seed = 234; break;
                case 103: seed = 92; break;
                case 104: seed = 173; break;
                case 105: seed = 93; break;
                case 106: seed = 111; break;
                case 107: seed = 178; break;
                case 108: seed = 143; break;
                case 109: seed = 145; break;
                case 110: seed = 126; break;
                case 111: seed = 128; break;
                case 112: seed = 53; break;
                case 113: seed = 74; break;
                case 114: seed = 2; break;
                case 115: seed = 197; break;
                case 116: seed = 98; break;
                case 117: seed = 188; break;
                case 118: seed = 138; break;
                case 119: seed = 184; break;
                case 120: seed = 76; break;
                case 121: seed = 5; break;
                case 122: seed = 67; break;
                case 123: seed = 30; break;
                case 124: seed = 7; break;
                case 125: seed = 14; break;
                case 126: seed = 219; break;
                case 127: seed = 58; break;
                case 128: seed = 161; break;
                case 129: seed = 132; break;
                case 130: seed = 12; break;
                case 131: seed = 109; break;
                case 132: seed = 4; break;
                case 133: seed = 228; break;
                case 134: seed = 102; break;
                case 135: seed = 32; break;
                case 136: seed = 223; break;
                case 137: seed = 185; break;
                case 138: seed = 247; break;
                case 139: seed = 227; break;
                case 140: seed = 165; break;
                case 141: seed = 150; break;
                case 142: seed = 20; break;
                case 143: seed = 122; break;
                case 144: seed = 167; break;
                case 145: seed = 94; break;
                case 146: seed = 166; break;
                case 147: seed = 147; break;
                case 148: seed = 187; break;
                case 149: seed = 151; break;
                case 150: seed = 230; break;
                case 151: seed = 252; break;
                case 152: seed = 64; break;
                case 153: seed = 50; break;
                case 154: seed = 41; break;
                case 155: seed = 54; break;
                case 156: seed = 55; break;
                case 157: seed = 163; break;
                case 158: seed = 1; break;
                case 159: seed = 115; break;
                case 160: seed = 16; break;
                case 161: seed = 191; break;
                case 162: seed = 123; break;
                case 163: seed = 210; break;
                case 164: seed = 83; break;
                case 165: seed = 241; break;
                case 166: seed = 220; break;
                case 167: seed = 190; break;
                case 168: seed = 33; break;
                case 169: seed = 57; break;
                case 170: seed = 60; break;
                case 171: seed = 232; break;
                case 172: seed = 8; break;
                case 173: seed = 255; break;
                case 174: seed = 129; break;
                case 175: seed = 189; break;
                case 176: seed = 168; break;
                case 177: seed = 86; break;
                case 178: seed = 217; break;
                case 179: seed = 164; break;
                case 180: seed = 72; break;
                case 181: seed = 245; break;
                case 182: seed = 141; break;
                case 183: seed = 65; break;
                case 184: seed = 21; break;
                case 185: seed = 121; break;
                case 186: seed = 148; break;
                case 187: seed = 48; break;
                case 188: seed = 171; break;
                case 189: seed = 200; break;
                case 190: seed = 84; break;
                case 191: seed = 155; break;
                case 192: seed = 117; break;
                case 193: seed = 211; break;
                case 194: seed = 176; break;
                case 195: seed = 103; break;
                case 196: seed = 186; break;
                case 197: seed = 206; break;
                case 198: seed = 40; break;
                case 199: seed = 108; break;
                case 200: seed = 142; break;
                case 201: seed = 31; break;
                case 202: seed = 61; break;
                case 203: seed = 105; break;
                case 204: seed = 19; break;
                case 205: seed = 90; break;
                case 206: seed = 169; break;
                case 207: seed = 203; break;
                case 208: seed = 56; break;
                case 209: seed = 158; break;
                case 210: seed = 100; break;
                case 211: seed = 239; break;
                case 212: seed = 136; break;
                case 213: seed = 78; break;
                case 214: seed = 11; break;
                case 215: seed = 236; break;
                case 216: seed = 213; break;
                case 217: seed = 172; break;
                case 218: seed = 6; break;
                case 219: seed = 198; break;
                case 220: seed = 99; break;
                case 221: seed = 71; break;
                case 222: seed = 25; break;
                case 223: seed = 95; break;
                case 224: seed = 253; break;
                case 225: seed = 3; break;
                case 226: seed = 26; break;
                case 227: seed = 34; break;
                case 228: seed = 42; break;
                case 229: seed = 106; break;
                case 230: seed = 73; break;
                case 231: seed = 29; break;
                case 232: seed = 112; break;
                case 233: seed = 177; break;
                case 234: seed = 137; break;
                case 235: seed = 69; break;
                case 236: seed = 89; break;
                case 237: seed = 81; break;
                case 238: seed = 201; break;
                case 239: seed = 24; break;
                case 240: seed = 229; break;
                case 241: seed = 107; break;
                case 242: seed = 192; break;
                case 243: seed = 47; break;
                case 244: seed = 140; break;
                case 245: seed = 116; break;
                case 246: seed = 175; break;
                case 247: seed = 235; break;
                case 248: seed = 62; break;
                case 249: seed = 10; break;
                case 250: seed = 170; break;
                case 251: seed = 208; break;
                case 252: seed = 215; break;
                case 253: seed = 13; break;
                case 254: seed = 35; break;
                default: seed = 193; break;
            }
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char current = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }
}
