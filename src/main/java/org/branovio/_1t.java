package org.branovio;

/**
 * One slot of a SlotTable: name hash, CRC, revision and file ids.
 */
public class _1t {
    private int nameHash;
    private int crc;
    private int revision;
    private int[] fileIds;

    public void _3_2(Object[] args) {
        nameHash = (Integer) args[0];
    }

    public void _2_2(Object[] args) {
        crc = (Integer) args[0];
    }

    public void _0_3(Object[] args) {
        revision = (Integer) args[0];
    }

    public void _1_2(Object[] args) {
        fileIds = (int[]) args[0];
    }

    public int[] _0_2(Object[] args) {
        return fileIds;
    }
}
