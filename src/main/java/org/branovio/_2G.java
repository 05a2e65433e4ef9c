package org.branovio;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.branovio.api.Client;
import org.branovio.core.Instance;

/**
 * The menu bar: the windows, and toggles for rendering, script paint, always-on-top and the menu bar itself.
 */
class _2G extends JMenuBar {

    _2G() {
        JMenu windows = new JMenu("Client");
        for (_19 action : new _19[]{new _1a(), new _1q(), new _1C()}) {
            windows.add(new JMenuItem(action));
        }
        add(windows);

        JMenu view = new JMenu("View");
        ToggleMenuItem rendering = new ToggleMenuItem("Rendering");
        rendering.setSelected(!Client.isRenderingDisabled());
        rendering.addActionListener(new _15());
        view.add(rendering);
        ToggleMenuItem paint = new ToggleMenuItem("Paint");
        paint.setSelected(Instance.shouldDrawScriptPaint());
        paint.addActionListener(new _12());
        view.add(paint);
        ToggleMenuItem onTop = new ToggleMenuItem("Always on top");
        onTop.setSelected(MainFrame.getSettings(new Object[0])._8_3());
        onTop.addActionListener(e -> {
            MainFrame.getSettings(new Object[0])._0e_2(onTop.isSelected());
            MainFrame.applyAlwaysOnTop(new Object[]{onTop.isSelected()});
        });
        view.add(onTop);
        ToggleMenuItem menuBar = new ToggleMenuItem("Menu bar");
        menuBar.setSelected(true);
        menuBar.addActionListener(e -> {
            MainFrame.getSettings(new Object[0])._0g_2(menuBar.isSelected());
            MainFrame.setFlagAndUpdateMenu(new Object[]{menuBar.isSelected()});
        });
        view.add(menuBar);
        add(view);
    }
}
