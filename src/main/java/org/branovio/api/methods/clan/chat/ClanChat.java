package org.branovio.api.methods.clan.chat;

import java.util.Arrays;

import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.tabs.Tab;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * A helper to handle the clan chat.
 */
public class ClanChat {

    /**
     * Opens the clan tab and selects the given {@link ClanChatTab}.
     *
     * @param tab the tab
     * @return true if the chat was opened, false otherwise
     */
    public static boolean openChatTab(ClanChatTab tab) {

        // Pause after opening so the clan tab can render before its widgets are checked.
        if (!Tabs.isOpen(Tab.CLAN)) {
            Tabs.open(Tab.CLAN);
            MethodProvider.sleep(350, 650);
        }

        if (!tab.isSelected()) {
            // Open the tab at the correct view
            WidgetChild tabWidget = tab.getTab().getTab();
            if (tabWidget != null && tabWidget.isVisible()) {
                if (tabWidget.interact()) {
                    // Waits up to 2500 ms, polling every 500 ms; false if the tab never reports
                    // selected.
                    return MethodProvider.sleepUntil(tab::isSelected, 2500, 500);
                }
            }
        } else {
            return true;
        }
        // Reached when the tab widget is missing, hidden or the click failed; there is no retry.
        return false;
    }

    /**
     * Returns true if the clans chat is open and the given tab is selected.
     *
     * @param tab the tab
     * @return true if the chat is open, false otherwise
     */
    public static boolean isOpen(ClanChatTab tab) {
        return Tabs.isOpen(Tab.CLAN) && tab.isSelected();
    }

    /**
     * Returns the selected tab.
     *
     * @return the selected tab
     */
    public static ClanChatTab getSelected() {
        // Null when no tab is selected; if several report selected, the first in declaration order
        // wins.
        return Arrays.stream(ClanChatTab.values()).filter(ClanChatTab::isSelected).findFirst().orElse(null);
    }
}
