package org.branovio.api.wrappers.cache;

import org.branovio.api.wrappers.cache.nodes.NodeWrapper;

/**
 * Wraps one of the game's node hash tables: an array of bucket sentinels, each heading a circular
 * list of the nodes whose key falls in it.
 */
public class HashTable extends NodeWrapper {

    private static final String BUCKETS_HOOK = "HashTable.buckets";

    public HashTable(Object reference) {
        super(reference);
    }

    /**
     * @return the bucket sentinels
     */
    public NodeWrapper[] getNodes() {
        Object[] buckets = (Object[]) read(BUCKETS_HOOK, reference);
        NodeWrapper[] nodes = new NodeWrapper[buckets == null ? 0 : buckets.length];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new NodeWrapper(buckets[i]);
        }
        return nodes;
    }
}
