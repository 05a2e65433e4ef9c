package org;

// Flow guard read by ForwardingSource; its normal value is a non-null array.
final class _4b {
    static org.branovio.FieldRegistry[] _0_9() {
        return new org.branovio.FieldRegistry[0];
    }
}
