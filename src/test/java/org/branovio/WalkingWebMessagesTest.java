package org.branovio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.branovio.api.methods.walking.web.node.impl.StaticTeleportWebNode;
import org.junit.jupiter.api.Test;

class WalkingWebMessagesTest {

    private static byte[] message(Writer body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        body.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    @Test
    void nodeListParsesBackWithNodesTilesAndRequirements() throws Exception {
        byte[] inner = message(out -> out.writeEnum(1, 0));
        byte[] requirement = message(out -> {
            out.writeEnum(1, 0);
            out.writeString(2, "100");
            out.writeBytes(3, ByteString.copyFrom(inner));
        });
        byte[] tile = message(out -> {
            out.writeInt32(1, 3200);
            out.writeInt32(2, 3210);
            out.writeInt32(3, 1);
        });
        byte[] entry = message(out -> {
            out.writeString(1, "name");
            out.writeString(2, "bank");
        });
        byte[] node = message(out -> {
            out.writeEnum(1, WebNodeKind.BANK.getNumber());
            out.writeBytes(2, ByteString.copyFrom(tile));
            out.writeBytes(3, ByteString.copyFrom(entry));
            out.writeBytes(5, ByteString.copyFrom(requirement));
        });
        byte[] list = message(out -> out.writeBytes(1, ByteString.copyFrom(node)));

        ItemList parsed = ItemList.parseFrom(new Object[]{list});

        assertEquals(1, parsed.getItemsCount(new Object[0]));
        WebNodeMessage web = parsed.getItems(new Object[]{0});
        assertEquals(WebNodeKind.BANK, web.getType(new Object[0]));
        WebNodeTileMessage at = web._0_4(new Object[0]);
        assertEquals(3200, at.getX(new Object[0]));
        assertEquals(3210, at.getY(new Object[0]));
        assertEquals(1, at.getPlane(new Object[0]));
        assertEquals("bank", web.getEntry(new Object[]{0}).getValue(new Object[0]));
        _28 needs = web.getRequirement(new Object[]{0});
        assertEquals(RequirementKind.COINS, needs._0_3(new Object[0]));
        assertEquals("100", needs._2_2(new Object[0]));
        assertEquals(1, needs._0_5(new Object[0]));
        assertArrayEquals(list, parsed.toByteArray());
    }

    @Test
    void staticTeleportIsHomeOnlyWhenItsNodeCarriesTheFlag() throws Exception {
        byte[] teleport = message(out -> out.writeEnum(1, WebNodeKind.STATIC_TELEPORT.getNumber()));
        byte[] home = message(out -> {
            out.writeEnum(1, WebNodeKind.STATIC_TELEPORT.getNumber());
            out.writeInt32(6, 1);
        });
        byte[] list = message(out -> {
            out.writeBytes(1, ByteString.copyFrom(teleport));
            out.writeBytes(1, ByteString.copyFrom(home));
        });

        ItemList parsed = ItemList.parseFrom(new Object[]{list});

        assertFalse(new StaticTeleportWebNode(parsed.getItems(new Object[]{0})).isHomeTeleport());
        assertTrue(new StaticTeleportWebNode(parsed.getItems(new Object[]{1})).isHomeTeleport());
        assertArrayEquals(list, parsed.toByteArray());
    }
}
