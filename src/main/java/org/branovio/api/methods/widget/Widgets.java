package org.branovio.api.methods.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.branovio.api.Client;
import org.branovio.api.methods.filter.Filter;
import org.branovio.api.wrappers.cache.HashTable;
import org.branovio.api.wrappers.cache.nodes.NodeWrapper;
import org.branovio.api.wrappers.cache.nodes.WidgetNode;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * Builds {@link Widget}s from the client's interface table and finds their components.
 */
public class Widgets {

    private static final Map<Integer, Widget> widgets = new ConcurrentHashMap<>();

    private Widgets() {
    }

    private static final Widgets WIDGETS = new Widgets();

    public static Widgets getWidgetsInstance() {
        return WIDGETS;
    }

    /**
     * @return whether a modal interface (a bank, a shop...) is mounted over the game view
     */
    public static boolean isOpen() {
        return !getOpenModals().isEmpty();
    }

    /**
     * Closes every modal interface through its close button.
     */
    public static void closeAll() {
        for (int id : getOpenModals()) {
            Widget widget = getWidget(id);
            if (widget != null) {
                widget.close();
            }
        }
    }

    // The ids of the modal interfaces mounted over the game view
    private static List<Integer> getOpenModals() {
        List<Integer> modals = new ArrayList<>();
        HashTable nodes = Client.getWidgetNodes();
        for (NodeWrapper bucket : nodes == null ? new NodeWrapper[0] : nodes.getNodes()) {
            for (NodeWrapper node = bucket.getNext(); node != null && node.getReference() != bucket.getReference(); node = node.getNext()) {
                WidgetNode widgetNode = new WidgetNode(node.getReference());
                if (widgetNode.getType() == WidgetNode.MODAL) {
                    modals.add(widgetNode.getID());
                }
            }
        }
        return modals;
    }

    /**
     * @param id the interface group
     * @return the group, reused while its children are unchanged and it is under a second old; null if not loaded
     */
    public static Widget getWidget(int id) {
        Object[][] groups = Client.getWidgets();
        if (groups == null || id < 0 || id >= groups.length || groups[id] == null) {
            return null;
        }
        Object[] references = groups[id];
        Widget widget = widgets.get(id);
        if (widget == null || !widget.checkValidity(references)) {
            widget = new Widget(id);
            for (int i = 0; i < references.length; i++) {
                if (references[i] != null) {
                    widget.addWidgetChild(i, new WidgetChild(references[i], i));
                }
            }
            widgets.put(id, widget);
        }
        return widget;
    }

    public static WidgetChild getWidgetChild(int parent, int child) {
        Widget widget = getWidget(parent);
        return widget == null ? null : widget.getChild(child);
    }

    public static WidgetChild getWidgetChild(int parent, int child, int grandChild) {
        WidgetChild widgetChild = getWidgetChild(parent, child);
        return widgetChild == null ? null : widgetChild.getChild(grandChild);
    }

    /**
     * @return the first component of any loaded interface, children before their own children, that matches
     */
    public static WidgetChild getMatchingWidget(Filter<WidgetChild> filter) {
        Object[][] groups = Client.getWidgets();
        for (int id = 0; groups != null && id < groups.length; id++) {
            Widget widget = getWidget(id);
            if (widget == null) {
                continue;
            }
            for (WidgetChild child : widget.getChildren()) {
                if (filter.match(child)) {
                    return child;
                }
                for (WidgetChild grandChild : child.getChildren()) {
                    if (grandChild != null && filter.match(grandChild)) {
                        return grandChild;
                    }
                }
            }
        }
        return null;
    }
}
