package org.branovio;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.branovio.api.Client;
import org.branovio.core.Instance;

/**
 * The menu bar: the windows; toggles for rendering, script paint, always-on-top and the menu bar itself; one for each overlay.
 * Each toggle shows the live state when its menu opens.
 */
class ClientMenuBar extends JMenuBar {

    ClientMenuBar() {
        JMenu windows = new JMenu("Client");
        for (ClientAction action : new ClientAction[]{new ScriptBrowserAction(), new AccountsAction(), new SettingsAction()}) {
            windows.add(new JMenuItem(action));
        }
        add(windows);

        JMenu view = new JMenu("View");
        toggle(view, "Rendering", () -> !Client.isRenderingDisabled()).addActionListener(new ToggleRenderingAction());
        toggle(view, "Paint", Instance::shouldDrawScriptPaint).addActionListener(new TogglePaintAction());
        ToggleMenuItem onTop = toggle(view, "Always on top", () -> MainFrame.getSettings(new Object[0]).isAlwaysOnTop());
        onTop.addActionListener(e -> {
            MainFrame.getSettings(new Object[0]).setAlwaysOnTop(onTop.isSelected());
            MainFrame.applyAlwaysOnTop(new Object[]{onTop.isSelected()});
        });
        ToggleMenuItem menuBar = toggle(view, "Menu bar", () -> MainFrame.isMenuBarShown(new Object[0]));
        menuBar.addActionListener(e -> {
            MainFrame.getSettings(new Object[0]).setMenuBarShown(menuBar.isSelected());
            MainFrame.setMenuBarShown(new Object[]{menuBar.isSelected()});
        });
        add(view);

        JMenu overlays = new JMenu("Overlays");
        overlay(overlays, 1, PaintManager::isEnabled1, PaintManager::setEnabled1);
        overlay(overlays, 2, PaintManager::isEnabled2, PaintManager::setEnabled2);
        overlay(overlays, 4, PaintManager::isEnabled4, PaintManager::setEnabled4);
        overlay(overlays, 6, PaintManager::isEnabled6, PaintManager::setEnabled6);
        overlay(overlays, 7, PaintManager::isEnabled7, PaintManager::setEnabled7);
        overlay(overlays, 8, PaintManager::isEnabled8, PaintManager::setEnabled8);
        overlay(overlays, 9, PaintManager::isEnabled9, PaintManager::setEnabled9);
        overlay(overlays, 10, PaintManager::isEnabled10, PaintManager::setEnabled10);
        overlay(overlays, 11, PaintManager::isEnabled11, PaintManager::setEnabled11);
        overlay(overlays, 12, PaintManager::isEnabled12, PaintManager::setEnabled12);
        overlay(overlays, 13, PaintManager::isEnabled13, PaintManager::setEnabled13);
        add(overlays);
    }

    private static void overlay(JMenu menu, int number, Predicate<Object[]> enabled, Consumer<Object[]> setEnabled) {
        ToggleMenuItem item = toggle(menu, "Overlay " + number, () -> enabled.test(new Object[0]));
        item.addActionListener(e -> setEnabled.accept(new Object[]{item.isSelected()}));
    }

    // Adds a toggle to the menu; it takes the state again each time the menu opens.
    private static ToggleMenuItem toggle(JMenu menu, String text, BooleanSupplier state) {
        ToggleMenuItem item = new ToggleMenuItem(text);
        item.setSelected(state.getAsBoolean());
        menu.addChangeListener(e -> {
            if (menu.isSelected()) {
                item.setSelected(state.getAsBoolean());
            }
        });
        menu.add(item);
        return item;
    }
}
