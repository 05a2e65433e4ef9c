package org.branovio;

import java.util.Map;
import java.util.TreeMap;

/**
 * One archive (group) of a reference table: its slot, name hash, CRC, version, digest and children.
 */
public class ArchiveEntry {
    private final int slot;
    private int nameHash;
    private int crc;
    private int version;
    private final byte[] digest = new byte[64];
    private final TreeMap<Integer, IndexedValue> children = new TreeMap<>();
    public int _9_2;
    public int _3_2;
    public int _5_2;

    public ArchiveEntry(int slot) {
        this.slot = slot;
    }

    public static void setNameHash(Object[] args) {
        ((ArchiveEntry) args[0]).nameHash = (Integer) args[1];
    }

    public static void setCrc(Object[] args) {
        ((ArchiveEntry) args[0]).crc = (Integer) args[1];
    }

    public static void setVersion(Object[] args) {
        ((ArchiveEntry) args[0]).version = (Integer) args[1];
    }

    public static byte[] getDigest(Object[] args) {
        return ((ArchiveEntry) args[0]).digest;
    }

    public static Map<Integer, IndexedValue> getChildren(Object[] args) {
        return ((ArchiveEntry) args[0]).children;
    }

    // Number of children (files) in this archive.
    public int getFileCount(Object[] args) {
        return children.size();
    }

    // Highest child id + 1.
    public int getCapacity(Object[] args) {
        return children.isEmpty() ? 0 : children.lastKey() + 1;
    }

    public IndexedValue getChild(Object[] args) {
        return children.get((Integer) args[0]);
    }
}
