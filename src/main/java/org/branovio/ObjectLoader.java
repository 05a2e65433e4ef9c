/*
 * Parses a reference table from a ByteBuffer into entries keyed by id, each holding per-entry
 * fields and a map of child values. load reads the format laid out in its doc comment: every
 * per-entry section loops over the ids in the order they were read, so the buffer stores one field
 * for all entries before the next field. Lookups then go through getEntry or getEntryById, and the
 * class also keeps one static int.
 */
package org.branovio;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class ObjectLoader {
    /**
     * A TreeMap, so iteration is in ascending id order, while each slot number records the order
     * the ids were read.
     */
    private final SortedMap<Integer, ArchiveEntry> entries = new TreeMap<>();
    private int header;
    private int checksum;
    private int flags;

    private static int staticValue;

    static {
        if (getStaticOrDefault() == 0) {
            setStatic(25);
        }
    }

    /**
     * Reference table format:
     * header     - 1b (must be 5, 6 or 7)
     * [checksum  - 4b] (if header >= 6)
     * flags      - 1b
     * idc        - (header >= 7 ? VarInts : 2b)
     * id deltas  - idc * (header >= 7 ? VarInts : 2b)
     * [int[]     - 4b per entry] (if flags & 0x1)
     * int[]      - 4b per entry
     * [hash[]    - 4b per entry] (if flags & 0x8)
     * [bytes[]   - per entry] (if flags & 0x2)
     * [int,int[] - 8b per entry] (if flags & 0x4)
     * int[]      - 4b per entry
     * child counts, then child id deltas per entry (header >= 7 ? VarInts : 2b)
     * [int[]     - 4b per child] (if flags & 0x1)
     */
    public static ObjectLoader load(Object[] args) {
        ByteBuffer b = (ByteBuffer) args[0];
        ObjectLoader o = new ObjectLoader();
        // The mask reads the byte as unsigned, 0 to 255, before the range check.
        o.header = b.get() & 0xff;
        if (o.header < 5 || o.header > 7) {
            throw new RuntimeException();
        }
        if (o.header >= 6) {
            o.checksum = b.getInt();
        }
        o.flags = b.get() & 0xff;
        int[] ids = new int[o.header >= 7 ? VarInts.readBigSmart(new Object[]{b}) : b.getShort() & 0xffff];
        int cTotal = 0, cMax = -1;
        for (int i = 0; i < ids.length; i++) {
            // Ids are stored as deltas and summed into a running total; deltas 3, 1, 4 give ids 3,
            // 4, 8. A negative total means the int sum overflowed.
            cTotal += o.header < 7 ? b.getShort() & 0xffff : VarInts.readBigSmart(new Object[]{b});
            if (cTotal < 0) {
                throw new RuntimeException();
            }
            ids[i] = cTotal;
            if (ids[i] > cMax) {
                cMax = ids[i];
            }
        }
        cMax++;
        int slot = 0;

        for (int c : ids) {
            // A zero delta repeats an id. put then replaces the earlier entry, and later sections
            // write that entry's fields twice, with the last value kept.
            o.entries.put(c, new ArchiveEntry(slot++));
        }

        if ((o.flags & 0x1) != 0) {
            for (int c : ids) {
                ArchiveEntry e = o.entries.get(c);
                int m = b.getInt();
                ArchiveEntry.setNameHash(new Object[]{e, m});
            }
        }
        for (int c : ids) {
            ArchiveEntry e = o.entries.get(c);
            int m = b.getInt();
            ArchiveEntry.setCrc(new Object[]{e, m});
        }

        if ((o.flags & 0x8) != 0) {
            for (int c : ids) {
                o.entries.get(c)._9_2 = b.getInt();
            }
        }
        if ((o.flags & 0x2) != 0) {
            for (int c : ids) {
                ArchiveEntry e = o.entries.get(c);
                var s = ArchiveEntry.getDigest(new Object[]{e});

                // Fills the digest array returned for the entry in place, consuming exactly as
                // many bytes as that array is long.
                b.get(s);
            }
        }
        if ((o.flags & 0x4) != 0) {
            for (int c : ids) {
                o.entries.get(c)._3_2 = b.getInt();
                o.entries.get(c)._5_2 = b.getInt();
            }
        }
        for (int c : ids) {
            ArchiveEntry e = o.entries.get(c);
            ArchiveEntry.setVersion(new Object[]{e, b.getInt()});
        }
        // keyed by entry id
        Map<Integer, int[]> childIds = new HashMap<>();
        for (int c : ids) {
            // Every entry's child count is read before any child deltas, so the arrays are sized
            // here and filled in the next loop.
            childIds.put(c, new int[o.header >= 7 ? VarInts.readBigSmart(new Object[]{b}) : b.getShort() & 0xffff]);
        }
        for (int c : ids) {
            // The delta sum restarts at zero for each entry, so child ids are relative only within
            // their parent.
            cTotal = 0;
            int childMax = -1;
            int[] children = childIds.get(c);
            for (int i = 0; i < children.length; i++) {
                cTotal += o.header < 7 ? b.getShort() & 0xffff : VarInts.readBigSmart(new Object[]{b});
                children[i] = cTotal;
                if (children[i] > childMax) {
                    childMax = children[i];
                }
            }

            childMax++;
            slot = 0;
            for (int k : children) {
                ArchiveEntry.getChildren(new Object[]{o.entries.get(c)}).put(k, new IndexedValue(slot++));
            }
        }

        // Without flag 0x1 the buffer has no per-child ints, so parsing stops after the child ids.
        if ((o.flags & 0x1) == 0) {
            return o;
        }

        for (int c : ids) {
            for (int k : childIds.get(c)) {
                IndexedValue child = ArchiveEntry.getChildren(new Object[]{o.entries.get(c)}).get(k);
                IndexedValue.setIndex(new Object[]{child, b.getInt()});
            }
        }
        return o;
    }

    public ArchiveEntry getEntry(Object[] id) {
        int i = (Integer) id[0];
        // Returns null when no entry has this id. Unboxing a null id[0] throws
        // NullPointerException.
        return entries.get(i);
    }

    public ArchiveEntry getEntryById(Object[] id) {
        // The key is the id reported by the given ConfigArchive.
        int i = ((ConfigArchive) id[0]).getId(new Object[0]);
        return getEntry(new Object[]{i});
    }

    public static void setStatic(int i) {
        staticValue = i;
    }

    public static int getStatic() {
        return staticValue;
    }

    /**
     * Returns 42 when the stored value is 0 and 0 otherwise, never the stored value itself.
     */
    public static int getStaticOrDefault() {
        int value = getStatic();
        if (value == 0) {
            return 42;
        }
        return 0;
    }
}
