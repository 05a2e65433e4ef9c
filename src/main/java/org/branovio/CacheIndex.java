package org.branovio;

/**
 * Cache indexes: the reference-table index and the config index.
 */
public enum CacheIndex {
    CONFIGS(2),
    REFERENCE(255);

    private final int id;

    CacheIndex(int id) {
        this.id = id;
    }

    public int getId(Object[] args) {
        return id;
    }
}
