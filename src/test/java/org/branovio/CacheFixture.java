package org.branovio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.TreeMap;

/** Writes a small store: one data file of 520-byte sectors and index files of 6-byte entries. */
final class CacheFixture {
    final byte[][] sectors = new byte[64][];
    int nextSector = 1;
    final Map<Integer, Map<Integer, int[]>> entries = new TreeMap<>();

    // Stores a record as a chain of sectors: header id(2), part(2), next(3), index(1), then 512 bytes;
    // ids above 0xFFFF take a 4-byte id and 510 bytes.
    void put(int index, int id, byte[] record) {
        int first = nextSector;
        int size = id > 0xFFFF ? 510 : 512;
        entries.computeIfAbsent(index, k -> new TreeMap<>()).put(id, new int[]{record.length, first});
        for (int off = 0, part = 0; off < record.length || part == 0; off += size, part++) {
            int n = Math.min(size, record.length - off);
            int sector = nextSector++;
            ByteBuffer b = ByteBuffer.allocate(520);
            (size == 510 ? b.putInt(id) : b.putShort((short) id)).putShort((short) part);
            int next = off + size < record.length ? nextSector : 0;
            b.put((byte) (next >> 16)).putShort((short) next).put((byte) index);
            b.put(record, off, n);
            sectors[sector] = b.array();
        }
    }

    File write(File dir) throws IOException {
        try (RandomAccessFile data = new RandomAccessFile(new File(dir, "data"), "rw")) {
            for (int s = 0; s < nextSector; s++) {
                data.write(sectors[s] == null ? new byte[520] : sectors[s]);
            }
        }
        for (Map.Entry<Integer, Map<Integer, int[]>> idx : entries.entrySet()) {
            int max = ((TreeMap<Integer, int[]>) idx.getValue()).lastKey();
            ByteBuffer b = ByteBuffer.allocate((max + 1) * 6);
            idx.getValue().forEach((id, e) -> {
                b.position(id * 6);
                b.put((byte) (e[0] >> 16)).putShort((short) e[0]).put((byte) (e[1] >> 16)).putShort((short) e[1]);
            });
            try (RandomAccessFile f = new RandomAccessFile(new File(dir, "index" + idx.getKey()), "rw")) {
                f.write(b.array());
            }
        }
        return dir;
    }

    // Opens the written files as the store does, index files 0..n-1 plus the reference index 255.
    static FileStore open(File dir, int indexCount) throws IOException {
        FileChannel[] idx = new FileChannel[indexCount];
        for (int i = 0; i < indexCount; i++) {
            idx[i] = channel(new File(dir, "index" + i));
        }
        return new FileStore(dir, channel(new File(dir, "data")), idx, channel(new File(dir, "index255")));
    }

    static FileChannel channel(File f) throws IOException {
        return new RandomAccessFile(f, "rw").getChannel();
    }

    // Uncompressed container: compression 0, length, data.
    static byte[] container(byte[] data) {
        return ByteBuffer.allocate(5 + data.length).put((byte) 0).putInt(data.length).put(data).array();
    }

    // Opcode streams are built from ints: each value is written as one byte unless wrapped by u16/str.
    static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object p : parts) {
            if (p instanceof String) {
                out.writeBytes(((String) p).getBytes());
                out.write(0);
            } else if (p instanceof Short) {
                out.write(((Short) p) >> 8 & 0xff);
                out.write((Short) p & 0xff);
            } else {
                out.write((Integer) p);
            }
        }
        return out.toByteArray();
    }
}
