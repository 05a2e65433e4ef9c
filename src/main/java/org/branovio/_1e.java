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
class _1e extends JPanel {

    final String _0_2;
    final _04 _9_2;

    _1e(_04 script, String tag) {
        this._9_2 = script;
        this._0_2 = tag;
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

    _04 _0_3(Object[] args) {
        return _9_2;
    }

    String _1_2(Object[] args) {
        return _0_2;
    }
}
