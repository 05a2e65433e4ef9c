package org.branovio;

import com.google.protobuf.Internal;

final class ProtoEnumLiteMap
        implements Internal.EnumLiteMap {
    public _23 lookup(Object[] data) {
        int n = (Integer) data[0];
        return _23._1_2(new Object[]{n});
    }

    @Override
    public Internal.EnumLite findValueByNumber(int n) {
        return this.lookup(new Object[]{n});
    }
}
