package org.branovio.api.wrappers.cache.nodes;

import org.branovio.FieldRegistry;

/**
 * Wraps a node of one of the game's linked lists or hash tables.
 */
public class NodeWrapper {

    private static final String NEXT_HOOK = "NodeWrapper.next";

    private static final String UID_HOOK = "NodeWrapper.uid";

    protected Object reference;

    public NodeWrapper(Object reference) {
        this.reference = reference;
    }

    /**
     * Reads a hooked field of a game object through the hook registry.
     */
    protected static Object read(String hookKey, Object instance) {
        return FieldRegistry.getFieldRef(new Object[]{hookKey}).computeValue(new Object[]{instance});
    }

    public Object getReference() {
        return reference;
    }

    public void updateReference(Object reference) {
        this.reference = reference;
    }

    public NodeWrapper getNext() {
        Object next = read(NEXT_HOOK, reference);
        return next == null ? null : new NodeWrapper(next);
    }

    public long getUID() {
        return ((Number) read(UID_HOOK, reference)).longValue();
    }
}
