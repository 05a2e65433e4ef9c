package org.branovio.api.wrappers.cache;

import org.branovio.api.wrappers.cache.nodes.NodeWrapper;

/**
 * Wraps one of the game's circular node lists, headed by its sentinel node.
 */
public class NodeList extends NodeWrapper {

    private static final String SENTINEL_HOOK = "NodeList.sentinel";

    public NodeList(Object reference) {
        super(reference);
    }

    /**
     * @return the sentinel node, where a walk along the list starts and ends
     */
    public NodeWrapper getTail() {
        return new NodeWrapper(read(SENTINEL_HOOK, reference));
    }
}
