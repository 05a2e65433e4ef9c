/*
 * Produces a stream of 32-bit pseudo-random words from 256 words of internal memory. A constructor
 * optionally copies seed words into `results`, then `init` mixes eight accumulators and writes
 * them across `mem`. `isaac` then turns `mem` into a batch of 256 output words in `results`.
 * `nextInt` hands those words out one by one and calls `isaac` for a new batch when they run out.
 * Unseeded instances start from the same fixed state.
 */
package org.branovio.api.utilities;

public final class ISAACCipher {

    private static final int SIZE = 256;
    private static final int LOG_SIZE = 8;
    private static final int GOLDEN_RATIO = 0x9E3779B9;
    /**
     * Holds the seed words until `init` has read them, then each batch of 256 output words.
     */
    private final int[] results = new int[SIZE];
    /**
     * Internal state of 256 words, rewritten word by word during every batch.
     */
    private final int[] mem = new int[SIZE];
    /**
     * Position of the last word handed out. It is 256 after `init`, so the first `nextInt` reads
     * `results[255]`.
     */
    private int index;
    private int a;
    private int b;
    private int c;

    public ISAACCipher() {
        init(false);
    }

    public ISAACCipher(final int[] seeds) {
        // Seeds fill `results` from slot 0, and slots past `seeds.length` keep their zero. More
        // than 256 seeds make `arraycopy` throw `IndexOutOfBoundsException`.
        System.arraycopy(seeds, 0, results, 0, seeds.length);
        init(true);
    }

    public int nextInt() {
        String s = StatusBar._0_4();
        if (s == null) {
            return 0;
        }
        // Post-decrement: at 0 the index becomes -1, a new batch is made and the index resets to
        // 255. Words are thus returned from slot 255 down to 0.
        if(0 == index--) {
            isaac();
            index = 255;
        }
        return results[index];
    }

    private void isaac() {
        String s = StatusBar._0_4();
        // `c` grows by one per batch, so `b` changes from batch to batch even if `mem` were to
        // repeat.
        b += ++c;
        int i = 0;
        // The first loop pairs `i` in the lower half with `j` in the upper half (i=0 with j=128).
        // The second loop pairs `i` from 128 with `j` from 0, so each word is mixed with the
        // opposite half.
        for (int j = SIZE / 2; i < SIZE / 2; j += 4) {
            rngStep(i, j);
            i += 4;
            if (s == null) {
                return;
            }
        }
        for (int j = 0; j < SIZE / 2; j += 4) {
            rngStep(i, j);
            i += 4;
            if (s == null) {
                break;
            }
        }

    }

    // Four generation rounds on mem[i..i+3], mixing in mem[j..j+3]
    private void rngStep(final int i, final int j) {
        int x = mem[i];
        a ^= a << 13;
        a += mem[j];
        // `(x & 1020) >> 2` keeps bits 2 to 9 of `x`, giving an index from 0 to 255; for example,
        // x=0x3FC gives 255. The next line picks bits 10 to 17 of the new `mem[i]` the same way.
        mem[i] = mem[(x & 1020) >> 2] + a + b;
        b = mem[(mem[i] >> 8 & 1020) >> 2] + x;
        results[i] = b;

        x = mem[i + 1];
        a ^= a >>> 6;
        a += mem[j + 1];
        mem[i + 1] = mem[(x & 1020) >> 2] + a + b;
        b = mem[(mem[i + 1] >> 8 & 1020) >> 2] + x;
        results[i + 1] = b;

        x = mem[i + 2];
        a ^= a << 2;
        a += mem[j + 2];
        mem[i + 2] = mem[(x & 1020) >> 2] + a + b;
        b = mem[(mem[i + 2] >> 8 & 1020) >> 2] + x;
        results[i + 2] = b;

        x = mem[i + 3];
        a ^= a >>> 16;
        a += mem[j + 3];
        mem[i + 3] = mem[(x & 1020) >> 2] + a + b;
        b = mem[(mem[i + 3] >> 8 & 1020) >> 2] + x;
        results[i + 3] = b;
    }

    private void init(final boolean setResults) {
        String s = StatusBar._0_4();
        int j, h, g, f, e, d, k, l;
        j = h = g = f = e = d = k = l = GOLDEN_RATIO;

        // Four mixing rounds spread the golden-ratio constant through all eight accumulators
        // before any of them are written to memory.
        for (int i = 0; i < 4; i++) {
            k ^= l << 11;
            h += k;
            l += j;

            l ^= j >>> 2;
            g += l;
            j += h;

            j ^= h << 8;
            f += j;
            h += g;

            h ^= g >>> 16;
            e += h;
            g += f;

            g ^= f << 10;
            d += g;
            f += e;

            f ^= e >>> 4;
            k += f;
            e += d;

            e ^= d << 8;
            l += e;
            d += k;

            d ^= k >>> 9;
            j += d;
            k += l;

            if (s == null) {
                break;
            }
        }
        int i = 0;
        while (i < SIZE) {
            if (s == null) {
                break;
            }

            // Each block of eight consecutive seed words is added to the accumulators before
            // mixing. The mixed values are then stored in the same eight `mem` slots.
            if (setResults) {
                k += results[i];
                l += results[i + 1];
                j += results[i + 2];
                h += results[i + 3];
                g += results[i + 4];
                f += results[i + 5];
                e += results[i + 6];
                d += results[i + 7];
            }

            k ^= l << 11;
            h += k;
            l += j;

            l ^= j >>> 2;
            g += l;
            j += h;

            j ^= h << 8;
            f += j;
            h += g;

            h ^= g >>> 16;
            e += h;
            g += f;

            g ^= f << 10;
            d += g;
            f += e;

            f ^= e >>> 4;
            k += f;
            e += d;

            e ^= d << 8;
            l += e;
            d += k;

            d ^= k >>> 9;
            j += d;
            k += l;

            mem[i] = k;
            mem[i + 1] = l;
            mem[i + 2] = j;
            mem[i + 3] = h;
            mem[i + 4] = g;
            mem[i + 5] = f;
            mem[i + 6] = e;
            mem[i + 7] = d;
            i += 8;
        }
        // A seeded state gets a second pass so every seed word affects the whole memory
        if (s == null || setResults) {
            i = 0;
            while (i < SIZE){
                k += mem[i];
                l += mem[i + 1];
                j += mem[i + 2];
                h += mem[i + 3];
                g += mem[i + 4];
                f += mem[i + 5];
                e += mem[i + 6];
                d += mem[i + 7];

                k ^= l << 11;
                h += k;
                l += j;

                l ^= j >>> 2;
                g += l;
                j += h;

                j ^= h << 8;
                f += j;
                h += g;

                h ^= g >>> 16;
                e += h;
                g += f;

                g ^= f << 10;
                d += g;
                f += e;

                f ^= e >>> 4;
                k += f;
                e += d;

                e ^= d << 8;
                l += e;
                d += k;

                d ^= k >>> 9;
                j += d;
                k += l;

                mem[i] = k;
                mem[i + 1] = l;
                mem[i + 2] = j;
                mem[i + 3] = h;
                mem[i + 4] = g;
                mem[i + 5] = f;
                mem[i + 6] = e;
                mem[i + 7] = d;
                i += 8;

                if (s == null){
                    return;
                }
            }
        }
        // Makes the first batch. Setting `index` to 256 lets the first `nextInt` return
        // `results[255]` without making another batch.
        isaac();
        index = 256;
    }
}
