package org.branovio;

/**
 * One slot of a SlotTable: name hash, CRC, revision and file ids.
 */
public class TableSlot {
    private int nameHash;
    private int crc;
    private int revision;
    private int[] fileIds;

    public void setNameHash(Object[] args) {
        nameHash = (Integer) args[0];
    }

    public void setCrc(Object[] args) {
        crc = (Integer) args[0];
    }

    public void setRevision(Object[] args) {
        revision = (Integer) args[0];
    }

    public void setFileIds(Object[] args) {
        fileIds = (int[]) args[0];
    }

    public int[] getFileIds(Object[] args) {
        return fileIds;
    }
}
