/*
 * Reads whole entries out of a sector-based store on disk. open finds a data file, a run of
 * numbered index files and one auxiliary index under a base folder, and keeps a channel to each.
 * read takes a category and file id and looks up that file's six-byte index record. It then
 * follows a chain of 520-byte sectors in the data file, checks each sector's header and copies the
 * payloads into one buffer. File names and error messages come from a cached string decoder that
 * the static initializer fills, and the initializer also sets a static seed value.
 */
package org.branovio;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public final class FileStore implements Closeable {
    private final File file;
    private final FileChannel dataChannel;
    private final FileChannel[] indexChannels;
    private final FileChannel auxChannel;

    /**
     * Stores the channels as given, without copying the index array, and close() later closes
     * every one of them, so the caller should not close them separately.
     */
    public FileStore(File file, FileChannel dataC, FileChannel[] indexC, FileChannel auxC) {
        this.file = file;
        this.dataChannel = dataC;
        this.indexChannels = indexC;
        this.auxChannel = auxC;
    }

    /**
     * Expects params[0] to be the base folder as a File. It throws FileNotFoundException if the
     * data file is absent, if index file 0 is absent, or if the auxiliary file is absent.
     */
    public static FileStore open(Object[] params) throws FileNotFoundException {
        File basePath = (File) params[0];
        File dataFile = new File(basePath, decode(31959, -8022));
        if (!dataFile.exists()) {
            throw new FileNotFoundException();
        }
        RandomAccessFile rawF = new RandomAccessFile(dataFile, "");
        FileChannel dataChan = rawF.getChannel();

        // Index files are opened in order until the first missing one
        List<FileChannel> indexChans = new ArrayList<>();
        // Index files are numbered from 0, and the loop checks at most 254 of them. Scanning stops
        // at the first gap, so if file 3 is missing, files 4 and later are ignored even when they
        // exist.
        for (int i = 0; i < 254; i++) {
            File f = new File(basePath, decode(31958, 25565) + i);
            if (!f.exists()) {
                break;
            }
            rawF = new RandomAccessFile(f, "");
            indexChans.add(rawF.getChannel());
        }
        // At least one index file is required, because category 0 must be readable.
        if (indexChans.isEmpty()) {
            throw new FileNotFoundException();
        }
        File auxFile = new File(basePath, decode(31954, -6141));
        if (!auxFile.exists()) {
            throw new FileNotFoundException();
        }
        rawF = new RandomAccessFile(auxFile, "");
        FileChannel auxChan = rawF.getChannel();

        // The order of the index channels in the array becomes the category number used by read.
        return new FileStore(basePath, dataChan, indexChans.toArray(new FileChannel[0]), auxChan);
    }

    /**
     * Turns the path string in params[0] into a File and delegates to open, so both entry points
     * behave the same.
     */
    public static FileStore openPath(Object[] params) throws FileNotFoundException {
        String path = (String) params[0];
        File pathFile = new File(path);
        return open(new Object[]{pathFile});
    }

    @Override
    public void close() throws IOException {
        dataChannel.close();
        for (FileChannel ch : indexChannels) {
            ch.close();
        }
        auxChannel.close();
    }

    /**
     * Turns the two CacheIndex values into plain ids through getId and then delegates to read, so
     * all checks and sector walking happen there.
     */
    public ByteBuffer readIndexed(Object[] params) throws IOException {
        CacheIndex categoryId = (CacheIndex) params[0];
        CacheIndex fileId = (CacheIndex) params[1];
        int cat = categoryId.getId(new Object[0]);
        int file = fileId.getId(new Object[0]);
        return read(new Object[]{cat, file});
    }

    /**
     * Expects params[0] to be the category and params[1] the file id, both as Integer. It returns
     * a buffer already flipped for reading, whose limit is the size stored in the index record.
     */
    public ByteBuffer read(Object[] params) throws IOException {
        int category = (Integer) params[0];
        int fileId = (Integer) params[1];
        // This value is read before any lookup and is written back plus one only after a read
        // succeeds; a failed read leaves it unchanged.
        int flowState = ObjectLoader.getStaticOrDefault();

        // Valid categories are 0 up to the number of opened index files minus one, plus the
        // special value 255.
        if (category < 0 || category >= indexChannels.length) {
            if (category != 255) {
                throw new FileNotFoundException();
            }
        }

        FileChannel indexCh;
        // Category 255 selects the auxiliary index instead of an entry in the numbered array.
        if (category == 255) {
            indexCh = auxChannel;
        } else {
            indexCh = indexChannels[category];
        }

        // Each index record is 6 bytes, so file id 10 starts at byte 60. The multiplication is
        // done in long, so a large id cannot wrap to a negative position.
        long pos = (long) fileId * 6; // indexRecordSize
        if (pos < 0 || pos >= indexCh.size()) {
            throw new FileNotFoundException();
        }

        ByteBuffer idxBuf = ByteBuffer.allocate(6);
        ChannelIo.readFully(new Object[]{indexCh, idxBuf, pos});
        idxBuf.flip();
        // As used below, the first value is the entry's total byte size and the second is the
        // number of its first sector in the data file.
        IntPair entry = IntPair.read(new Object[]{idxBuf});
        ByteBuffer outBuf = ByteBuffer.allocate(entry.first(new Object[0]));

        // One buffer of a single sector's size is reused for every step of the chain and cleared
        // before each read.
        ByteBuffer chunkBuf = ByteBuffer.allocate(520);

        int chunkIdx = 0;
        int sizeLeft = entry.first(new Object[0]);
        // Sector numbers become byte offsets by multiplying by 520 in long arithmetic; for
        // example, sector 3 starts at byte 1560, and sector 5,000,000 reaches 2,600,000,000, past
        // the int range.
        long offset = entry.second(new Object[0]) * 520L;

        while (true) {
            chunkBuf.clear();
            ChannelIo.readFully(new Object[]{dataChannel, chunkBuf, offset});
            // Ids above 65535 do not fit a short, so those sectors use the header form with an int
            // file id.
            Block chunk = fileId > 0xFFFF ? Block.readIntHeader(new Object[]{chunkBuf.flip()})
                                        : Block.readShortHeader(new Object[]{chunkBuf.flip()});

            // The larger header leaves 510 payload bytes per sector instead of 512. For example, a
            // 1000-byte entry with file id 5 takes 512 bytes from the first sector, and the
            // remaining 488 come from the second.
            int contentSize = fileId > 0xFFFF ? 510 : 512;
            // Only a sector that is followed by another one gets its header checked. The last
            // sector is copied without checking its category, file id or position.
            if (sizeLeft > contentSize) {
                outBuf.put(chunk.getData(new Object[0]), 0, contentSize);
                sizeLeft -= contentSize;
                if (chunk.getIndexId(new Object[0]) != category) {
                    throw new IOException(decode(31955, 21054));
                }
                if (chunk.getFileId(new Object[0]) != fileId) {
                    throw new IOException(decode(31956, -25744));
                }
                // The post-increment means the first sector must report index 0, the next 1, and
                // so on, so sectors that are out of order or from another chain are rejected.
                if (chunk.getChunkIndex(new Object[0]) != chunkIdx++) {
                    throw new IOException(decode(31957, -11195));
                }
                int nextBlock = chunk.getNextSector(new Object[0]);
                // The next sector's number from the header sets where the next loop pass reads.
                offset = nextBlock * 520L;
            } else {
                // The last sector supplies only the bytes still owed, which fills outBuf exactly
                // to its capacity.
                outBuf.put(chunk.getData(new Object[0]), 0, sizeLeft);
                sizeLeft = 0;
            }

            if (sizeLeft <= 0) {
                break;
            }
        }
        ByteBuffer result = (ByteBuffer) outBuf.flip();
        // The counter is advanced only when FieldRegistry.getTag() returns null.
        if (FieldRegistry.getTag() == null) {
            ObjectLoader.setStatic(flowState + 1);
        }
        return result;
    }

    // Static fields for seed
    private static int seed;

    /**
     * Plain setter and getter for the static seed; the static initializer sets it to 55 when the
     * class loads.
     */
    public static void _0_4(int s) { seed = s; }
    public static int _1_4() { return seed; }
	/**
	 * Returns 97 if (seed == 0).
	 */
	public static int _0_5() {
		// Because the initializer sets the seed to 55, this returns 0 until _0_4 is called with 0.
		return (_1_4() == 0 ? 97 : 0);
	}

    // Decoding infrastructure
    private static final String[] encodedStrings;
    /**
     * Holds each decoded string once it is first requested. It is filled lazily and has the same
     * length as encodedStrings.
     */
    private static final String[] decodedStrings;

    /**
     * key selects the slot and key2 seeds the two running keys. The result is cached, so later
     * calls with the same key return the cached string and ignore key2.
     */
    private static String decode(int key, int key2) {
        // The slot is the key XORed with a fixed constant. For example, key 31959 gives slot 1 and
        // key 31954 gives slot 4.
        int index = (key ^ 0x7CD6) & 0xFFFF;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            // An empty encoded entry returns an empty string at once and is never cached.
            if (chars.length == 0) {
                return "";
            }
            // The low byte of the first encoded char picks a byte from the table below. That byte
            // is subtracted from both halves of key2.
            int initialXor = chars[0] & 0xFF;
            int k = switch (initialXor) {
                case 0 -> 0x79; case 1 -> 0x1D; case 2 -> 0x2C; case 3 -> 0xC6;
                case 4 -> 0x94; case 5 -> 0x9B; case 6 -> 0xD3; case 7 -> 0x80;
                case 8 -> 0xF3; case 9 -> 0xB2; case 10 -> 0xDB; case 11 -> 0x72;
                case 12 -> 0xD6; case 13 -> 0x49; case 14 -> 0x16; case 15 -> 0x99;
                case 16 -> 0x93; case 17 -> 0x2E; case 18 -> 0xC0; case 19 -> 0x08;
                case 20 -> 0xD9; case 21 -> 0x61; case 22 -> 0x0B; case 23 -> 0xA4;
                case 24 -> 0x71; case 25 -> 0x86; case 26 -> 0xFB; case 27 -> 0xCB;
                case 28 -> 0x0C; case 29 -> 0x4D; case 30 -> 0xA0; case 31 -> 0x73;
                case 32 -> 0xCA; case 33 -> 0x5D; case 34 -> 0xB1; case 35 -> 0x07;
                case 36 -> 0x2B; case 37 -> 0x24; case 38 -> 0xA3; case 39 -> 0xFC;
                case 40 -> 0xD2; case 41 -> 0x3D; case 42 -> 0x5B; case 43 -> 0x66;
                case 44 -> 0x51; case 45 -> 0xC3; case 46 -> 0x42; case 47 -> 0x23;
                case 48 -> 0xA8; case 49 -> 0x81; case 50 -> 0x74; case 51 -> 0x28;
                case 52 -> 0x19; case 53 -> 0x8D; case 54 -> 0xCE; case 55 -> 0x3A;
                case 56 -> 0x78; case 57 -> 0xA7; case 58 -> 0xA2; case 59 -> 0xFF;
                case 60 -> 0x11; case 61 -> 0x9C; case 62 -> 0x65; case 63 -> 0x7D;
                case 64 -> 0xAF; case 65 -> 0xBC; case 66 -> 0x6F; case 67 -> 0x55;
                case 68 -> 0x7A; case 69 -> 0xC1; case 70 -> 0x90; case 71 -> 0x5C;
                case 72 -> 0x5F; case 73 -> 0x82; case 74 -> 0x06; case 75 -> 0x05;
                case 76 -> 0x64; case 77 -> 0xB9; case 78 -> 0x6D; case 79 -> 0x25;
                case 80 -> 0x50; case 81 -> 0xA9; case 82 -> 0xE7; case 83 -> 0x6E;
                case 84 -> 0xE6; case 85 -> 0x88; case 86 -> 0x85; case 87 -> 0x77;
                case 88 -> 0xB8; case 89 -> 0xE3; case 90 -> 0x38; case 91 -> 0x30;
                case 92 -> 0xB5; case 93 -> 0x59; case 94 -> 0x12; case 95 -> 0xAE;
                case 96 -> 0x87; case 97 -> 0xDA; case 98 -> 0xDF; case 99 -> 0xC5;
                case 100 -> 0xE5; case 101 -> 0x5A; case 102 -> 0x47; case 103 -> 0xF0;
                case 104 -> 0x0F; case 105 -> 0xE0; case 106 -> 0xDE; case 107 -> 0x1B;
                case 108 -> 0x34; case 109 -> 0x6C; case 110 -> 0xBE; case 111 -> 0x0E;
                case 112 -> 0x45; case 113 -> 0x52; case 114 -> 0xDD; case 115 -> 0x02;
                case 116 -> 0xBD; case 117 -> 0xF4; case 118 -> 0x40; case 119 -> 0xAD;
                case 120 -> 0xFE; case 121 -> 0xEB; case 122 -> 0xDC; case 123 -> 0xC7;
                case 124 -> 0x36; case 125 -> 0xC9; case 126 -> 0x89; case 127 -> 0x6B;
                case 128 -> 0x1F; case 129 -> 0x22; case 130 -> 0x91; case 131 -> 0xB3;
                case 132 -> 0x95; case 133 -> 0x53; case 134 -> 0xF9; case 135 -> 0x01;
                case 136 -> 0x97; case 137 -> 0x4C; case 138 -> 0x10; case 139 -> 0x0A;
                case 140 -> 0x15; case 141 -> 0xF6; case 142 -> 0x8A; case 143 -> 0x75;
                case 144 -> 0xEE; case 145 -> 0x9E; case 146 -> 0x44; case 147 -> 0xB0;
                case 148 -> 0xCC; case 149 -> 0x2F; case 150 -> 0xC2; case 151 -> 0x41;
                case 152 -> 0xBF; case 153 -> 0x04; case 154 -> 0x4B; case 155 -> 0x14;
                case 156 -> 0x3F; case 157 -> 0x18; case 158 -> 0x98; case 159 -> 0x3C;
                case 160 -> 0x48; case 161 -> 0x0D; case 162 -> 0x21; case 163 -> 0xD0;
                case 164 -> 0xF1; case 165 -> 0xF2; case 166 -> 0xB6; case 167 -> 0xD4;
                case 168 -> 0x27; case 169 -> 0x4A; case 170 -> 0xE4; case 171 -> 0x8B;
                case 172 -> 0x13; case 173 -> 0x2A; case 174 -> 0xA1; case 175 -> 0x26;
                case 176 -> 0xAB; case 177 -> 0x43; case 178 -> 0x33; case 179 -> 0x62;
                case 180 -> 0x63; case 181 -> 0xF8; case 182 -> 0xCD; case 183 -> 0x58;
                case 184 -> 0xD5; case 185 -> 0xE9; case 186 -> 0xD7; case 187 -> 0x9F;
                case 188 -> 0x7B; case 189 -> 0xCF; case 190 -> 0xFD; case 191 -> 0x76;
                case 192 -> 0x46; case 193 -> 0x8C; case 194 -> 0xC4; case 195 -> 0x4F;
                case 196 -> 0x20; case 197 -> 0xA6; case 198 -> 0x09; case 199 -> 0x2D;
                case 200 -> 0x8E; case 201 -> 0x5E; case 202 -> 0x3B; case 203 -> 0xBB;
                case 204 -> 0xEC; case 205 -> 0xE8; case 206 -> 0x9A; case 207 -> 0x17;
                case 208 -> 0x6A; case 209 -> 0x9D; case 210 -> 0x96; case 211 -> 0x83;
                case 212 -> 0x54; case 213 -> 0x57; case 214 -> 0xE2; case 215 -> 0xEA;
                case 216 -> 0x92; case 217 -> 0x32; case 218 -> 0xBA; case 219 -> 0x1C;
                case 220 -> 0xAC; case 221 -> 0x35; case 222 -> 0xF5; case 223 -> 0x00;
                case 224 -> 0xD8; case 225 -> 0x68; case 226 -> 0x3E; case 227 -> 0x8F;
                case 228 -> 0xFA; case 229 -> 0x7C; case 230 -> 0xA5; case 231 -> 0x70;
                case 232 -> 0xB4; case 233 -> 0x84; case 234 -> 0x03; case 235 -> 0x39;
                case 236 -> 0x4E; case 237 -> 0x69; case 238 -> 0x56; case 239 -> 0xC8;
                case 240 -> 0x60; case 241 -> 0x29; case 242 -> 0xED; case 243 -> 0x37;
                case 244 -> 0xD1; case 245 -> 0x67; case 246 -> 0x1E; case 247 -> 0xAA;
                case 248 -> 0xE1; case 249 -> 0x7F; case 250 -> 0xEF; case 251 -> 0x7E;
                case 252 -> 0x31; case 253 -> 0xB7; case 254 -> 0xF7; default -> 0x1A;
            };
            // The subtraction is wrapped into 0..255; for example, 0x10 minus 0x20 gives -16,
            // which becomes 240.
            int k1 = ((key2 & 0xFF) - k);
            if (k1 < 0) k1 += 256;
            // The second key comes from the high byte of key2's low 16 bits, so only 16 bits of
            // key2 matter.
            int k2 = (((key2 & 0xFFFF) >>> 8) - k);
            if (k2 < 0) k2 += 256;
            // Chars at even positions are unmasked with k1 and chars at odd positions with k2, so
            // each running key depends only on its own half of the string.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char)(chars[i] ^ k1);
                    // Each key is rotated right by 3 within 8 bits and then mixed with the char
                    // just unmasked, so a char's result depends on every earlier char of the same
                    // parity.
                    k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 0xFF;
                } else {
                    chars[i] = (char)(chars[i] ^ k2);
                    k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 0xFF;
                }
            }
            // Interning makes repeated lookups return one shared String instance.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Static initialization of the string decoder
    static {
        // Builds the six encoded entries from one or two packed data blocks. It reads segments in
        // sequence and unmasks each with the block's key combined with a 7-step mask cycle.
        String[] strings = new String[6];
        int stringIndex = 0;
        String data = "";
        int length = data.length();
        // Sets the seed before the decoder tables are assigned, which makes _0_5 return 0 from the
        // start.
        _0_4(55);
        int stringLen = 19;
        int offset = -1;
        int key = 50;
        boolean secondBlock = false;
        // Pre-filling with empty strings means any slot not reached by the loop decodes to an
        // empty string.
        java.util.Arrays.fill(strings, "");
        while (length > 0) {
            offset++;
            // offset starts at -1 and is incremented first, so the first segment begins at index
            // 0. Later segments begin one char after the length char that comes before them.
            String segment = data.substring(offset, offset + stringLen);
            char[] chars = segment.toCharArray();
            int j = 0;
            do {
                // The mask repeats every 7 chars and is XORed with the block key before it is
                // applied to each char.
                int mask = switch (j % 7) {
                    case 0 -> 113;
                    case 1 -> 114;
                    case 2 -> 96;
                    case 3 -> 23;
                    case 4 -> 55;
                    case 5 -> 18;
                    default -> 9;
                };
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            strings[stringIndex++] = new String(chars).intern();

            // Each segment is followed by the length of the next one
            offset += stringLen;
            // A length char follows each segment. When data remains, that char gives the next
            // segment's length, and offset points at it so the next pass steps past it.
            if (offset < length) {
                stringLen = data.charAt(offset);
                continue;
            }
            // Once the second block is used up, the loop ends. Otherwise the first block is
            // finished and the loop switches to the second block.
            if (secondBlock) {
                break;
            }
            data = "";
            length = data.length();
            // The second block starts with its own first-segment length and key, and its strings
            // go into the next free slots after the first block's.
            stringLen = 22;
            offset = -1;
            key = 82;
            secondBlock = true;
        }
        encodedStrings = strings;
        // The decoded cache starts empty and has the same size as the encoded table, since both
        // are indexed by the same slot number.
        decodedStrings = new String[6];
    }
}
