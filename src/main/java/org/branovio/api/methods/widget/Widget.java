package org.branovio.api.methods.widget;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.branovio.api.methods.MethodProvider;
import org.branovio.api.wrappers.widgets.WidgetChild;

public class Widget {

    private final int widgetId;
    private final HashMap<Integer, WidgetChild> childrenById;
    private long createdAt = 0;
    private static final String CLOSE_ACTION = "";

    public Widget(int id) {
        this.widgetId = id;
        this.childrenById = new HashMap<>();
        this.createdAt = System.currentTimeMillis();
    }

    public void addWidgetChild(int id, WidgetChild child) {
        childrenById.put(id, child);
    }

    /**
     * Gets a widget child with a given child ID
     *
     * @param id the id of the child
     * @return the widget child, null if one cannot be found
     */
    public WidgetChild getChild(int id) {
        return childrenById.getOrDefault(id, null);
    }

    /**
     * Gets all of the widget children
     *
     * @return the widget children
     */
    public List<WidgetChild> getChildren() {
        return childrenById.keySet().stream().map(childrenById::get).collect(Collectors.toList());
    }

    /**
     * The widget ID
     *
     * @return the ID
     */
    public int getID() {
        return widgetId;
    }

    /**
     * Closes the widget
     */
    public void close() {
        for (WidgetChild child : getChildren()) {
            if (child.getActionType() == 3) {
                child.interact(CLOSE_ACTION);
                MethodProvider.sleep(600, 900);
                break;
            }
        }
    }

    public boolean isVisible() {
        for (WidgetChild child : getChildren()) {
            if (child.isVisible())
                return true;
        }
        return false;
    }

    /**
     * Checks the cached children against the given references, updating any that changed.
     * Invalid once the widget is older than one second.
     */
    public boolean checkValidity(Object[] childrenReferences) {
        if (System.currentTimeMillis() - createdAt > 1000) {
            childrenById.clear();
            return false;
        }
        List<WidgetChild> children = getChildren();
        if (children != null && childrenReferences != null && childrenReferences.length == children.size()) {
            for (int i = 0; i < childrenReferences.length; i++) {
                WidgetChild child = children.get(i);
                if (child != null && childrenReferences[i] != null) {
                    if (!child.getReference().equals(childrenReferences[i]))
                        child.updateReference(childrenReferences[i]);
                    continue;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return Integer.toString(widgetId);
    }
}
