package org.branovio;

import java.io.IOException;
import java.util.Arrays;

/**
 * Gzip: inflates the stream's bytes from its position into out.
 */
public final class Gzip {
    public static boolean decompress(Object[] args) {
        ByteStream buf = (ByteStream) args[0];
        byte[] out = (byte[]) args[1];
        int start = buf.getPosition(new Object[0]);
        byte[] in = Arrays.copyOfRange(buf.getData(new Object[0]), start, buf.getLimit(new Object[0]));
        try {
            byte[] plain = Decompressor.gunzip(new Object[]{in});
            System.arraycopy(plain, 0, out, 0, Math.min(out.length, plain.length));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
