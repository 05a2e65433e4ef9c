package org.branovio.api.wrappers.cache;

import org.branovio.api.wrappers.cache.nodes.NodeWrapper;

/**
 * Wraps one of the game's caches, whose entries are kept in a hash table.
 */
public class Cache extends NodeWrapper {

    private static final String TABLE_HOOK = "Cache.table";

    public Cache(Object reference) {
        super(reference);
    }

    public HashTable getTable() {
        return new HashTable(read(TABLE_HOOK, reference));
    }
}
