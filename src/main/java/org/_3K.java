package org;

// Flow guards read by the instruction nodes: _2_2 is normally non-zero, _0_5 normally zero.
final class _3K {
    static int _2_2() {
        return 1;
    }

    static int _0_5() {
        return 0;
    }
}
