package org.branovio;

import com.google.protobuf.Internal;

/**
 * Type of a web node (_2o field 1).
 */
public enum _23 implements Internal.EnumLite {
    BASIC, TOLL, ENTRANCE, AGILITY, STATIC_TELEPORT, DYNAMIC_TELEPORT, BANK;

    @Override
    public int getNumber() {
        return ordinal();
    }

    /** The constant with the given number, or null. */
    public static _23 _1_2(Object[] os) {
        int number = (Integer) os[0];
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
