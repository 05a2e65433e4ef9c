package org.branovio.api.methods.tabs;

import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.event.KeyboardEvent;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * Reads and opens the side-panel tabs.
 */
public class Tabs {

    // The logout button's component in the logout tab
    private static final int LOGOUT_BUTTON = 8;

    private Tabs() {
    }

    private static final Tabs TABS = new Tabs();

    public static Tabs getTabs() {
        return TABS;
    }

    /**
     * @return whether the tab's interface is shown
     */
    public static boolean isOpen(Tab tab) {
        WidgetChild panel = Widgets.getWidgetChild(tab.getWidgetId(), 0);
        return panel != null && panel.isVisible();
    }

    /**
     * @return the first tab whose interface is shown, or null
     */
    public static Tab getOpen() {
        for (Tab tab : Tab.values()) {
            if (isOpen(tab)) {
                return tab;
            }
        }
        return null;
    }

    /**
     * @return whether the tab has no usable button, as while its panel is locked
     */
    public static boolean isDisabled(Tab tab) {
        WidgetChild button = getButton(tab);
        return button == null || button.isHidden();
    }

    public static boolean open(Tab tab) {
        if (isOpen(tab)) {
            return true;
        }
        WidgetChild button = getButton(tab);
        if (button == null || button.isHidden() || !button.interact(tab.getAction())) {
            return false;
        }
        return MethodProvider.sleepUntil(() -> isOpen(tab), 1200);
    }

    /**
     * Opens the tab with its function key, or with its button where the game binds it none.
     */
    public static boolean openWithFKey(Tab tab) {
        if (isOpen(tab)) {
            return true;
        }
        if (tab.getFunctionKey() == 0) {
            return open(tab);
        }
        new KeyboardEvent("", false).pressSpecialKey(tab.getFunctionKey());
        return MethodProvider.sleepUntil(() -> isOpen(tab), 1200);
    }

    /**
     * Clicks the logout button of the logout tab.
     */
    public static boolean logout() {
        if (!open(Tab.LOGOUT)) {
            return false;
        }
        WidgetChild button = Widgets.getWidgetChild(Tab.LOGOUT.getWidgetId(), LOGOUT_BUTTON);
        return button != null && button.isVisible() && button.interact();
    }

    private static WidgetChild getButton(Tab tab) {
        return Widgets.getMatchingWidget(w -> w.isVisible() && w.hasAction(tab.getAction()));
    }
}
