package org;

// Flow guard read by ConnectInterceptor; its normal value is a non-null array.
final class _38 {
    static int[] _0_9() {
        return new int[0];
    }
}
