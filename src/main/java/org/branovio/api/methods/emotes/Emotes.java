package org.branovio.api.methods.emotes;

import org.branovio.api.input.Mouse;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.tabs.Tab;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * This class provides methods for performing emotes.
 *
 */
public class Emotes {

    public static final int PARENT_WIDGET_ID = 216, CHILD_WIDGET_ID = 1;

    private static final WidgetChild[] emoteWidgets = new WidgetChild[Emote.values().length];
    private static WidgetChild emoteContainer = null;

    private static long emoteWidgetsTime = 0L, containerTime = 0L, childTime = 0L;

    private static Emotes instance;

    @Deprecated
    public Emotes() {
    }

    @Deprecated
    public static Emotes getEmotes() {
        return instance == null ? instance = new Emotes() : instance;
    }

    /**
     * Gets the WidgetChild which contains all the emote icons.
     *
     * @return The WidgetChild that is the parent of the emote icons.
     */
    public static WidgetChild getEmoteContainer() {
        // The widget lookup is cached for 5000 ms; a null result is looked up again on the next
        // call.
        if (emoteContainer == null || System.currentTimeMillis() - containerTime > 5000) {
            emoteContainer = Widgets.getWidgetChild(PARENT_WIDGET_ID, CHILD_WIDGET_ID);

            containerTime = System.currentTimeMillis();
        }

        return emoteContainer;
    }

    /**
     * Caches the widgets when the widget parent is found with the emotes on it.
     */
    private static void cacheEmoteWidgets() {
        WidgetChild emoteContainer = getEmoteContainer();

        if (emoteContainer != null) {
            for (Emote emote : Emote.values()) {
                // Slots are indexed by childwidget, so each Emote's childwidget must be below
                // Emote.values().length or this throws.
                emoteWidgets[emote.childwidget] = emoteContainer.getChild(emote.childwidget);
            }
        }

        // The time is stamped even when the container was missing; getEmoteWidgets still retries while
        // slot 0 is null.
        emoteWidgetsTime = System.currentTimeMillis();
    }

    /**
     * Gets the WidgetChildren of all the emote icons.
     *
     * @return A list of emote WidgetChildren.
     */
    public static WidgetChild[] getEmoteWidgets() {
        // Only slot 0 is checked for null, so other empty slots wait for the 5000 ms refresh;
        // getEmoteChild covers single emotes.
        if (emoteWidgets[0] == null || System.currentTimeMillis() - emoteWidgetsTime > 5000) {
            cacheEmoteWidgets();
        }

        return emoteWidgets;
    }

    /**
     * Grabs the emote widget for the required emote.
     *
     * @param emote The emote the get the widget for.
     * @return The emote widget.
     */
    public static WidgetChild getEmoteChild(Emote emote) {
        // childTime is one shared time for all emotes, so refreshing any emote resets the 5000 ms
        // window for every slot.
        if (emoteWidgets[emote.childwidget] == null || System.currentTimeMillis() - childTime > 5000) {
            childTime = System.currentTimeMillis();
            WidgetChild container = getEmoteContainer();
            emoteWidgets[emote.childwidget] = container == null ? null : container.getChild(emote.childwidget);
        }

        return emoteWidgets[emote.childwidget];
    }

    /**
     * Opens the emotes tab.
     *
     * @return If the tab was opened successfully.
     */
    public static boolean openTab() {
        return Tabs.open(Tab.EMOTES);
    }

    /**
     * Checks if the emotes tab is open.
     *
     * @return True if the emotes tab is the one currently open.
     */
    public static boolean isTabOpen() {
        return Tabs.getOpen() == Tab.EMOTES;
    }

    /**
     * Performs the required emote.
     *
     * @param emote The emote to perform.
     * @return      If the emote was performed successfully.
     */
    public static boolean doEmote(Emote emote) {
        if (!isTabOpen()) {
            openTab();
        }

        WidgetChild emoteContainer = getEmoteContainer();
        WidgetChild emoteChild = getEmoteChild(emote);

        // The result of openTab is not checked; a missing widget ends the call here with false.
        if (emoteContainer == null || emoteChild == null) {
            return false;
        }

        if (!emoteContainer.getRectangle().contains(emoteChild.getRectangle())) {
            Mouse.move(emoteContainer.getRectangle());
            MethodProvider.sleep(200, 400);
            // The scroll direction comes from whether the icon sits above the container's top.
            // Scrolling stops once the icon is fully inside the container, or after 2000 ms.
            Mouse.scrollUntil(emoteChild.getY() < emoteContainer.getY(), 2000, () -> emoteContainer.getRectangle().contains(emoteChild.getRectangle()));
            MethodProvider.sleep(250, 500);
        }

        // Containment is checked again because the scroll may time out with the icon still out of
        // view.
        return emoteContainer.getRectangle().contains(emoteChild.getRectangle()) && emoteChild.interact();
    }

    /**
     * Does a random emote.
     *
     * @return If an emote was performed successfully.
     */
    public static boolean doRandomEmote() {
        return doEmote(Emote.forChildWidgetId(Calculations.random(1, 21)));
    }

}
