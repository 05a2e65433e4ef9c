package org.branovio.api.wrappers.cache.nodes;

/**
 * A node of the game's caches: a hash table node that is also on the cache's age list.
 */
public class CacheNode extends NodeWrapper {

    public CacheNode(Object reference) {
        super(reference);
    }
}
