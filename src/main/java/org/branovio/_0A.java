package org.branovio;

/**
 * Cache indexes: the reference-table index and the config index.
 */
public enum _0A {
    CONFIGS(2),
    REFERENCE(255);

    private final int id;

    _0A(int id) {
        this.id = id;
    }

    public int _0_2(Object[] args) {
        return id;
    }
}
