package org.branovio;

import java.util.Map;
import java.util.TreeMap;

/**
 * One archive (group) of a reference table: its slot, name hash, CRC, version, digest and children.
 */
public class _2e {
    private final int slot;
    private int nameHash;
    private int crc;
    private int version;
    private final byte[] digest = new byte[64];
    private final TreeMap<Integer, IndexedValue> children = new TreeMap<>();
    public int _9_2;
    public int _3_2;
    public int _5_2;

    public _2e(int slot) {
        this.slot = slot;
    }

    public static void _0_3(Object[] args) {
        ((_2e) args[0]).nameHash = (Integer) args[1];
    }

    public static void _3_2(Object[] args) {
        ((_2e) args[0]).crc = (Integer) args[1];
    }

    public static void _2_2(Object[] args) {
        ((_2e) args[0]).version = (Integer) args[1];
    }

    public static byte[] _0_4(Object[] args) {
        return ((_2e) args[0]).digest;
    }

    public static Map<Integer, IndexedValue> _0_5(Object[] args) {
        return ((_2e) args[0]).children;
    }

    // Number of children (files) in this archive.
    public int _1_2(Object[] args) {
        return children.size();
    }

    // Highest child id + 1.
    public int _4_2(Object[] args) {
        return children.isEmpty() ? 0 : children.lastKey() + 1;
    }

    public IndexedValue _0_2(Object[] args) {
        return children.get((Integer) args[0]);
    }
}
