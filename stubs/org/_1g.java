package org;

// Stand-in for okio's buffer segment, which is package-private in the okio library and so
// cannot be used from here: only the links, shared flag and bounds that ObjectPool reads.
final class _1g {
    /** Next segment in the list. */
    _1g _3_2;

    /** Previous segment in the list. */
    _1g _4_2;

    /** True if other segments use the same data. */
    boolean _0_2;

    /** Next byte to read. */
    int _5_2;

    /** First byte free for writing. */
    int _1_2;
}
