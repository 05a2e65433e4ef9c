package org.branovio.api.wrappers.cache.nodes;

/**
 * The node that mounts an interface under a component.
 */
public class WidgetNode extends NodeWrapper {

    private static final String ID_HOOK = "WidgetNode.id";

    private static final String TYPE_HOOK = "WidgetNode.type";

    /**
     * The type of a node whose interface is modal (it takes the game view's input).
     */
    public static final int MODAL = 0;

    public WidgetNode(Object reference) {
        super(reference);
    }

    /**
     * @return the id of the mounted interface
     */
    public int getID() {
        return (Integer) read(ID_HOOK, reference);
    }

    /**
     * @return how the interface is mounted ({@link #MODAL}...), -1 while it can't be read
     */
    public int getType() {
        Object type = read(TYPE_HOOK, reference);
        return type == null ? -1 : (Integer) type;
    }
}
