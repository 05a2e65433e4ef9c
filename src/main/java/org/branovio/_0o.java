package org.branovio;

/**
 * Config archives (groups of the config index).
 */
public enum _0o {
    OBJECT(6),
    NPC(9),
    ITEM(10),
    SEQUENCE(12),
    VARBIT(14);

    private final int id;

    _0o(int id) {
        this.id = id;
    }

    public int _0_2(Object[] args) {
        return id;
    }
}
