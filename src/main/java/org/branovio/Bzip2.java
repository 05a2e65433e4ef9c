package org.branovio;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * Headerless bzip2: decompresses len bytes of in, from off, into out.
 */
public final class Bzip2 {
    public static int decompress(Object[] args) {
        byte[] out = (byte[]) args[0];
        int outLength = (Integer) args[1];
        byte[] in = (byte[]) args[2];
        int length = (Integer) args[3];
        int offset = (Integer) args[4];
        try {
            byte[] plain = Decompressor.bzip2Decompress(new Object[]{Arrays.copyOfRange(in, offset, offset + length)});
            int n = Math.min(outLength, plain.length);
            System.arraycopy(plain, 0, out, 0, n);
            return n;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
