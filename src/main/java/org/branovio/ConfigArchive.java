package org.branovio;

/**
 * Config archives (groups of the config index).
 */
public enum ConfigArchive {
    OBJECT(6),
    NPC(9),
    ITEM(10),
    SEQUENCE(12),
    VARBIT(14);

    private final int id;

    ConfigArchive(int id) {
        this.id = id;
    }

    public int getId(Object[] args) {
        return id;
    }
}
