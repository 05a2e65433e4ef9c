package org.branovio;

import java.nio.ByteBuffer;

/**
 * A decoded cache container (compression byte, length, optional decompressed length, data).
 */
public class _1B {
    private final ByteBuffer data;

    private _1B(ByteBuffer data) {
        this.data = data;
    }

    // Decodes the container held in the buffer's remaining bytes.
    public static _1B _1_2(Object[] args) {
        ByteBuffer buf = (ByteBuffer) args[0];
        byte[] packed = new byte[buf.remaining()];
        buf.get(packed);
        return new _1B(ByteBuffer.wrap(new PackedData(0, packed).getData(new Object[0])));
    }

    public ByteBuffer _0_3(Object[] args) {
        return data;
    }
}
