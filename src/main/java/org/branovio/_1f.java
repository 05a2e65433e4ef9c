package org.branovio;

/**
 * An archive's unpacked files together with the table entry that names them.
 */
public class _1f {
    private final PackedBuffers files;
    private final _2e entry;

    public _1f(PackedBuffers files, _2e entry) {
        this.files = files;
        this.entry = entry;
    }

    public PackedBuffers _0_2(Object[] args) {
        return files;
    }

    public _2e _0_3(Object[] args) {
        return entry;
    }
}
