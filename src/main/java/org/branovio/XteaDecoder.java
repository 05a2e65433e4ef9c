/*
 * Decrypts a range of a ByteBuffer in place with XTEA, running 32 rounds per 8-byte block with a
 * key of four ints. decrypt reads the buffer, start, end and key from its args array. The static
 * status string selects the path. With status null, decrypt requires a four-int key and processes
 * (end - start) / 8 blocks. With status non-null, the loop count comes from key.length / 4, and
 * decrypt returns after at most one round on the first block.
 */
package org.branovio;

import java.nio.ByteBuffer;

public final class XteaDecoder {
    private static String status;

    public XteaDecoder() {
    }

    // Decrypts each 8-byte block of the buffer in place with XTEA.
    public static void decrypt(Object[] args) {
        ByteBuffer buffer = (ByteBuffer) args[0];
        int start = (Integer) args[1];
        int end = (Integer) args[2];
        int[] key = (int[]) args[3];
        String current = getStatus();
        int length;
        int blockSize;
        if (current != null) {
            length = key.length;
            blockSize = 4;
        } else {
            if (key.length != 4) {
                throw new IllegalArgumentException();
            }
            // Bytes beyond a multiple of 8 are left unchanged; for example, start 0 and end 20
            // give 2 blocks covering bytes 0 to 15.
            length = end - start;
            blockSize = 8;
        }

        int blocks = length / blockSize;
        int block = 0;

        while (block < blocks) {
            // Decryption runs the rounds in reverse. sum starts at 32 times the XTEA delta
            // (0xC6EF3720 as a signed int), and adding 1640531527 subtracts the delta 0x9E3779B9
            // modulo 2^32.
            int sum = -957401312;
            // Absolute getInt reads in the buffer's byte order (big-endian unless changed) and
            // does not move the position.
            int v0 = buffer.getInt(start + block * 8);
            int v1 = buffer.getInt(start + block * 8 + 4);
            int round = 0;

            while (true) {
                if (round < 32) {
                    // Undoes v1 first, choosing the key word from bits 11 and 12 of sum, then
                    // undoes v0 using the low two bits of the updated sum; this reverses the order
                    // used in encryption.
                    v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + key[sum >>> 11 & 3];
                    sum += 1640531527;
                    v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
                    ++round;
                    if (current != null) {
                        break;
                    }

                    if (current == null) {
                        continue;
                    }

                    FieldRegistry.setTag("");
                }

                // Writes the results back over the same eight bytes they were read from.
                buffer.putInt(start + block * 8, v0);
                buffer.putInt(start + block * 8 + 4, v1);
                ++block;
                break;
            }

            if (current != null) {
                return;
            }
        }
    }

    public static void setStatus(String s) {
        status = s;
    }

    public static String getStatus() {
        return status;
    }

    static {
        // status is still null at class load, so this leaves it null, and decrypt takes the
        // four-int-key path until setStatus is called.
        if (getStatus() != null) {
            setStatus("");
        }
    }
}
