package org.branovio.api.methods.graphics;

import org.branovio.ByteStream;

public class Animation {

    private int[] transformationX;
    private int[] transformationY;
    private int[] transformationZ;
    private int[] opcodeTable;
    private AnimationSkin skin;
    private int length;
    private boolean hasAlpha;
    /**
     * Shared scratch space for all frames; the constructor copies out only the used prefix. A
     * frame may produce at most 500 entries.
     */
    private static int[] staticTransformX = new int[500];
    private static int[] staticTransformY = new int[500];
    private static int[] staticTransformZ = new int[500];
    private static int[] staticOpcodes = new int[500];

    /**
     * Parses one frame against its skin. Only skin indices whose flag byte is non-zero produce
     * entries, plus any inserted opcode-0 entries.
     */
    public Animation(byte[] frame, AnimationSkin skin) {
        int n = AnimationSkin.getFlag();
        this.skin = skin;
        // Two cursors over the same bytes: buffer reads one flag byte per skin index, buffer2
        // reads the signed axis values.
        ByteStream buffer = new ByteStream(frame);
        ByteStream buffer2 = new ByteStream(frame);
        buffer.skip(new Object[]{2});
        int n3 = buffer.readUnsignedByte(new Object[0]);
        buffer2.setPosition(new Object[]{buffer.getPosition(new Object[0]) + n3});
        int n4 = 0;
        int n5 = -1;
        // Every loop and check below runs in full only while the skin flag is 0; a non-zero flag
        // stops the loop at its first pass.
        int n7 = n;
        for (int i = 0; i < n3; ++i) {
            int n2 = buffer.readUnsignedByte(new Object[0]);
            try {
                if (n7 != 0) break;
                if (n2 <= 0) continue;
                int n8 = this.skin.getOpcodes()[i];
                int n6;
                try {
                    if (n7 == 0) {
                        if (n8 != 0) {
                            // Add the closest earlier opcode-0 entry after the last used one
                            for (int j = i - 1; j > n5; --j) {
                                if (this.skin.getOpcodes()[j] != 0) continue;
                                staticOpcodes[n4] = j;
                                staticTransformX[n4] = 0;
                                staticTransformY[n4] = 0;
                                staticTransformZ[n4] = 0;
                                ++n4;
                                break;
                            }
                        }
                        // n8 is reset so the default for any axis left unset is 0. Opcode 3
                        // overrides it below.
                        staticOpcodes[n4] = i;
                        n8 = 0;
                    }
                    n6 = n8;
                    n8 = this.skin.getOpcodes()[i];
                }
                catch (RuntimeException runtimeException) {
                    throw rethrow(runtimeException);
                }
                try {
                    // For skin opcode 3, an axis that is not flagged gets 128 instead of 0.
                    if (n7 == 0 && n8 == 3) {
                        n6 = 128;
                    }
                    try {
                        // Flag bits 1, 2 and 4 select X, Y and Z. Example: flags 5 reads X and Z
                        // from buffer2 and gives Y the default.
                        if ((n2 & 1) != 0) {
                            staticTransformX[n4] = buffer2.readSmart(new Object[0]);
                        } else {
                            staticTransformX[n4] = n6;
                        }
                    }
                    catch (RuntimeException runtimeException) {
                        throw rethrow(runtimeException);
                    }
                    try {
                        if ((n2 & 2) != 0) {
                            staticTransformY[n4] = buffer2.readSmart(new Object[0]);
                        } else {
                            staticTransformY[n4] = n6;
                        }
                    }
                    catch (RuntimeException runtimeException) {
                        throw rethrow(runtimeException);
                    }
                    try {
                        if ((n2 & 4) != 0) {
                            staticTransformZ[n4] = buffer2.readSmart(new Object[0]);
                        } else {
                            staticTransformZ[n4] = n6;
                        }
                    }
                    catch (RuntimeException runtimeException) {
                        throw rethrow(runtimeException);
                    }
                    // Records the last emitted index so a later insertion searches only above it.
                    n5 = i;
                    try {
                        ++n4;
                        // hasAlpha becomes true if any emitted entry uses skin opcode 5.
                        if (n7 == 0 && this.skin.getOpcodes()[i] == 5) {
                            this.hasAlpha = true;
                        }
                    }
                    catch (RuntimeException runtimeException) {
                        throw rethrow(runtimeException);
                    }
                }
                catch (RuntimeException runtimeException) {
                    throw rethrow(runtimeException);
                }
            }
            catch (RuntimeException runtimeException) {
                throw rethrow(runtimeException);
            }
        }
        try {
            // The value cursor must end exactly at the end of the frame. Leftover or missing bytes
            // throw.
            if (n7 == 0 && buffer2.getPosition(new Object[0]) != frame.length) {
                throw new RuntimeException();
            }
        }
        catch (RuntimeException runtimeException) {
            throw rethrow(runtimeException);
        }
        // Arrays are sized to the entries actually emitted, not to the skin length.
        this.length = n4;
        this.opcodeTable = new int[n4];
        this.transformationX = new int[n4];
        this.transformationY = new int[n4];
        this.transformationZ = new int[n4];
        int n9 = 0;
        while (n9 < n4) {
            this.opcodeTable[n9] = staticOpcodes[n9];
            this.transformationX[n9] = staticTransformX[n9];
            this.transformationY[n9] = staticTransformY[n9];
            this.transformationZ[n9] = staticTransformZ[n9];
            ++n9;
            if (n7 == 0) continue;
            break;
        }
    }

    public int[] getTransformationX() {
        return this.transformationX;
    }

    public void setTransformationX(int[] transformationX) {
        this.transformationX = transformationX;
    }

    public int[] getTransformationZ() {
        return this.transformationZ;
    }

    public void setTransformationZ(int[] transformationZ) {
        this.transformationZ = transformationZ;
    }

    public int[] getOpcodeTable() {
        return this.opcodeTable;
    }

    public void setOpcodeTable(int[] opcodeTable) {
        this.opcodeTable = opcodeTable;
    }

    public int[] getTransformationY() {
        return this.transformationY;
    }

    public void setTransformationY(int[] transformationY) {
        this.transformationY = transformationY;
    }

    public AnimationSkin getSkin() {
        return this.skin;
    }

    public void setSkin(AnimationSkin skin) {
        this.skin = skin;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isHasAlpha() {
        return this.hasAlpha;
    }

    public void setHasAlpha(boolean hasAlpha) {
        this.hasAlpha = hasAlpha;
    }

    private static RuntimeException rethrow(RuntimeException e) {
        return e;
    }
}
