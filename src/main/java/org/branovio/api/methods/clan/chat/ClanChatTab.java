package org.branovio.api.methods.clan.chat;

import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * The views of the clan tab: the button that selects each one (707) and the interface it shows.
 */
public enum ClanChatTab {
    CHAT_CHANNEL(8, 7);

    private final Button button;
    private final int contentGroup;

    ClanChatTab(int buttonChild, int contentGroup) {
        this.button = new Button(buttonChild);
        this.contentGroup = contentGroup;
    }

    public Button getTab() {
        return button;
    }

    /** @return whether the view's interface is showing */
    public boolean isSelected() {
        WidgetChild content = Widgets.getWidgetChild(contentGroup, 0);
        return content != null && content.isVisible();
    }

    /** The button of a view in the clan tab. */
    public static final class Button {

        private static final int CLAN_TAB_GROUP = 707;
        private final int child;

        Button(int child) {
            this.child = child;
        }

        public WidgetChild getTab() {
            return Widgets.getWidgetChild(CLAN_TAB_GROUP, child);
        }
    }
}
