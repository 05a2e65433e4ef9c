package org.branovio;

import com.google.protobuf.Internal;

/**
 * Kind of a requirement (_28 field 1).
 */
public enum _2H implements Internal.EnumLite {
    COINS(0);

    private final int value;

    _2H(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** Same as _1_2. */
    public static _2H _0_2(Object[] os) {
        return _1_2(os);
    }

    /** The constant with the given number, or null. */
    public static _2H _1_2(Object[] os) {
        int number = (Integer) os[0];
        for (_2H kind : values()) {
            if (kind.value == number) {
                return kind;
            }
        }
        return null;
    }
}
