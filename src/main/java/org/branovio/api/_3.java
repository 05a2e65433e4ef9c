package org.branovio.api;

import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * A widget query: criteria on a widget child's actions, text, size and interface group; {@link #_1_2()}
 * answers the first visible widget child that meets them all.
 */
public class _3 {

    private final Filter<WidgetChild> filter;

    private _3(Filter<WidgetChild> filter) {
        this.filter = filter;
    }

    /** @return a query that matches any widget child */
    public static _3 _0_2() {
        return new _3(child -> true);
    }

    private _3 with(Filter<WidgetChild> criterion) {
        return new _3(filter.and(criterion));
    }

    /** Keeps children that have the action. */
    public _3 _0_6(String action) {
        return with(child -> child.hasAction(action));
    }

    /** Keeps children whose text holds the text and that have the action. */
    public _3 _0_5(String text, String action) {
        return _1_3(text)._0_6(action);
    }

    /** Keeps children of that width and height. */
    public _3 _0_8(int width, int height) {
        return with(child -> child.getWidth() == width && child.getHeight() == height);
    }

    /** Keeps children of the interface group that the parent query's match is in. */
    public _3 _0_2(_3 parent) {
        return with(child -> {
            WidgetChild match = parent._1_2();
            return match != null && match.getParentID() == child.getParentID();
        });
    }

    /** Keeps children whose text holds the text. */
    public _3 _1_3(String text) {
        return with(child -> child.getText() != null && child.getText().contains(text));
    }

    /** @return the finished query */
    public _3 _0_9() {
        return this;
    }

    /** @return the first visible widget child that matches, or null */
    public WidgetChild _1_2() {
        return Widgets.getMatchingWidget(filter.and(WidgetChild::isVisible));
    }
}
