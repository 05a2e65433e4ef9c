package org.branovio.api;

import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * A widget query: criteria on a widget child's actions, text, size and interface group; {@link #findFirst()}
 * answers the first visible widget child that meets them all.
 */
public class WidgetQuery {

    private final Filter<WidgetChild> filter;

    private WidgetQuery(Filter<WidgetChild> filter) {
        this.filter = filter;
    }

    /** @return a query that matches any widget child */
    public static WidgetQuery any() {
        return new WidgetQuery(child -> true);
    }

    private WidgetQuery with(Filter<WidgetChild> criterion) {
        return new WidgetQuery(filter.and(criterion));
    }

    /** Keeps children that have the action. */
    public WidgetQuery withAction(String action) {
        return with(child -> child.hasAction(action));
    }

    /** Keeps children whose text holds the text and that have the action. */
    public WidgetQuery withTextAndAction(String text, String action) {
        return withText(text).withAction(action);
    }

    /** Keeps children of that width and height. */
    public WidgetQuery withSize(int width, int height) {
        return with(child -> child.getWidth() == width && child.getHeight() == height);
    }

    /** Keeps children of the interface group that the parent query's match is in. */
    public WidgetQuery inGroupOf(WidgetQuery parent) {
        return with(child -> {
            WidgetChild match = parent.findFirst();
            return match != null && match.getParentID() == child.getParentID();
        });
    }

    /** Keeps children whose text holds the text. */
    public WidgetQuery withText(String text) {
        return with(child -> child.getText() != null && child.getText().contains(text));
    }

    /** @return the finished query */
    public WidgetQuery build() {
        return this;
    }

    /** @return the first visible widget child that matches, or null */
    public WidgetChild findFirst() {
        return Widgets.getMatchingWidget(filter.and(WidgetChild::isVisible));
    }
}
