package org.branovio;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.settings.PlayerSettings;
import org.branovio.core.Instance;

public class GameObjectDefinition {

    // When set, model lists that were already decoded are replaced instead of skipped
    private static final boolean replaceExisting;

    public static ArchiveFiles loader;

    static int _3_2;
    private static GameObjectDefinition[] instances;
    private static boolean loaded;

    private final boolean memberOnly;
    private final int id;
    private final String[] options;
    private boolean linked;
    private boolean enabled;
    private boolean visible;
    private int widthOffset;
    private short[] keys;
    private int startDelay;
    private int rotation;
    private int shiftIndex;
    private int opIndex;
    private int tint;
    private int[] indexTable;
    private int animation;
    private int soundId;
    private boolean looping;
    private boolean fixed;
    private int resolvedA;
    private int volume;
    private int scale;
    private short[] offsetsA;
    private int fadeIn;
    private int fadeOut;
    private int[] idKeys;
    private int speed;
    private int wobble;
    private int[] idValues;
    private int mode;
    private boolean dirty;
    private short[] offsetsB;
    private String label;
    private short[] values;
    private int depth;
    private int pivot;
    private int parent;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    static {
        // Unpacks the string table used by decrypt
        String[] pool = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\u001d';
        int position = -1;
        int key = 11;
        boolean lastBlock = false;
        java.util.Arrays.fill(pool, "");
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 5;
                        break;
                    case 1:
                        mask = 69;
                        break;
                    case 2:
                        mask = 53;
                        break;
                    case 3:
                        mask = 46;
                        break;
                    case 4:
                        mask = 127;
                        break;
                    case 5:
                        mask = 20;
                        break;
                    default:
                        mask = 57;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            pool[count++] = new String(chars).intern();
            if ((position += segmentLength) < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            packed = "";
            packedLength = packed.length();
            segmentLength = '\u0004';
            position = -1;
            key = 60;
        }
        encryptedStrings = pool;
        decryptedStrings = new String[4];
        _3_2 = 0;
        loaded = false;
        replaceExisting = true;
    }

    public GameObjectDefinition(int id, ByteStream buffer) {
        int[] flags = Varbit.getMarker();
        this.visible = true;
        this.label = GameObjectDefinition.decrypt(15036, 13347);
        this.scale = 0;
        this.options = new String[5];
        this.animation = 0;
        this.looping = true;
        this.startDelay = 0;
        this.shiftIndex = 0;
        this.dirty = false;
        this.soundId = -1;
        this.tint = 0;
        try {
            this.linked = false;
            this.memberOnly = false;
            this.fixed = false;
            this.fadeIn = 1;
            this.depth = 1;
            this.speed = 128;
            this.fadeOut = 128;
            this.volume = 128;
            this.rotation = 0;
            this.widthOffset = 0;
            this.pivot = 0;
            this.mode = -1;
            this.resolvedA = -1;
            this.opIndex = -1;
            this.wobble = -1;
            this.parent = -1;
            this.decode(new Object[]{buffer});
            this.id = id;
            if (FieldRegistry.getTag() == null) {
                Varbit.setMarker(new int[3]);
            }
        } catch (org._7 vmException) {
            throw GameObjectDefinition.rethrow(vmException);
        }
    }

    public static void load(Object[] objectArray) throws IOException {
        CacheManager cache = (CacheManager) objectArray[0];
        try {
            FileStore index = cache.getFileStore(new Object[0]);
            ByteBuffer packedReference = index.readIndexed(new Object[]{CacheIndex.REFERENCE, CacheIndex.CONFIGS});
            ByteBuffer reference = CacheContainer.decode(new Object[]{packedReference}).getData(new Object[0]);
            ObjectLoader table = ObjectLoader.load(new Object[]{reference});
            ArchiveEntry archive = table.getEntryById(new Object[]{ConfigArchive.OBJECT});
            ByteBuffer archiveData = cache.readArchive(new Object[]{CacheIndex.CONFIGS, ConfigArchive.OBJECT}).getData(new Object[0]);
            PackedBuffers group = PackedBuffers.fromBuffer(new Object[]{archiveData, archive.getFileCount(new Object[0])});
            instances = new GameObjectDefinition[archive.getCapacity(new Object[0])];
            loader = new ArchiveFiles(group, archive);
        } catch (Exception exception) {
            throw new IOException(exception);
        }
    }

