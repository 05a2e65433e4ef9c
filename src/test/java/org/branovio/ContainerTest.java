package org.branovio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import org.apache.tools.bzip2.CBZip2OutputStream;
import org.junit.jupiter.api.Test;

class ContainerTest {

    private static final byte[] PLAIN = "a cache container, a cache container, a cache container".getBytes();

    private static byte[] decode(byte[] container) {
        ByteBuffer out = CacheContainer.decode(new Object[]{ByteBuffer.wrap(container)}).getData(new Object[0]);
        return Arrays.copyOfRange(out.array(), out.position(), out.limit());
    }

    // compression byte, compressed length, plain length, compressed bytes
    private static byte[] compressed(int type, byte[] packed) {
        return ByteBuffer.allocate(9 + packed.length).put((byte) type).putInt(packed.length)
                .putInt(PLAIN.length).put(packed).array();
    }

    @Test
    void containersDecodeUncompressedBzip2AndGzip() throws IOException {
        assertArrayEquals(PLAIN, decode(CacheFixture.container(PLAIN)));

        ByteArrayOutputStream bz = new ByteArrayOutputStream();
        try (CBZip2OutputStream out = new CBZip2OutputStream(bz, 1)) {
            out.write(PLAIN);
        }
        byte[] headerless = Arrays.copyOfRange(bz.toByteArray(), 2, bz.size()); // the store omits "h1"
        assertArrayEquals(PLAIN, decode(compressed(1, headerless)));

        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(PLAIN);
        }
        assertArrayEquals(PLAIN, decode(compressed(2, gz.toByteArray())));
    }

    @Test
    void xteaBlocksDecryptInPlace() {
        int[] key = {0x01234567, 0x89abcdef, 0xfedcba98, 0x76543210};
        ByteBuffer buf = ByteBuffer.allocate(20);
        buf.put(PLAIN, 0, 20);
        // encrypt the two whole 8-byte blocks after a 2-byte prefix
        for (int pos = 2; pos + 8 <= 18; pos += 8) {
            int v0 = buf.getInt(pos), v1 = buf.getInt(pos + 4), sum = 0;
            for (int i = 0; i < 32; i++) {
                v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
                sum += 0x9e3779b9;
                v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + key[sum >>> 11 & 3];
            }
            buf.putInt(pos, v0).putInt(pos + 4, v1);
        }
        assertFalse(Arrays.equals(Arrays.copyOf(PLAIN, 20), buf.array()));
        XteaDecoder.decrypt(new Object[]{buf, 2, 18, key});
        assertArrayEquals(Arrays.copyOf(PLAIN, 20), buf.array());
        assertThrows(IllegalArgumentException.class, () -> XteaDecoder.decrypt(new Object[]{buf, 0, 8, new int[3]}));
    }
}
