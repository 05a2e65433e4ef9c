package org.branovio;

import com.google.protobuf.Internal;

/**
 * Kind of a requirement (_28 field 1).
 */
public enum RequirementKind implements Internal.EnumLite {
    COINS(0);

    private final int value;

    RequirementKind(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** Same as forNumber. */
    public static RequirementKind _0_2(Object[] os) {
        return forNumber(os);
    }

    /** The constant with the given number, or null. */
    public static RequirementKind forNumber(Object[] os) {
        int number = (Integer) os[0];
        for (RequirementKind kind : values()) {
            if (kind.value == number) {
                return kind;
            }
        }
        return null;
    }
}
