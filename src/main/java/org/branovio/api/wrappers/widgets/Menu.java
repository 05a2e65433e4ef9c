package org.branovio.api.wrappers.widgets;

import java.awt.Rectangle;

import org.branovio.api.Client;
import org.branovio.api.input.Mouse;
import org.branovio.api.methods.MethodProvider;

/**
 * The game's right-click menu. The client lists its entries bottom first, so the last one is the
 * default (left-click) action.
 */
public class Menu {

    private static final int HEADER_HEIGHT = 19;

    private static final int ENTRY_HEIGHT = 15;

    // How far beside the menu the mouse goes to close it
    private static final int CLEARANCE = 40;

    private Menu() {
    }

    private static final Menu MENU = new Menu();

    public static Menu getMenu() {
        return MENU;
    }

    /**
     * @return the action a left click performs, or null when the menu is empty
     */
    public static String getDefaultAction() {
        return getAction(Client.getMenuCount() - 1);
    }

    /**
     * @return the index of the first entry with the given action (ignoring case), or -1
     */
    public static int indexOf(String action) {
        for (int i = Client.getMenuCount() - 1; i >= 0; i--) {
            String entry = getAction(i);
            if (entry != null && entry.equalsIgnoreCase(action)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clicks the entry with the given action in the open menu.
     */
    public static boolean clickAction(String action) {
        int index = indexOf(action);
        if (!Client.isMenuOpen() || index < 0) {
            return false;
        }
        int row = Client.getMenuCount() - 1 - index;
        Rectangle entry = new Rectangle(Client.getMenuX(), Client.getMenuY() + HEADER_HEIGHT + row * ENTRY_HEIGHT,
                Client.getMenuWidth(), ENTRY_HEIGHT);
        return Mouse.click(entry);
    }

    public static boolean isVisible() {
        return Client.isMenuOpen();
    }

    /**
     * @return whether an entry's target, without its colour tags, contains the name
     */
    public static boolean containsObject(String name) {
        String[] targets = Client.getMenuTargets();
        for (int i = 0; name != null && targets != null && i < Math.min(targets.length, Client.getMenuCount()); i++) {
            if (targets[i] != null && targets[i].replaceAll("<[^>]*>", "").contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the open menu by moving the mouse clear of it, beside it.
     */
    public static boolean close() {
        if (!isVisible()) {
            return true;
        }
        int x = Client.getMenuX() > CLEARANCE ? Client.getMenuX() - CLEARANCE : Client.getMenuX() + Client.getMenuWidth() + CLEARANCE / 2;
        Mouse.move(new Rectangle(x, Client.getMenuY(), CLEARANCE / 2, HEADER_HEIGHT));
        return MethodProvider.sleepUntil(() -> !isVisible(), 600);
    }

    private static String getAction(int index) {
        String[] actions = Client.getMenuActions();
        return actions != null && index >= 0 && index < actions.length ? actions[index] : null;
    }
}
