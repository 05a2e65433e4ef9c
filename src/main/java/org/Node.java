package org;

// Node of a byte-indexed lookup tree: an inner node has one child per byte value, a leaf
// holds a code and its bit length.
final class Node {

    // Null for a leaf; otherwise 256 entries, one for each byte value.
    final Node[] children;

    final int code;
    final int length;

    // Creates an inner node.
    Node() {
        // An inner node keeps code and length at 0.
        this.children = new Node[256];
        this.code = 0;
        this.length = 0;
    }

    // Creates a leaf; a length whose low three bits are zero counts as 8.
    Node(int code, int length) {
        this.children = null;
        this.code = code;
        int bits = length & 0x7;
        this.length = bits == 0 ? 8 : bits;
    }

    private static _7 identity(_7 value) {
        return value;
    }
}
