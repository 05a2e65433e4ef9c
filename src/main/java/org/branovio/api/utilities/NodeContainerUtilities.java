package org.branovio.api.utilities;

import org.branovio.api.wrappers.cache.HashTable;
import org.branovio.api.wrappers.cache.nodes.NodeWrapper;

/**
 * Lookups in the game's node containers.
 */
public class NodeContainerUtilities {

    private NodeContainerUtilities() {
    }

    /**
     * @return the node stored under the key, or null; the bucket is the key masked by the table size
     */
    public static NodeWrapper findNodeByHash(HashTable table, long hash) {
        NodeWrapper[] buckets = table == null ? null : table.getNodes();
        if (buckets == null || buckets.length == 0) {
            return null;
        }
        NodeWrapper bucket = buckets[(int) (hash & (buckets.length - 1))];
        for (NodeWrapper node = bucket.getNext(); node != null && node.getReference() != bucket.getReference(); node = node.getNext()) {
            if (node.getUID() == hash) {
                return node;
            }
        }
        return null;
    }
}
