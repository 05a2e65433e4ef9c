package org;

// Stand-in for okio's buffer segment, which is package-private in the okio library and so
// cannot be used from here: only the links, shared flag and bounds that SegmentPool reads.
final class Segment {
    /** Next segment in the list. */
    Segment next;

    /** Previous segment in the list. */
    Segment prev;

    /** True if other segments use the same data. */
    boolean shared;

    /** Next byte to read. */
    int pos;

    /** First byte free for writing. */
    int limit;
}
