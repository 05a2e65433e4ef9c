package org.branovio;

import static org.branovio.CacheFixture.bytes;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.branovio.api.methods.graphics.Animation;
import org.branovio.api.methods.graphics.AnimationSequence;
import org.branovio.api.methods.graphics.AnimationSkin;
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

    // Reference table, protocol 6: groups 6 (objects), 9 (NPCs), 10 (items), 12 (sequences), 14 (varbits),
    // then their child counts and child ids.
    private static byte[] configTable(Object... children) {
        byte[] head = bytes(6, 0, 0, 0, 7, 0, (short) 5, (short) 6, (short) 3, (short) 1, (short) 2, (short) 2,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // CRCs
                0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1); // versions
        byte[] tail = bytes(children);
        return ByteBuffer.allocate(head.length + tail.length).put(head).put(tail).array();
    }

    @Test
    void definitionsDecodeFromTheConfigArchives() throws IOException {
        byte[] table = configTable((short) 1, (short) 2, (short) 1, (short) 1, (short) 1, // child counts
                (short) 0, (short) 0, (short) 3, (short) 5, (short) 7, (short) 2); // child ids: 0 | 0,3 | 5 | 7 | 2
        CacheFixture store = new CacheFixture();
        store.put(255, 2, CacheFixture.container(table));
        store.put(2, 6, CacheFixture.container(archive(bytes(2, "Door", 14, 7, 0))));
        store.put(2, 9, CacheFixture.container(archive(bytes(0), bytes(2, "Rat", 12, 2, 0))));
        store.put(2, 10, CacheFixture.container(archive(bytes(2, "Coins", 16, 0))));
        // Sequence 7: frame lengths 4,6; frame ids low 5,8 then high 3,0; flow control [9].
        store.put(2, 12, CacheFixture.container(archive(bytes(1, (short) 2, (short) 4, (short) 6,
                (short) 5, (short) 8, (short) 3, (short) 0, 3, 1, 9, 0))));
        store.put(2, 14, CacheFixture.container(archive(bytes(1, (short) 300, 4, 9, 0))));
        store.write(dir);
        for (int i = 0; i < 2; i++) {
            new File(dir, "index" + i).createNewFile();
        }

        CacheManager cache = new CacheManager(CacheFixture.open(dir, 3));
        cache.loadDefinitions();

        NpcDefinition rat = NpcDefinition.get(new Object[]{3});
        assertEquals("Rat", rat.getName(new Object[0]));
        assertEquals(2, rat.getSize(new Object[0]));
        assertNull(NpcDefinition.get(new Object[]{1}));
        assertNull(NpcDefinition.get(new Object[]{4}));

        ObjectDefinition coins = ObjectDefinition.getDefinition(new Object[]{5});
        assertEquals("Coins", coins.getName(new Object[0]));
        assertTrue(coins.isMembers(new Object[0]));

        GameObjectDefinition door = GameObjectDefinition.getDefinition(new Object[]{0});
        assertEquals("Door", door.getName(new Object[0]));
        assertEquals(7, door.getSizeX(new Object[0]));

        Varbit varbit = Varbit.get(new Object[]{2});
        assertEquals(300, varbit.getConfigId(new Object[0]));
        assertEquals(4, varbit.getLowBit(new Object[0]));
        assertEquals(9, varbit.getHighBit(new Object[0]));

        AnimationSequence sequence = AnimationSequence.get(7);
        assertArrayEquals(new int[]{4, 6}, sequence.getFrameLengths());
        assertArrayEquals(new int[]{(3 << 16) + 5, 8}, sequence.getFrameIDs());
        assertEquals(2, sequence.getPriority()); // unset, so taken from the flow control
        assertTrue(org.branovio.core.Instance.isCacheLoaded());
    }

    static int[] varps = new int[8];

    @Test
    void transformsPastTheLastSlotOrNegativeTakeTheFallback() throws Exception {
        // Objects and NPCs 0..3, one item, sequence and varbit.
        byte[] table = configTable((short) 4, (short) 4, (short) 1, (short) 1, (short) 1, // child counts
                (short) 0, (short) 1, (short) 1, (short) 1, (short) 0, (short) 1, (short) 1, (short) 1,
                (short) 0, (short) 0, (short) 0);
        // Object 0 (opcode 92) and NPC 0 (opcode 118) turn by varp 5 into 1 or 2, the fallback 3 in the last slot.
        CacheFixture store = new CacheFixture();
        store.put(255, 2, CacheFixture.container(table));
        for (int[] group : new int[][]{{6, 92}, {9, 118}}) {
            store.put(2, group[0], CacheFixture.container(archive(
                    bytes(group[1], (short) 65535, (short) 5, (short) 3, 1, (short) 1, (short) 2, 0),
                    bytes(2, "One", 0), bytes(2, "Two", 0), bytes(2, "Fallback", 0))));
        }
        for (int group : new int[]{10, 12, 14}) {
            store.put(2, group, CacheFixture.container(archive(bytes(0))));
        }
        store.write(dir);
        for (int i = 0; i < 2; i++) {
            new File(dir, "index" + i).createNewFile();
        }
        new CacheManager(CacheFixture.open(dir, 3)).loadDefinitions();

        FieldRegistry.getFieldRefs(new Object[0]).put("varps", new ScaledField<>(DefinitionsTest.class.getDeclaredField("varps")));
        try {
            int[] values = {0, 1, 2, 3, 5, -1};
            String[] expected = {"One", "Two", "Fallback", "Fallback", "Fallback", "Fallback"};
            for (int i = 0; i < values.length; i++) {
                varps[5] = values[i];
                NpcDefinition npc = NpcDefinition.get(new Object[]{0}).getTransform(new Object[0]);
                GameObjectDefinition object = GameObjectDefinition.getDefinition(new Object[]{0}).getTransform(new Object[0]);
                assertEquals(expected[i], npc == null ? null : npc.getName(new Object[0]), "NPC, varp " + values[i]);
                assertEquals(expected[i], object == null ? null : object.getName(new Object[0]), "object, varp " + values[i]);
            }
        } finally {
            FieldRegistry.getFieldRefs(new Object[0]).remove("varps");
        }
    }

    @Test
    void animationFrameDecodesAgainstItsSkin() {
        // Skin: transform types 0, 1, 3 (groups [0], [1], [2]).
        AnimationSkin skin = new AnimationSkin(1, bytes(3, 0, 1, 3, 1, 1, 1, 0, 1, 2));
        // Frame: skin id, 3 flag bytes (none, X, Z), then the values as signed smarts: 10, -20.
        Animation frame = new Animation(bytes(0, 1, 3, 0, 1, 4, 74, 44), skin);
        // Type 1 brings in the type-0 entry before it; type 3 defaults its unset axes to 128.
        assertArrayEquals(new int[]{0, 1, 2}, frame.getOpcodeTable());
        assertArrayEquals(new int[]{0, 10, 128}, frame.getTransformationX());
        assertArrayEquals(new int[]{0, 0, 128}, frame.getTransformationY());
        assertArrayEquals(new int[]{0, 0, -20}, frame.getTransformationZ());
    }
}
