package org.branovio;

import java.nio.ByteBuffer;

/**
 * Variable-width integer reads of the cache formats.
 */
public final class VarInts {

    // Big smart: two bytes, or four bytes (top bit cleared) when the first byte's top bit is set.
    public static int readBigSmart(Object[] args) {
        ByteBuffer buf = (ByteBuffer) args[0];
        return buf.get(buf.position()) < 0 ? buf.getInt() & 0x7fffffff : buf.getShort() & 0xffff;
    }

    // Three-byte big-endian value.
    public static int readMedium(Object[] args) {
        ByteBuffer buf = (ByteBuffer) args[0];
        return (buf.get() & 0xff) << 16 | buf.getShort() & 0xffff;
    }
}
