package org.branovio;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class ObjectLoader {
    private final SortedMap<Integer, _2e> entries = new TreeMap<>();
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
     * idc        - (header >= 7 ? _0a : 2b)
     * id deltas  - idc * (header >= 7 ? _0a : 2b)
     * [int[]     - 4b per entry] (if flags & 0x1)
     * int[]      - 4b per entry
     * [hash[]    - 4b per entry] (if flags & 0x8)
     * [bytes[]   - per entry] (if flags & 0x2)
     * [int,int[] - 8b per entry] (if flags & 0x4)
     * int[]      - 4b per entry
     * child counts, then child id deltas per entry (header >= 7 ? _0a : 2b)
     * [int[]     - 4b per child] (if flags & 0x1)
     */
    public static ObjectLoader load(Object[] args) {
        ByteBuffer b = (ByteBuffer) args[0];
        ObjectLoader o = new ObjectLoader();
        o.header = b.get() & 0xff;
        if (o.header < 5 || o.header > 7) {
            throw new RuntimeException();
        }
        if (o.header >= 6) {
            o.checksum = b.getInt();
        }
        o.flags = b.get() & 0xff;
        int[] ids = new int[o.header >= 7 ? _0a._1_2(new Object[]{b}) : b.getShort() & 0xffff];
        int cTotal = 0, cMax = -1;
        for (int i = 0; i < ids.length; i++) {
            cTotal += o.header < 7 ? b.getShort() & 0xffff : _0a._1_2(new Object[]{b});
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
            o.entries.put(c, new _2e(slot++));
        }

        if ((o.flags & 0x1) != 0) {
            for (int c : ids) {
                _2e e = o.entries.get(c);
                int m = b.getInt();
                _2e._0_3(new Object[]{e, m});
            }
        }
        for (int c : ids) {
            _2e e = o.entries.get(c);
            int m = b.getInt();
            _2e._3_2(new Object[]{e, m});
        }

        if ((o.flags & 0x8) != 0) {
            for (int c : ids) {
                o.entries.get(c)._9_2 = b.getInt();
            }
        }
        if ((o.flags & 0x2) != 0) {
            for (int c : ids) {
                _2e e = o.entries.get(c);
                var s = _2e._0_4(new Object[]{e});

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
            _2e e = o.entries.get(c);
            _2e._2_2(new Object[]{e, b.getInt()});
        }
        // keyed by entry id
        Map<Integer, int[]> childIds = new HashMap<>();
        for (int c : ids) {
            childIds.put(c, new int[o.header >= 7 ? _0a._1_2(new Object[]{b}) : b.getShort() & 0xffff]);
        }
        for (int c : ids) {
            cTotal = 0;
            int childMax = -1;
            int[] children = childIds.get(c);
            for (int i = 0; i < children.length; i++) {
                cTotal += o.header < 7 ? b.getShort() & 0xffff : _0a._1_2(new Object[]{b});
                children[i] = cTotal;
                if (children[i] > childMax) {
                    childMax = children[i];
                }
            }

            childMax++;
            slot = 0;
            for (int k : children) {
                _2e._0_5(new Object[]{o.entries.get(c)}).put(k, new IndexedValue(slot++));
            }
        }

        if ((o.flags & 0x1) == 0) {
            return o;
        }

        for (int c : ids) {
            for (int k : childIds.get(c)) {
                IndexedValue child = _2e._0_5(new Object[]{o.entries.get(c)}).get(k);
                IndexedValue.setIndex(new Object[]{child, b.getInt()});
            }
        }
        return o;
    }

    public _2e getEntry(Object[] id) {
        int i = (Integer) id[0];
        return entries.get(i);
    }

    public _2e getEntryById(Object[] id) {
        int i = ((_0o) id[0])._0_2(new Object[0]);
        return getEntry(new Object[]{i});
    }

    public static void setStatic(int i) {
        staticValue = i;
    }

    public static int getStatic() {
        return staticValue;
    }

    public static int getStaticOrDefault() {
        int value = getStatic();
        if (value == 0) {
            return 42;
        }
        return 0;
    }
}
