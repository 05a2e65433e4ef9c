package org.branovio.api.methods.tabs;

import java.awt.event.KeyEvent;

/**
 * The side-panel tabs: the interface each one shows, the action of its tab button and the function
 * key the game binds to it by default (0 where it binds none).
 */
public enum Tab {
    INVENTORY(149, "Inventory", 0),
    EQUIPMENT(387, "Worn Equipment", KeyEvent.VK_F4),
    PRAYER(541, "Prayer", KeyEvent.VK_F5),
    CLAN(7, "Chat-channel", KeyEvent.VK_F7),
    FRIENDS(429, "Friends List", KeyEvent.VK_F8),
    EMOTES(216, "Emotes", KeyEvent.VK_F11),
    LOGOUT(182, "Logout", 0);

    private final int widgetId;
    private final String action;
    private final int functionKey;

    Tab(int widgetId, String action, int functionKey) {
        this.widgetId = widgetId;
        this.action = action;
        this.functionKey = functionKey;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public String getAction() {
        return action;
    }

    public int getFunctionKey() {
        return functionKey;
    }
}
