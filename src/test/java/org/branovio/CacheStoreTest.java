package org.branovio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CacheStoreTest {

    @TempDir
    File dir;

    private static byte[] read(ByteBuffer b) {
        byte[] out = new byte[b.remaining()];
        b.get(out);
        return out;
    }

    @Test
    void recordsReadBackThroughStoreAndRecordFile() throws IOException {
        byte[] big = new byte[1300];
        new Random(5).nextBytes(big);
        byte[] small = {1, 2, 3};
        CacheFixture store = new CacheFixture();
        store.put(0, 1, big);
        store.put(0, 2, small);
        store.put(255, 0, small);
        store.write(dir);

        try (FileStore cache = CacheFixture.open(dir, 1)) {
            assertArrayEquals(big, read(cache.read(new Object[]{0, 1})));
            assertArrayEquals(small, read(cache.read(new Object[]{0, 2})));
            assertArrayEquals(small, read(cache.read(new Object[]{255, 0})));
        }
        RecordFile records = new RecordFile(new RandomAccessFile(new File(dir, "data"), "r"),
                new RandomAccessFile(new File(dir, "index0"), "r"), 0);
        assertArrayEquals(big, records.readRecord(new Object[]{1}));
        assertArrayEquals(small, records.readRecord(new Object[]{2}));
        assertEquals(3, records.recordCount(new Object[0]));
        RecordFile.closeAll(new Object[0]);
    }

    @Test
    void recordWithIdAboveShortRangeReadsBackFromFullSectors() throws IOException {
        byte[] big = new byte[1100];
        new Random(7).nextBytes(big);
        CacheFixture store = new CacheFixture();
        store.put(0, 70000, big);
        store.put(255, 0, new byte[1]);
        store.write(dir);

        try (FileStore cache = CacheFixture.open(dir, 1)) {
            assertArrayEquals(big, read(cache.read(new Object[]{0, 70000})));
        }
    }

    @Test
    void corruptSectorHeaderIsRejected() throws IOException {
        CacheFixture store = new CacheFixture();
        store.put(0, 1, new byte[1000]);
        store.sectors[1][1] = 9; // first sector now names file 9
        store.put(255, 0, new byte[1]);
        store.write(dir);

        try (FileStore cache = CacheFixture.open(dir, 1)) {
            assertThrows(IOException.class, () -> cache.read(new Object[]{0, 1}));
        }
        RecordFile records = new RecordFile(new RandomAccessFile(new File(dir, "data"), "r"),
                new RandomAccessFile(new File(dir, "index0"), "r"), 0);
        assertNull(records.readRecord(new Object[]{1}));
        RecordFile.closeAll(new Object[0]);
    }
}
