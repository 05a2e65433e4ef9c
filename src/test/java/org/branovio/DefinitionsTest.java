package org.branovio;

import static org.branovio.CacheFixture.bytes;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefinitionsTest {

    @TempDir
    File dir;

    // An archive: the files back to back, their sizes as deltas in one chunk, then the chunk count.
    private static byte[] archive(byte[]... files) {
        int total = 0;
        for (byte[] f : files) {
            total += f.length;
        }
        ByteBuffer b = ByteBuffer.allocate(total + files.length * 4 + 1);
        for (byte[] f : files) {
            b.put(f);
        }
        int last = 0;
        for (byte[] f : files) {
            b.putInt(f.length - last);
            last = f.length;
        }
        return b.put((byte) 1).array();
    }

    @Test
    void definitionsDecodeFromTheConfigArchives() throws IOException {
        // Reference table, protocol 6: groups 6 (objects), 9 (NPCs), 10 (items), 14 (varbits).
        byte[] table = bytes(6, 0, 0, 0, 7, 0, (short) 4, (short) 6, (short) 3, (short) 1, (short) 4,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // CRCs
                0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, // versions
                (short) 1, (short) 2, (short) 1, (short) 1, // child counts
                (short) 0, (short) 0, (short) 3, (short) 5, (short) 2); // child ids: 0 | 0,3 | 5 | 2
        CacheFixture store = new CacheFixture();
        store.put(255, 2, CacheFixture.container(table));
        store.put(2, 6, CacheFixture.container(archive(bytes(2, "Door", 14, 7, 0))));
        store.put(2, 9, CacheFixture.container(archive(bytes(0), bytes(2, "Rat", 12, 2, 0))));
        store.put(2, 10, CacheFixture.container(archive(bytes(2, "Coins", 16, 0))));
        store.put(2, 14, CacheFixture.container(archive(bytes(1, (short) 300, 4, 9, 0))));
        store.write(dir);
        for (int i = 0; i < 2; i++) {
            new File(dir, "index" + i).createNewFile();
        }

        _2A cache = new _2A(CacheFixture.open(dir, 3));
        cache.loadDefinitions();

        NpcDefinition rat = NpcDefinition.get(new Object[]{3});
        assertEquals("Rat", rat.getName(new Object[0]));
        assertEquals(2, rat.getSize(new Object[0]));
        assertNull(NpcDefinition.get(new Object[]{1}));
        assertNull(NpcDefinition.get(new Object[]{4}));

        ObjectDefinition coins = ObjectDefinition.getDefinition(new Object[]{5});
        assertEquals("Coins", coins.getName(new Object[0]));
        assertTrue(coins.isMembers(new Object[0]));

        _2r door = _2r._2_2(new Object[]{0});
        assertEquals("Door", door._0_5(new Object[0]));
        assertEquals(7, door._2_5(new Object[0]));

        Varbit varbit = Varbit.get(new Object[]{2});
        assertEquals(300, varbit.getConfigId(new Object[0]));
        assertEquals(4, varbit.getLowBit(new Object[0]));
        assertEquals(9, varbit.getHighBit(new Object[0]));
        assertTrue(org.branovio.core.Instance.isCacheLoaded());
    }
}
