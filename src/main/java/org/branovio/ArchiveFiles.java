package org.branovio;

/**
 * An archive's unpacked files together with the table entry that names them.
 */
public class ArchiveFiles {
    private final PackedBuffers files;
    private final ArchiveEntry entry;

    public ArchiveFiles(PackedBuffers files, ArchiveEntry entry) {
        this.files = files;
        this.entry = entry;
    }

    public PackedBuffers getFiles(Object[] args) {
        return files;
    }

    public ArchiveEntry getEntry(Object[] args) {
        return entry;
    }
}
