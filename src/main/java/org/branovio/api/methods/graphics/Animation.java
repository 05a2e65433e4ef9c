/*
 * Parses one animation frame's bytes against an AnimationSkin into parallel arrays: the skin index
 * each entry acts on (opcodeTable) and its X, Y and Z values. The constructor reads a count of
 * indices, then one flag byte per index, then a separate run of axis values; each index with
 * nonzero flags yields one entry. An axis missing from the flags takes a default of 0, or 128 when
 * the skin opcode is 3. Entries are gathered in static scratch arrays shared by every
 * construction, then copied into arrays sized to the entry count.
 */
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
     * The scratch arrays hold at most 500 entries and are overwritten by each constructor call; a
     * frame producing more entries throws ArrayIndexOutOfBoundsException.
     */
    private static int[] staticTransformX = new int[500];
    private static int[] staticTransformY = new int[500];
    private static int[] staticTransformZ = new int[500];
    private static int[] staticOpcodes = new int[500];

    public Animation(byte[] frame, AnimationSkin skin) {
        // Every parsing step below is gated on this snapshot of the skin flag being 0.
        int n = AnimationSkin.getFlag();
        this.skin = skin;
        // Two cursors over the same bytes: flagReader reads one flag byte per skin index, valueReader
        // reads the signed axis values.
        ByteStream flagReader = new ByteStream(frame);
        ByteStream valueReader = new ByteStream(frame);
        flagReader.skip(new Object[]{2});
        int indexCount = flagReader.readUnsignedByte(new Object[0]);
        // Values start right after the flag bytes. Example: indexCount 3 is read at position 2,
        // leaving the position at 3, so flags occupy 3 to 5 and valueReader starts at 6.
        valueReader.setPosition(new Object[]{flagReader.getPosition(new Object[0]) + indexCount});
        int entryCount = 0;
        // Highest skin index that produced an entry, -1 before any; it bounds the backward search
        // for an opcode-0 entry.
        int lastEmittedIndex = -1;
        int n7 = n;
        for (int i = 0; i < indexCount; ++i) {
            int axisFlags = flagReader.readUnsignedByte(new Object[0]);
            try {
                if (n7 != 0) break;
                // A zero flag byte means the index is unused in this frame and adds no entry.
                if (axisFlags <= 0) continue;
                int transformType = this.skin.getOpcodes()[i];
                int defaultValue;
                try {
                    if (n7 == 0) {
                        if (transformType != 0) {
                            // Add the closest earlier opcode-0 entry after the last used one
                            for (int j = i - 1; j > lastEmittedIndex; --j) {
                                if (this.skin.getOpcodes()[j] != 0) continue;
                                // Example: skin opcodes {0, 2} with flags {0, 1}: at i = 1 the
                                // search finds j = 0, so entry 0 is (index 0, 0, 0, 0) and entry 1
                                // is (index 1, X read, Y 0, Z 0).
                                staticOpcodes[entryCount] = j;
                                staticTransformX[entryCount] = 0;
                                staticTransformY[entryCount] = 0;
                                staticTransformZ[entryCount] = 0;
                                ++entryCount;
                                break;
                            }
                        }
                        // transformType is reset so the default for any axis left unset is 0. Opcode 3
                        // overrides it below.
                        staticOpcodes[entryCount] = i;
                        transformType = 0;
                    }
                    defaultValue = transformType;
                    // defaultValue now holds 0, and transformType is restored to the skin opcode
                    // so the opcode-3 check below sees the real value.
                    transformType = this.skin.getOpcodes()[i];
                }
                catch (RuntimeException runtimeException) {
                    throw rethrow(runtimeException);
                }
                try {
                    if (n7 == 0 && transformType == 3) {
                        defaultValue = 128;
                    }
                    try {
                        // Flag bits 1, 2 and 4 select X, Y and Z. Example: flags 5 reads X and Z
                        // from valueReader and gives Y the default.
                        if ((axisFlags & 1) != 0) {
                            staticTransformX[entryCount] = valueReader.readSmart(new Object[0]);
                        } else {
                            staticTransformX[entryCount] = defaultValue;
                        }
                    }
                    catch (RuntimeException runtimeException) {
                        throw rethrow(runtimeException);
                    }
                    try {
                        if ((axisFlags & 2) != 0) {
                            staticTransformY[entryCount] = valueReader.readSmart(new Object[0]);
                        } else {
                            staticTransformY[entryCount] = defaultValue;
                        }
                    }
                    catch (RuntimeException runtimeException) {
                        throw rethrow(runtimeException);
                    }
                    try {
                        if ((axisFlags & 4) != 0) {
                            staticTransformZ[entryCount] = valueReader.readSmart(new Object[0]);
                        } else {
                            staticTransformZ[entryCount] = defaultValue;
                        }
                    }
                    catch (RuntimeException runtimeException) {
                        throw rethrow(runtimeException);
                    }
                    // Recorded before the next index so a later backward search stops here and
                    // never re-adds an index already emitted.
                    lastEmittedIndex = i;
                    try {
                        ++entryCount;
                        // Once any entry's skin opcode is 5, hasAlpha stays true for this
                        // instance; nothing in the constructor clears it.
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
            // Every value byte must be consumed exactly; a final position other than frame.length
            // throws a plain RuntimeException.
            if (n7 == 0 && valueReader.getPosition(new Object[0]) != frame.length) {
                throw new RuntimeException();
            }
        }
        catch (RuntimeException runtimeException) {
            throw rethrow(runtimeException);
        }
        // Copying into exact-size instance arrays keeps this Animation's data from changing when
        // the next construction overwrites the static scratch arrays.
        this.length = entryCount;
        this.opcodeTable = new int[entryCount];
        this.transformationX = new int[entryCount];
        this.transformationY = new int[entryCount];
        this.transformationZ = new int[entryCount];
        int index = 0;
        while (index < entryCount) {
            this.opcodeTable[index] = staticOpcodes[index];
            this.transformationX[index] = staticTransformX[index];
            this.transformationY[index] = staticTransformY[index];
            this.transformationZ[index] = staticTransformZ[index];
            ++index;
            // With the flag at 0 every entry is copied; otherwise only the first is.
            if (n7 == 0) continue;
            break;
        }
    }

    /**
     * The getters return the instance arrays themselves, so changes made by a caller show up in
     * this Animation.
     */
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

    /**
     * Returns the same exception unchanged, so each catch block that throws its result rethrows
     * the original exception.
     */
    private static RuntimeException rethrow(RuntimeException e) {
        return e;
    }
}
