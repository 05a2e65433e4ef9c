package org.branovio;

import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.branovio.core.Instance;

/**
 * One script of the script browser, tagged with its category: its button starts it on the selected
 * account (or opens the account list when none is selected), its description opens its page.
 */
class ScriptEntryPanel extends JPanel {

    final String category;
    final _04 script;

    ScriptEntryPanel(_04 script, String tag) {
        this.script = script;
        this.category = tag;
        setLayout(new MigLayout("", "[grow]", ""));
        setMaximumSize(new Dimension(10000, 60));
        JButton start = new JButton(script._6_2() + " " + script.getVersion());
        start.setFont(_2K._0g_2.deriveFont(15.0F));
        start.setFocusPainted(false);
        start.addActionListener(e -> {
            if (!AccountSelector.isAccountSelected(new Object[0])) {
                AccountSelector.showPopup(new Object[0]);
                return;
            }
            AccountSelector.hideSelector(new Object[0]);
            Instance.getInstance().getScriptManager().start(script);
        });
        JLabel description = new JLabel(script._5_2() + " " + script._4_2());
        description.setFont(_2K._0g_2.deriveFont(13.0F));
        description.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        description.addMouseListener(new ClickListener(this));
        add(start, "growx, wrap");
        add(description, "growx");
    }

    _04 getScript(Object[] args) {
        return script;
    }

    String getCategory(Object[] args) {
        return category;
    }
}
