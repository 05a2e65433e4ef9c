package org.branovio;

import java.nio.ByteBuffer;

/**
 * A decoded cache container (compression byte, length, optional decompressed length, data).
 */
public class CacheContainer {
    private final ByteBuffer data;

    private CacheContainer(ByteBuffer data) {
        this.data = data;
    }

    // Decodes the container held in the buffer's remaining bytes.
    public static CacheContainer decode(Object[] args) {
        ByteBuffer buf = (ByteBuffer) args[0];
        byte[] packed = new byte[buf.remaining()];
        buf.get(packed);
        return new CacheContainer(ByteBuffer.wrap(new PackedData(0, packed).getData(new Object[0])));
    }

    public ByteBuffer getData(Object[] args) {
        return data;
    }
}
