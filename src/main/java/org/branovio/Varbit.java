/*
 * Decodes variable-bit definitions from the configs index of a cache and reads their current
 * values from player settings. load must run first: it reads the reference table, finds the varbit
 * archive's entry, splits that archive into per-file buffers, and sizes the instance array by the
 * entry's capacity. lookup then decodes each definition on first request and stores it in
 * instances, so later calls reuse the same object. getValue shifts the config word right by lowBit
 * and masks it to highBit - lowBit + 1 bits.
 */
package org.branovio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;

import org.branovio.api.methods.settings.PlayerSettings;

public class Varbit {

    protected static final int[] BIT_MASKS;
    private final int id;
    private int highBit;
    private int lowBit;
    private int configId;
    private static final ConcurrentHashMap<Integer, Varbit> cache;
    /**
     * Set by load; holds the varbit table entry and the unpacked file buffers that lookup decodes
     * from.
     */
    public static ArchiveFiles indexLoader;
    /**
     * Indexed by varbit id; each slot stays null until lookup decodes that id.
     */
    protected static Varbit[] instances;
    private static int[] marker;

    public Varbit(int id, ByteStream props) {
        this.readProperties(new Object[]{props});
        this.id = id;
    }

    public static void load(Object[] argArray) throws IOException {
        CacheManager wrapper = (CacheManager) argArray[0];
        try {
            FileStore index = wrapper.getFileStore(new Object[0]);
            ByteBuffer buf = index.readIndexed(new Object[]{CacheIndex.REFERENCE, CacheIndex.CONFIGS});
            buf = CacheContainer.decode(new Object[]{buf}).getData(new Object[0]);
            ObjectLoader refs = ObjectLoader.load(new Object[]{buf});
            ArchiveEntry table = refs.getEntryById(new Object[]{ConfigArchive.VARBIT});
            buf = wrapper.readArchive(new Object[]{CacheIndex.CONFIGS, ConfigArchive.VARBIT}).getData(new Object[0]);
            PackedBuffers archive = PackedBuffers.fromBuffer(new Object[]{buf, table.getFileCount(new Object[0])});
            // Sized by capacity rather than file count, so any id from 0 to capacity - 1 indexes
            // directly; a larger id throws ArrayIndexOutOfBoundsException in lookup.
            instances = new Varbit[table.getCapacity(new Object[0])];
            indexLoader = new ArchiveFiles(archive, table);
        } catch (Exception ex) {
            // Every failure is wrapped as an IOException, so callers handle a single checked type.
            throw new IOException(ex);
        }
    }

    public static Varbit lookup(Object[] argArray) {
        int id = (Integer) argArray[0];
        int[] guard = Varbit.getMarker();
        try {
            Varbit result;
            if (guard == null) {
                // Before load has run, lookup returns null instead of failing on the missing
                // array.
                if (instances == null) {
                    result = null;
                    return result;
                }
            }
            result = instances[id];
            // Decode and cache the definition on first access
            if (guard == null && result == null) {
                // When the table has no child for this id, null is returned and nothing is stored,
                // so the next call tries again.
                IndexedValue index = indexLoader.getEntry(new Object[0]).getChild(new Object[]{id});
                if (index != null) {
                    PackedBuffers archive = indexLoader.getFiles(new Object[0]);
                    // The child's value selects which buffer in the packed archive holds this
                    // definition.
                    int size = index.getValue(new Object[0]);
                    ByteBuffer buf = archive.getBuffer(new Object[]{size});
                    result = new Varbit(id, new ByteStream(buf.array()));
                    instances[id] = result;
                }
            }
            return result;
        } catch (org._7 e) {
            throw Varbit.rethrow(e);
        }
    }

    public static Varbit get(Object[] argArray) {
        int id = (Integer) argArray[0];
        return Varbit.lookup(new Object[]{id});
    }

    private void readProperties(Object[] argArray) {
        ByteStream props = (ByteStream) argArray[0];
        int[] guard = Varbit.getMarker();
        try {
            while (true) {
                // Each property starts with a one-byte unsigned opcode followed by its operands;
                // the loop keeps going until it reads opcode 0.
                int id = props.readUnsignedByte(new Object[0]);
                // Opcode 0 terminates the definition
                if (id == 0) {
                    return;
                }
                Object[] args = new Object[2];
                args[0] = props;
                args[1] = id;
                this.readProperty(args);
                if (guard != null) {
                    return;
                }
            }
        } catch (org._7 e) {
            throw Varbit.rethrow(e);
        }
    }

    private void readProperty(Object[] argArray) {
        ByteStream props = (ByteStream) argArray[0];
        int id = (Integer) argArray[1];
        int[] guard = Varbit.getMarker();
        try {
            if (guard == null) {
                if (id != 1) {
                    return;
                }
                // Opcode 1 is laid out as an unsigned short config id, then the low bit and then
                // the high bit as unsigned bytes.
                this.configId = props.readUnsignedShort(new Object[0]);
                this.lowBit = props.readUnsignedByte(new Object[0]);
            }
            this.highBit = props.readUnsignedByte(new Object[0]);
        } catch (org._7 e) {
            throw Varbit.rethrow(e);
        }
    }

    public int getConfigId(Object[] argArray) {
        return this.configId;
    }

    public int getLowBit(Object[] argArray) {
        return this.lowBit;
    }

    public int getHighBit(Object[] argArray) {
        return this.highBit;
    }

    public int getValue(Object[] argArray) {
        // Shift binds tighter than the bitwise and. For example, with lowBit 3, highBit 5 and
        // config 104 (binary 1101000), 104 >> 3 is 13 and 13 & BIT_MASKS[2] (7) gives 5.
        return PlayerSettings.getConfig(this.configId) >> this.lowBit & BIT_MASKS[this.highBit - this.lowBit];
    }

    private static org._7 rethrow(org._7 e) {
        return e;
    }

    public static void setMarker(int[] marker) {
        Varbit.marker = marker;
    }

    public static int[] getMarker() {
        return marker;
    }

    static {
        Varbit.setMarker(null);
        BIT_MASKS = new int[32];
        int i = 0;
        int mask = 2;
        int pos = 0;
        // BIT_MASKS[n] has the lowest n + 1 bits set
        while (i < 32) {
            Varbit.BIT_MASKS[pos++] = mask - 1;
            // Doubling overflows: at pos 30 mask is Integer.MIN_VALUE, giving 0x7FFFFFFF, and then
            // it wraps to 0, so BIT_MASKS[31] is -1 with all 32 bits set.
            mask += mask;
            i = pos;
        }
        cache = new ConcurrentHashMap();
    }
}
