package org.branovio.api.methods.prayer;

import java.util.ArrayList;
import java.util.List;

import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.settings.PlayerSettings;
import org.branovio.api.methods.tabs.Tab;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * The class that implements the Prayers api.
 */
public class Prayers {

    /**
     * The widget group of the Prayer tab
     */
    private static final int PRAYER_WIDGET_GROUP = 541;

    /**
     * The config to check if quick prayer is active
     */
    private static final int QUICK_PRAYER_CONFIG = 375;

    /**
     * The widget group containing the quick prayer button
     */
    private static final int QUICK_PRAYER_WIDGET_GROUP = 160;

    /**
     * The widget child of the quick prayer button
     */
    private static final int QUICK_PRAYER_WIDGET_CHILD = 15;

    /**
     * The config used for the prayers
     */
    private static final int PRAYER_CONFIG = 83;

    /**
     * The instance for this class
     */
    private static Prayers instance;

    /**
     * @deprecated This should not be used or instantiated
     */
    @Deprecated
    public Prayers() {

    }

    /**
     * Gets the instance of this class
     *
     * @return The current Prayers instance
     */
    @Deprecated
    public static Prayers getPrayersInstance() {
        if (instance == null) {
            instance = new Prayers();
        }
        return instance;
    }

    /**
     * Checks if the specified prayer is active
     *
     * @param prayer The prayer to check
     * @return true if the specified prayer is active
     */
    public static boolean isActive(Prayer prayer) {
        // Any set bit shared between the config and the prayer's mask counts as active; for
        // example, config 6 with mask 4 gives 4, so the prayer is active.
        return (PlayerSettings.getConfig(PRAYER_CONFIG) & prayer.getSetting()) != 0;
    }

    /**
     * Opens the prayer tab
     *
     * @return true if the prayer tab was opened successfully
     */
    public static boolean openTab() {
        Tab currentTab = Tabs.getOpen();
        // No click is made when the tab is already showing.
        if (currentTab != Tab.PRAYER) {
            currentTab = Tab.PRAYER;
            return Tabs.open(currentTab);
        }

        return true;
    }

    /**
     * Checks if the prayer tab is open
     *
     * @return true if the prayer tab is open
     */
    public static boolean isOpen() {
        return Tabs.getOpen() == Tab.PRAYER;
    }

    /**
     * Checks if quick prayers are turned on
     *
     * @return true if quick prayers are turned on
     */
    public static boolean isQuickPrayerActive() {
        // Only the lowest bit matters: config 3 means active, config 2 means inactive.
        return (PlayerSettings.getConfig(QUICK_PRAYER_CONFIG) & 1) != 0;
    }

    /**
     * Gets the active prayers
     *
     * @return an array of the active prayers, the array size will be 0 if no prayers are active
     */
    public static Prayer[] getActive() {
        int currentSetting = PlayerSettings.getConfig(PRAYER_CONFIG);
        List<Prayer> prayers = new ArrayList<>();

        // The order follows the declaration order of Prayer, not the order of activation.
        for (Prayer prayer : Prayer.values()) {
            if ((currentSetting & prayer.getSetting()) != 0) {
                prayers.add(prayer);
            }
        }

        return prayers.toArray(new Prayer[prayers.size()]);
    }

    /**
     * Gets the widget child of the specified prayer
     *
     * @param prayer the prayer
     * @return the widget contained within the prayer tab of the specified prayer
     */
    public static WidgetChild getWidgetChild(Prayer prayer) {
        return Widgets.getWidgetChild(PRAYER_WIDGET_GROUP, prayer.getChildIndex(), 0);
    }

    /**
     * Toggles quick prayers
     *
     * @param active what we want the quick prayers to be set to
     * @return true if the quick prayers already match the wanted state, otherwise whether the quick prayer button was interacted with
     */
    public static boolean toggleQuickPrayer(boolean active) {
        // The button flips state on every interaction, so clicking while already in the wanted
        // state would undo it.
        if (isQuickPrayerActive() == active) {
            return true;
        }
        // The quick prayer button sits outside the prayer tab's widget group, so no tab is opened
        // first.
        return Widgets.getWidgetChild(QUICK_PRAYER_WIDGET_GROUP, QUICK_PRAYER_WIDGET_CHILD).interact();
    }

    /**
     * Toggles a prayer
     *
     * @param active if true then the prayer will turn on, if false then the prayer will turn off
     * @param prayer the prayer to toggle
     * @return true if the prayer already matches the wanted state, otherwise whether the prayer tab was opened and the prayer was interacted with
     */
    public static boolean toggle(boolean active, Prayer prayer) {
        if (isActive(prayer) == active) {
            return true;
        }
        // The prayer widget is only reachable on the prayer tab. Fail here without clicking if the
        // tab could not be shown.
        if (!openTab()) {
            return false;
        }
        return getWidgetChild(prayer).interact();
    }

    /**
     * Flicks a prayer
     * @param prayer The prayer to flick
     * @param delay The delay between activating and deactivating the prayer
     * @return the result of deactivating the prayer
     */
    public static boolean flick(Prayer prayer, int delay) {
        // Activation already opens the tab itself, so the extra openTab call only short-circuits
        // early. The sleep also runs when the prayer was already on, because toggle then reports
        // success.
        if (openTab() && toggle(true, prayer)) {
            MethodProvider.sleep(delay);
        }
        // The prayer is always turned off, even if activating it failed
        return toggle(false, prayer);
    }
}
