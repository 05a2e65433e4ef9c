/*
 * Lets the protobuf runtime map enum numbers to WebNodeKind constants by boxing the int and
 * calling WebNodeKind.forNumber.
 */
package org.branovio;

import com.google.protobuf.Internal;

final class ProtoEnumLiteMap
        implements Internal.EnumLiteMap {
    public WebNodeKind lookup(Object[] data) {
        int n = (Integer) data[0];
        return WebNodeKind.forNumber(new Object[]{n});
    }

    @Override
    public Internal.EnumLite findValueByNumber(int n) {
        return this.lookup(new Object[]{n});
    }
}