    public static GameObjectDefinition loadDefinition(Object[] objectArray) {
        int id = (Integer) objectArray[0];
        int[] flags = Varbit.getMarker();
        try {
            // Id 24088 is redirected to 24087
            if (flags == null && id == 24088) {
                id = 24087;
            }
            if (instances == null || (flags == null && id < 0) || id >= instances.length) {
                return null;
            }
            GameObjectDefinition definition = instances[id];
            if (flags != null) {
                return definition;
            }
            if (definition == null) {
                IndexedValue entry = loader.getEntry(new Object[0]).getChild(new Object[]{id});
                if (entry != null) {
                    PackedBuffers group = loader.getFiles(new Object[0]);
                    ByteBuffer data = group.getBuffer(new Object[]{entry.getValue(new Object[0])});
                    definition = new GameObjectDefinition(id, new ByteStream(data.array()));
                    instances[id] = definition;
                }
            }
            return definition;
        } catch (org._7 vmException) {
            throw GameObjectDefinition.rethrow(vmException);
        }
    }

    public static GameObjectDefinition getDefinition(Object[] objectArray) {
        int id = (Integer) objectArray[0];
        return GameObjectDefinition.loadDefinition(new Object[]{id});
    }

    private void decode(Object[] objectArray) {
        ByteStream buffer = (ByteStream) objectArray[0];
        int[] flags = Varbit.getMarker();
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(new Object[0]);
                if (opcode == 0) {
                    return;
                }
                this.decodeField(new Object[]{buffer, opcode});
                if (flags != null) {
                    return;
                }
            }
        } catch (org._7 vmException) {
            throw GameObjectDefinition.rethrow(vmException);
        }
    }

    private void decodeField(Object[] objectArray) {
        ByteStream buffer = (ByteStream) objectArray[0];
        int opcode = (Integer) objectArray[1];
        int[] flags = Varbit.getMarker();
        try {
            if (flags != null) {
                // Alternate decoding taken while the runtime flag table is present
                if (opcode == 1) {
                    this.opIndex = -1;
                }
                this.indexTable = new int[opcode + 2];
                if (0 <= opcode) {
                    this.indexTable[0] = buffer.readUnsignedShort(new Object[0]);
                }
                this.indexTable[opcode + 1] = -1;
                if (opcode == 78) {
                    buffer.readEntries(new Object[0]);
                }
                return;
            }
            if (opcode == 1) {
                int count = buffer.readUnsignedByte(new Object[0]);
                if (count <= 0) {
                    return;
                }
                if (this.idKeys != null && !replaceExisting) {
                    buffer.skip(new Object[]{count});
                    return;
                }
                this.idValues = new int[count];
                this.idKeys = new int[count];
                for (int index = 0; index < count; index++) {
                    this.idKeys[index] = buffer.readUnsignedShort(new Object[0]);
                    this.idValues[index] = buffer.readUnsignedByte(new Object[0]);
                }
                return;
            }
            if (opcode == 2) {
                this.label = buffer.readCString(new Object[0]);
                return;
            }
            if (opcode == 5) {
                int count = buffer.readUnsignedByte(new Object[0]);
                if (count <= 0) {
                    return;
                }
                if (this.idKeys != null && !replaceExisting) {
                    buffer.skip(new Object[]{count});
                    return;
                }
                this.idValues = null;
                this.idKeys = new int[count];
                for (int index = 0; index < count; index++) {
                    this.idKeys[index] = buffer.readUnsignedShort(new Object[0]);
                }
                return;
            }
            if (opcode == 14) {
                this.fadeIn = buffer.readUnsignedByte(new Object[0]);
                return;
            }
            if (opcode == 15) {
                this.depth = buffer.readUnsignedByte(new Object[0]);
                return;
            }
            if (opcode == 17) {
                this.animation = 0;
                this.looping = false;
                return;
            }
            if (opcode == 18) {
                this.looping = false;
                return;
            }
            if (opcode == 19) {
                this.startDelay = buffer.readUnsignedByte(new Object[0]);
                return;
            }
            if (opcode == 21) {
                this.shiftIndex = 0;
                return;
            }
            if (opcode == 22) {
                this.dirty = true;
                return;
            }
            if (opcode == 23) {
                this.fixed = true;
                return;
            }
            if (opcode == 24) {
                this.soundId = buffer.readUnsignedShort(new Object[0]);
                if (this.soundId == 65535) {
                    this.soundId = -1;
                }
                return;
            }
            if (opcode == 27) {
                this.animation = -1;
                return;
            }
            if (opcode == 28) {
                this.parent = buffer.readUnsignedByte(new Object[0]);
                return;
            }
            if (opcode == 29) {
                this.scale = buffer.readByte(new Object[0]);
                return;
            }
            if (opcode == 39) {
                this.tint = buffer.readByte(new Object[0]);
                return;
            }
            if (opcode >= 30 && opcode < 35) {
                this.options[opcode - 30] = buffer.readString(new Object[0]);
                if (this.options[opcode - 30].equalsIgnoreCase(GameObjectDefinition.decrypt(15039, 26470))) {
                    this.options[opcode - 30] = null;
                }
                return;
            }
            if (opcode == 40) {
                int count = buffer.readUnsignedByte(new Object[0]);
                this.keys = new short[count];
                this.values = new short[count];
                for (int index = 0; index < count; index++) {
                    this.keys[index] = (short) buffer.readUnsignedShort(new Object[0]);
                    this.values[index] = (short) buffer.readUnsignedShort(new Object[0]);
                }
                return;
            }
            if (opcode == 41) {
                int count = buffer.readUnsignedByte(new Object[0]);
                this.offsetsA = new short[count];
                this.offsetsB = new short[count];
                for (int index = 0; index < count; index++) {
                    this.offsetsA[index] = (short) buffer.readUnsignedShort(new Object[0]);
                    this.offsetsB[index] = (short) buffer.readUnsignedShort(new Object[0]);
                }
                return;
            }
            if (opcode == 61) {
                this.mode = buffer.readUnsignedShort(new Object[0]);
                return;
            }
            if (opcode == 62) {
                this.enabled = true;
                return;
            }
            if (opcode == 64) {
                this.visible = false;
                return;
            }
            if (opcode == 65) {
                this.speed = buffer.readUnsignedShort(new Object[0]);
                return;
            }
            if (opcode == 66) {
                this.fadeOut = buffer.readUnsignedShort(new Object[0]);
                return;
            }
            if (opcode == 67) {
                this.volume = buffer.readUnsignedShort(new Object[0]);
                return;
            }
            if (opcode == 68) {
                this.wobble = buffer.readUnsignedShort(new Object[0]);
                return;
            }
            if (opcode == 69) {
                buffer.readUnsignedByte(new Object[0]);
                return;
            }
            if (opcode == 70) {
                this.rotation = buffer.readShort(new Object[0]);
                return;
            }
            if (opcode == 71) {
                this.pivot = buffer.readShort(new Object[0]);
                return;
            }
            if (opcode == 72) {
                this.widthOffset = buffer.readShort(new Object[0]);
                return;
            }
            if (opcode == 73) {
                return;
            }
            if (opcode == 74) {
                this.linked = true;
                return;
            }
            if (opcode == 75) {
                buffer.readUnsignedByte(new Object[0]);
                return;
            }
            if (opcode == 77 || opcode == 92) {
                this.resolvedA = buffer.readUnsignedShort(new Object[0]);
                if (this.resolvedA == 65535) {
                    this.resolvedA = -1;
                }
                this.opIndex = buffer.readUnsignedShort(new Object[0]);
                if (this.opIndex == 65535) {
                    this.opIndex = -1;
                }
                int defaultId = -1;
                if (opcode == 92) {
                    defaultId = buffer.readUnsignedShort(new Object[0]);
                    if (defaultId == 65535) {
                        defaultId = -1;
                    }
                }
                int count = buffer.readUnsignedByte(new Object[0]);
                this.indexTable = new int[count + 2];
                for (int index = 0; index <= count; index++) {
                    this.indexTable[index] = buffer.readUnsignedShort(new Object[0]);
                    if (this.indexTable[index] == 65535) {
                        this.indexTable[index] = -1;
                    }
                }
                // The last slot holds the fallback entry
                this.indexTable[count + 1] = defaultId;
                return;
            }
            if (opcode == 78) {
                buffer.readUnsignedShort(new Object[0]);
                buffer.readUnsignedByte(new Object[0]);
                return;
            }
            if (opcode == 79) {
                buffer.readUnsignedShort(new Object[0]);
                buffer.readUnsignedShort(new Object[0]);
                buffer.readUnsignedByte(new Object[0]);
                int count = buffer.readUnsignedByte(new Object[0]);
                for (int index = 0; index < count; index++) {
                    buffer.readUnsignedShort(new Object[0]);
                }
                return;
            }
            if (opcode == 81) {
                this.shiftIndex = buffer.readUnsignedByte(new Object[0]);
                return;
            }
            if (opcode == 82) {
                buffer.readUnsignedShort(new Object[0]);
                return;
            }
            if (opcode == 89) {
                return;
            }
            if (opcode == 121) {
                System.out.println(GameObjectDefinition.decrypt(15037, 11314));
                this.label = buffer.readCString(new Object[0]);
                return;
            }
            if (opcode == 249) {
                buffer.readEntries(new Object[0]);
            }
        } catch (org._7 vmException) {
            throw GameObjectDefinition.rethrow(vmException);
        }
    }

    public String[] getActions(Object[] objectArray) {
        return this.options;
    }

    public int[] getTransformIds(Object[] objectArray) {
        return this.indexTable;
    }

    public int getSizeY(Object[] objectArray) {
        return this.depth;
    }

    public int getId(Object[] objectArray) {
        return this.id;
    }

    public short[] _1_5(Object[] objectArray) {
        return this.keys;
    }

    public String getName(Object[] objectArray) {
        return this.label;
    }

    public int[] _0_6(Object[] objectArray) {
        return this.idKeys;
    }

    public int[] _1_6(Object[] objectArray) {
        return this.idValues;
    }

    public short[] _0_7(Object[] objectArray) {
        return this.values;
    }

    public int getSizeX(Object[] objectArray) {
        return this.fadeIn;
    }

    public boolean hasTransforms(Object[] objectArray) {
        try {
            return this.getTransformIds(new Object[0]) != null;
        } catch (org._7 vmException) {
            throw GameObjectDefinition.rethrow(vmException);
        }
    }

    public GameObjectDefinition getTransform(Object[] objectArray) {
        int[] flags = Varbit.getMarker();
        try {
            boolean cacheLoaded = Instance.isCacheLoaded();
            if (flags != null) {
                int value = PlayerSettings.getConfig(this.opIndex);
                if (value == this.indexTable.length) {
                    return null;
                }
                return GameObjectDefinition.getDefinition(new Object[]{this.indexTable[value]});
            }
            if (!cacheLoaded) {
                return null;
            }
            int value;
            if (this.resolvedA != -1) {
                Varbit varbit = Varbit.get(new Object[]{this.resolvedA});
                if (varbit == null) {
                    MethodProvider.log(MethodProvider.LogType.ERROR, GameObjectDefinition.decrypt(15038, -2374) + this.getId(new Object[0]));
                    return null;
                }
                loaded = true;
                int configId = varbit.getConfigId(new Object[0]);
                int shift = varbit.getLowBit(new Object[0]);
                value = Varbit.BIT_MASKS[varbit.getHighBit(new Object[0]) - shift] & PlayerSettings.getConfig(configId) >> shift;
            } else {
                value = this.opIndex != -1 ? PlayerSettings.getConfig(this.opIndex) : -1;
            }
            int index = value;
            if (this.indexTable != null) {
                if (index < 0 || index >= this.indexTable.length - 1) {
                    index = this.indexTable.length - 1;
                }
            }
            if (this.indexTable == null || this.indexTable[index] == -1) {
                return null;
            }
            return GameObjectDefinition.getDefinition(new Object[]{this.indexTable[index]});
        } catch (org._7 vmException) {
            throw GameObjectDefinition.rethrow(vmException);
        }
    }

    private static org._7 rethrow(org._7 vmException) {
        return vmException;
    }

    private static String decrypt(int id, int seed) {
        int slot = (id ^= 15038) & 65535;
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            if (chars.length == 0) {
                return "";
            }
            int salt = 0;
            switch (chars[0] & 255) {
                case 0: {
                    salt = 133;
                    break;
                }
                case 1: {
                    salt = 20;
                    break;
                }
                case 2: {
                    salt = 135;
                    break;
                }
                case 3: {
                    salt = 168;
                    break;
                }
                case 4: {
                    salt = 82;
                    break;
                }
                case 5: {
                    salt = 115;
                    break;
                }
                case 6: {
                    salt = 28;
                    break;
                }
                case 7: {
                    salt = 62;
                    break;
                }
                case 8: {
                    salt = 167;
                    break;
                }
                case 9: {
                    salt = 94;
                    break;
                }
                case 10: {
                    salt = 119;
                    break;
                }
                case 11: {
                    salt = 248;
                    break;
                }
                case 12: {
                    salt = 83;
                    break;
                }
                case 13: {
                    salt = 163;
                    break;
                }
                case 14: {
                    salt = 210;
                    break;
                }
                case 15: {
                    salt = 73;
                    break;
                }
                case 16: {
                    salt = 144;
                    break;
                }
                case 17: {
                    salt = 71;
                    break;
                }
                case 18: {
                    salt = 193;
                    break;
                }
                case 19: {
                    salt = 173;
                    break;
                }
                case 20: {
                    salt = 22;
                    break;
                }
                case 21: {
                    salt = 99;
                    break;
                }
                case 22: {
                    salt = 13;
                    break;
                }
                case 23: {
                    salt = 155;
                    break;
                }
                case 24: {
                    salt = 39;
                    break;
                }
                case 25: {
                    salt = 219;
                    break;
                }
                case 26: {
                    salt = 29;
                    break;
                }
                case 27: {
                    salt = 90;
                    break;
                }
                case 28: {
                    salt = 141;
                    break;
                }
                case 29: {
                    salt = 131;
                    break;
                }
                case 30: {
                    salt = 116;
                    break;
                }
                case 31: {
                    salt = 85;
                    break;
                }
                case 32: {
                    salt = 68;
                    break;
                }
                case 33: {
                    salt = 171;
                    break;
                }
                case 34: {
                    salt = 176;
                    break;
                }
                case 35: {
                    salt = 6;
                    break;
                }
                case 36: {
                    salt = 178;
                    break;
                }
                case 37: {
                    salt = 241;
                    break;
                }
                case 38: {
                    salt = 139;
                    break;
                }
                case 39: {
                    salt = 249;
                    break;
                }
                case 40: {
                    salt = 35;
                    break;
                }
                case 41: {
                    salt = 151;
                    break;
                }
                case 42: {
                    salt = 54;
                    break;
                }
                case 43: {
                    salt = 232;
                    break;
                }
                case 44: {
                    salt = 86;
                    break;
                }
                case 45: {
                    salt = 203;
                    break;
                }
                case 46: {
                    salt = 146;
                    break;
                }
                case 47: {
                    salt = 27;
                    break;
                }
                case 48: {
                    salt = 80;
                    break;
                }
                case 49: {
                    salt = 185;
                    break;
                }
                case 50: {
                    salt = 97;
                    break;
                }
                case 51: {
                    salt = 195;
                    break;
                }
                case 52: {
                    salt = 165;
                    break;
                }
                case 53: {
                    salt = 205;
                    break;
                }
                case 54: {
                    salt = 156;
                    break;
                }
                case 55: {
                    salt = 245;
                    break;
                }
                case 56: {
                    salt = 2;
                    break;
                }
                case 57: {
                    salt = 228;
                    break;
                }
                case 58: {
                    salt = 67;
                    break;
                }
                case 59: {
                    salt = 17;
                    break;
                }
                case 60: {
                    salt = 164;
                    break;
                }
                case 61: {
                    salt = 75;
                    break;
                }
                case 62: {
                    salt = 51;
                    break;
                }
                case 63: {
                    salt = 69;
                    break;
                }
                case 64: {
                    salt = 76;
                    break;
                }
                case 65: {
                    salt = 114;
                    break;
                }
                case 66: {
                    salt = 218;
                    break;
                }
                case 67: {
                    salt = 244;
                    break;
                }
                case 68: {
                    salt = 199;
                    break;
                }
                case 69: {
                    salt = 123;
                    break;
                }
                case 70: {
                    salt = 34;
                    break;
                }
                case 71: {
                    salt = 63;
                    break;
                }
                case 72: {
                    salt = 148;
                    break;
                }
                case 73: {
                    salt = 177;
                    break;
                }
                case 74: {
                    salt = 255;
                    break;
                }
                case 75: {
                    salt = 100;
                    break;
                }
                case 76: {
                    salt = 170;
                    break;
                }
                case 77: {
                    salt = 254;
                    break;
                }
                case 78: {
                    salt = 223;
                    break;
                }
                case 79: {
                    salt = 32;
                    break;
                }
                case 80: {
                    salt = 198;
                    break;
                }
                case 81: {
                    salt = 64;
                    break;
                }
                case 82: {
                    salt = 252;
                    break;
                }
                case 83: {
                    salt = 231;
                    break;
                }
                case 84: {
                    salt = 237;
                    break;
                }
                case 85: {
                    salt = 137;
                    break;
                }
                case 86: {
                    salt = 160;
                    break;
                }
                case 87: {
                    salt = 138;
                    break;
                }
                case 88: {
                    salt = 16;
                    break;
                }
                case 89: {
                    salt = 230;
                    break;
                }
                case 90: {
                    salt = 74;
                    break;
                }
                case 91: {
                    salt = 183;
                    break;
                }
                case 92: {
                    salt = 187;
                    break;
                }
                case 93: {
                    salt = 152;
                    break;
                }
                case 94: {
                    salt = 200;
                    break;
                }
                case 95: {
                    salt = 159;
                    break;
                }
                case 96: {
                    salt = 215;
                    break;
                }
                case 97: {
                    salt = 158;
                    break;
                }
                case 98: {
                    salt = 0;
                    break;
                }
                case 99: {
                    salt = 92;
                    break;
                }
                case 100: {
                    salt = 190;
                    break;
                }
                case 101: {
                    salt = 172;
                    break;
                }
                case 102: {
                    salt = 57;
                    break;
                }
                case 103: {
                    salt = 181;
                    break;
                }
                case 104: {
                    salt = 44;
                    break;
                }
                case 105: {
                    salt = 142;
                    break;
                }
                case 106: {
                    salt = 233;
                    break;
                }
                case 107: {
                    salt = 236;
                    break;
                }
                case 108: {
                    salt = 72;
                    break;
                }
                case 109: {
                    salt = 9;
                    break;
                }
                case 110: {
                    salt = 207;
                    break;
                }
                case 111: {
                    salt = 21;
                    break;
                }
                case 112: {
                    salt = 106;
                    break;
                }
                case 113: {
                    salt = 169;
                    break;
                }
                case 114: {
                    salt = 112;
                    break;
                }
                case 115: {
                    salt = 194;
                    break;
                }
                case 116: {
                    salt = 96;
                    break;
                }
                case 117: {
                    salt = 128;
                    break;
                }
                case 118: {
                    salt = 70;
                    break;
                }
                case 119: {
                    salt = 189;
                    break;
                }
                case 120: {
                    salt = 251;
                    break;
                }
                case 121: {
                    salt = 192;
                    break;
                }
                case 122: {
                    salt = 37;
                    break;
                }
                case 123: {
                    salt = 102;
                    break;
                }
                case 124: {
                    salt = 196;
                    break;
                }
                case 125: {
                    salt = 147;
                    break;
                }
                case 126: {
                    salt = 48;
                    break;
                }
                case 127: {
                    salt = 243;
                    break;
                }
                case 128: {
                    salt = 108;
                    break;
                }
                case 129: {
                    salt = 247;
                    break;
                }
                case 130: {
                    salt = 250;
                    break;
                }
                case 131: {
                    salt = 136;
                    break;
                }
                case 132: {
                    salt = 25;
                    break;
                }
                case 133: {
                    salt = 235;
                    break;
                }
                case 134: {
                    salt = 53;
                    break;
                }
                case 135: {
                    salt = 43;
                    break;
                }
                case 136: {
                    salt = 98;
                    break;
                }
                case 137: {
                    salt = 129;
                    break;
                }
                case 138: {
                    salt = 5;
                    break;
                }
                case 139: {
                    salt = 56;
                    break;
                }
                case 140: {
                    salt = 81;
                    break;
                }
                case 141: {
                    salt = 19;
                    break;
                }
                case 142: {
                    salt = 174;
                    break;
                }
                case 143: {
                    salt = 10;
                    break;
                }
                case 144: {
                    salt = 179;
                    break;
                }
                case 145: {
                    salt = 61;
                    break;
                }
                case 146: {
                    salt = 126;
                    break;
                }
                case 147: {
                    salt = 88;
                    break;
                }
                case 148: {
                    salt = 60;
                    break;
                }
                case 149: {
                    salt = 197;
                    break;
                }
                case 150: {
                    salt = 113;
                    break;
                }
                case 151: {
                    salt = 91;
                    break;
                }
                case 152: {
                    salt = 153;
                    break;
                }
                case 153: {
                    salt = 182;
                    break;
                }
                case 154: {
                    salt = 87;
                    break;
                }
                case 155: {
                    salt = 46;
                    break;
                }
                case 156: {
                    salt = 118;
                    break;
                }
                case 157: {
                    salt = 191;
                    break;
                }
                case 158: {
                    salt = 213;
                    break;
                }
                case 159: {
                    salt = 77;
                    break;
                }
                case 160: {
                    salt = 206;
                    break;
                }
                case 161: {
                    salt = 11;
                    break;
                }
                case 162: {
                    salt = 124;
                    break;
                }
                case 163: {
                    salt = 154;
                    break;
                }
                case 164: {
                    salt = 14;
                    break;
                }
                case 165: {
                    salt = 216;
                    break;
                }
                case 166: {
                    salt = 24;
                    break;
                }
                case 167: {
                    salt = 84;
                    break;
                }
                case 168: {
                    salt = 229;
                    break;
                }
                case 169: {
                    salt = 18;
                    break;
                }
                case 170: {
                    salt = 239;
                    break;
                }
                case 171: {
                    salt = 211;
                    break;
                }
                case 172: {
                    salt = 40;
                    break;
                }
                case 173: {
                    salt = 253;
                    break;
                }
                case 174: {
                    salt = 30;
                    break;
                }
                case 175: {
                    salt = 212;
                    break;
                }
                case 176: {
                    salt = 246;
                    break;
                }
                case 177: {
                    salt = 166;
                    break;
                }
                case 178: {
                    salt = 42;
                    break;
                }
                case 179: {
                    salt = 23;
                    break;
                }
                case 180: {
                    salt = 143;
                    break;
                }
                case 181: {
                    salt = 180;
                    break;
                }
                case 182: {
                    salt = 224;
                    break;
                }
                case 183: {
                    salt = 132;
                    break;
                }
                case 184: {
                    salt = 33;
                    break;
                }
                case 185: {
                    salt = 45;
                    break;
                }
                case 186: {
                    salt = 125;
                    break;
                }
                case 187: {
                    salt = 101;
                    break;
                }
                case 188: {
                    salt = 59;
                    break;
                }
                case 189: {
                    salt = 238;
                    break;
                }
                case 190: {
                    salt = 58;
                    break;
                }
                case 191: {
                    salt = 12;
                    break;
                }
                case 192: {
                    salt = 201;
                    break;
                }
                case 193: {
                    salt = 7;
                    break;
                }
                case 194: {
                    salt = 89;
                    break;
                }
                case 195: {
                    salt = 226;
                    break;
                }
                case 196: {
                    salt = 52;
                    break;
                }
                case 197: {
                    salt = 221;
                    break;
                }
                case 198: {
                    salt = 109;
                    break;
                }
                case 199: {
                    salt = 95;
                    break;
                }
                case 200: {
                    salt = 134;
                    break;
                }
                case 201: {
                    salt = 150;
                    break;
                }
                case 202: {
                    salt = 204;
                    break;
                }
                case 203: {
                    salt = 127;
                    break;
                }
                case 204: {
                    salt = 227;
                    break;
                }
                case 205: {
                    salt = 225;
                    break;
                }
                case 206: {
                    salt = 8;
                    break;
                }
                case 207: {
                    salt = 242;
                    break;
                }
                case 208: {
                    salt = 145;
                    break;
                }
                case 209: {
                    salt = 4;
                    break;
                }
                case 210: {
                    salt = 120;
                    break;
                }
                case 211: {
                    salt = 209;
                    break;
                }
                case 212: {
                    salt = 66;
                    break;
                }
                case 213: {
                    salt = 240;
                    break;
                }
                case 214: {
                    salt = 208;
                    break;
                }
                case 215: {
                    salt = 78;
                    break;
                }
                case 216: {
                    salt = 234;
                    break;
                }
                case 217: {
                    salt = 55;
                    break;
                }
                case 218: {
                    salt = 214;
                    break;
                }
                case 219: {
                    salt = 220;
                    break;
                }
                case 220: {
                    salt = 122;
                    break;
                }
                case 221: {
                    salt = 121;
                    break;
                }
                case 222: {
                    salt = 186;
                    break;
                }
                case 223: {
                    salt = 103;
                    break;
                }
                case 224: {
                    salt = 161;
                    break;
                }
                case 225: {
                    salt = 79;
                    break;
                }
                case 226: {
                    salt = 49;
                    break;
                }
                case 227: {
                    salt = 3;
                    break;
                }
                case 228: {
                    salt = 26;
                    break;
                }
                case 229: {
                    salt = 104;
                    break;
                }
                case 230: {
                    salt = 217;
                    break;
                }
                case 231: {
                    salt = 162;
                    break;
                }
                case 232: {
                    salt = 157;
                    break;
                }
                case 233: {
                    salt = 107;
                    break;
                }
                case 234: {
                    salt = 140;
                    break;
                }
                case 235: {
                    salt = 111;
                    break;
                }
                case 236: {
                    salt = 202;
                    break;
                }
                case 237: {
                    salt = 1;
                    break;
                }
                case 238: {
                    salt = 188;
                    break;
                }
                case 239: {
                    salt = 31;
                    break;
                }
                case 240: {
                    salt = 93;
                    break;
                }
                case 241: {
                    salt = 110;
                    break;
                }
                case 242: {
                    salt = 222;
                    break;
                }
                case 243: {
                    salt = 130;
                    break;
                }
                case 244: {
                    salt = 184;
                    break;
                }
                case 245: {
                    salt = 117;
                    break;
                }
                case 246: {
                    salt = 175;
                    break;
                }
                case 247: {
                    salt = 41;
                    break;
                }
                case 248: {
                    salt = 50;
                    break;
                }
                case 249: {
                    salt = 38;
                    break;
                }
                case 250: {
                    salt = 65;
                    break;
                }
                case 251: {
                    salt = 149;
                    break;
                }
                case 252: {
                    salt = 47;
                    break;
                }
                case 253: {
                    salt = 15;
                    break;
                }
                case 254: {
                    salt = 36;
                    break;
                }
                default: {
                    salt = 105;
                }
            }
            int base = salt;
            int evenKey = (seed & 255) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 65535) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            int index = 0;
            while (index < chars.length) {
                int parity = index % 2;
                int position = index;
                char c = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (c ^ evenKey);
                    evenKey = 255 & ((evenKey >>> 3 | evenKey << 5) ^ chars[index]);
                } else {
                    chars[position] = (char) (c ^ oddKey);
                    oddKey = 255 & ((oddKey >>> 3 | oddKey << 5) ^ chars[index]);
                }
                ++index;
            }
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }
}
