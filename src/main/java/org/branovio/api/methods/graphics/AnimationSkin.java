/*
 * Parses a skin definition from bytes into an entry count, one opcode per entry, and one list of
 * byte values per entry; Animation reads getOpcodes() to pick defaults and extra entries when
 * decoding frames. The byte layout is the count, then all opcodes, then all list lengths, then
 * every list's contents in entry order. A static flag, also read by Animation through getFlag,
 * gates the parse loops, which run to completion while it is 0.
 */
package org.branovio.api.methods.graphics;

import org._7;
import org.branovio.ByteStream;
import org.branovio.api.wrappers.cache.nodes.NodeSub;

public class AnimationSkin
extends NodeSub {

    static {
        if (getFlag() != 0) {
            AnimationSkin.setFlag(19);
        }
    }

    private int id;
    private int length;
    private int[] opcodes;
    private int[][] skinList;
    private static int flag;

    public AnimationSkin(int id, byte[] data) {
        ByteStream buffer = new ByteStream(data);
        this.id = id;
        // The count is one unsigned byte, so 0 to 255 entries; 0 gives empty arrays and no further
        // bytes are read.
        this.length = buffer.readUnsignedByte(new Object[0]);
        this.opcodes = new int[this.length];
        this.skinList = new int[this.length][];
        for (int i = 0; i < this.length; ++i) {
            try {
                this.opcodes[i] = buffer.readUnsignedByte(new Object[0]);
                try {
                    // A nonzero flag ends this loop after the first opcode, leaving the rest 0 and
                    // shifting where the later loops read.
                    if (flag != 0) break;
                    if (flag == 0) continue;
                }
                catch (_7 runtimeException) {
                    throw AnimationSkin.rethrow(runtimeException);
                }
            }
            catch (_7 runtimeException) {
                throw AnimationSkin.rethrow(runtimeException);
            }
        }
        for (int i = 0; i < this.length; ++i) {
            try {
                // Each list length is one unsigned byte, and all lengths are read before any list
                // contents.
                this.skinList[i] = new int[buffer.readUnsignedByte(new Object[0])];
                try {
                    if (flag != 0) break;
                    if (flag == 0) continue;
                }
                catch (_7 runtimeException) {
                    throw AnimationSkin.rethrow(runtimeException);
                }
            }
            catch (_7 runtimeException) {
                throw AnimationSkin.rethrow(runtimeException);
            }
        }
        // Example: data {2, 0, 1, 1, 2, 7, 3, 4} gives length 2, opcodes {0, 1}, list sizes {1, 2}
        // and skinList {{7}, {3, 4}}.
        for (int i = 0; i < this.length; ++i) {
            int n = 0;
            while (n < this.skinList[i].length) {
                this.skinList[i][n++] = buffer.readUnsignedByte(new Object[0]);
                try {
                    if (flag != 0) break;
                    if (flag == 0) continue;
                }
                catch (_7 runtimeException) {
                    throw AnimationSkin.rethrow(runtimeException);
                }
            }
            try {
                // With a nonzero flag the constructor returns after filling only the first list.
                if (flag == 0) continue;
                return;
            }
            catch (_7 runtimeException) {
                throw AnimationSkin.rethrow(runtimeException);
            }
        }
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int[] getOpcodes() {
        return this.opcodes;
    }

    public void setOpcodes(int[] opcodes) {
        this.opcodes = opcodes;
    }

    public int[][] getSkinList() {
        return this.skinList;
    }

    public void setSkinList(int[][] skinList) {
        this.skinList = skinList;
    }

    public static void setFlag(int flag) {
        AnimationSkin.flag = flag;
    }

    public static int getFlag() {
        return flag;
    }

    /**
     * Returns 12 when the flag is 0 and 0 for any other flag value.
     */
    public static int getDefaultValue() {
        int n = AnimationSkin.getFlag();
        try {
            if (n == 0) {
                return 12;
            }
            return 0;
        }
        catch (_7 runtimeException) {
            throw AnimationSkin.rethrow(runtimeException);
        }
    }

    /**
     * Returns the same exception unchanged, so the catch blocks rethrow the original.
     */
    private static _7 rethrow(_7 e) {
        return e;
    }
}
