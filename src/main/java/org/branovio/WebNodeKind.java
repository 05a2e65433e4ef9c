package org.branovio;

import com.google.protobuf.Internal;

/**
 * Type of a web node (WebNodeMessage field 1).
 */
public enum WebNodeKind implements Internal.EnumLite {
    BASIC, TOLL, ENTRANCE, AGILITY, STATIC_TELEPORT, DYNAMIC_TELEPORT, BANK;

    @Override
    public int getNumber() {
        return ordinal();
    }

    /** The constant with the given number, or null. */
    public static WebNodeKind forNumber(Object[] os) {
        int number = (Integer) os[0];
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
