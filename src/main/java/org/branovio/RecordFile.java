package org.branovio;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores each record as a chain of 520-byte blocks, each an 8-byte header plus 512 data bytes,
 * found through 6-byte index entries.
 */
public class RecordFile {


    /**
     * List of open data and index files
     */
    protected static List<RandomAccessFile> openFiles = new ArrayList<>();
    private  final Map<Integer, PackedData> cache = new HashMap<>();
    protected int key;
    protected RandomAccessFile dataFile;
    protected RandomAccessFile indexFile;
    /**
     * The buffer used to read/write data.
     */
    protected byte[] buffer;
    // Shared flag array; while it is null the normal read path is taken
    private static String[] strings; public static void setStrings(String[] strings) { RecordFile.strings = strings; } public static String[] getStrings() { return strings; }

    static {
        setStrings(null);
    }

    /**
     * RecordFile constructor
     *
     * @param dataFile  file holding the record blocks
     * @param indexFile file holding the record index entries
     * @param key       id stored in each block header of this store
     */
    public RecordFile(RandomAccessFile dataFile, RandomAccessFile indexFile, int key) {
        // Holds one whole block: 512 data bytes after the 8-byte header.
        buffer = new byte[512 + 8];

        this.key = key;
        this.dataFile = dataFile;
        this.indexFile = indexFile;
        // Both files are registered so closeAll can close them.
        openFiles.add(dataFile);
        openFiles.add(indexFile);
        if (FieldRegistry.getTag() == null) {
            setStrings(new String[5]);
        }
    }

    public static void closeAll(Object[] args) {
        String[] flags = getStrings(); {
            for (RandomAccessFile f : openFiles) {
                try {
                    f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (flags != null) break;
            }
        }
    }

    /**
     * Read a record from the file.
     *
     * @param args args[0] is the id of the record to read
     * @return the record contents, or null if it is missing, corrupt or cannot be read
     */
    public synchronized byte[] readRecord(Object[] args) {
        // The buffer and file positions are shared by every call, so reads are synchronized;
        // args[0] must be an Integer.
        int recid = ((Integer) args[0]).intValue();

        try {
            // Read the index entry of the record
            seekTo(new Object[]{ indexFile, recid * 6});
            int read = indexFile.read(buffer, 0, 6);

            if (read == -1) {
                return null; // No data...
            }

            // Put the bytes together
            int size = ((buffer[0] & 0xff) << 16) + ((buffer[1] & 0xff) << 8) + (buffer[2] & 0xff);
            // Each field is 3 bytes big-endian: bytes 00 04 00 00 00 02 give size 1024 starting at
            // block 2, offset 1040.
            int current = ((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8) + (buffer[5] & 0xff);

            // Block 0 never starts a record, and the start may not lie past the data file's
            // whole-block count.
            if (size < 0 || current <= 0 || current > (dataFile.length() / 520L)) {
                return null;
            }

            // The concatenated response
            byte[] contents = new byte[size];
            int totalRead = 0;
            int num = 0;

            // Read each block
            while (totalRead < size) {
                // A zero link before size bytes are read means the chain ended early.
                if (current == 0) {
                    return null;
                }
                seekTo(new Object[]{dataFile, current * 520});

                // Only the last block is partial: size 1300 reads 512, 512, then 276.
                int remaining = size - totalRead;
                if (remaining > 512) {
                    remaining = 512;
                }
                read = dataFile.read(buffer, 0, remaining + 8);

                if (read == -1) {
                    return null;
                }

                // Get the header
                int blockRecid = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
                int part = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
                int next = ((buffer[4] & 0xff) << 16) + ((buffer[5] & 0xff) << 8) + (buffer[6] & 0xff);
                int blockKey = (buffer[7] & 0xff);

                // The header must name this record, the next part number in order, and this
                // store's key.
                if (blockRecid != recid || part != num || blockKey != key) {
                    return null;
                }

                // Check that the next block lies within the file
                if (next < 0 || next > (dataFile.length() / 520L)) {
                    return null;
                }

                for (int other = 0; other < remaining; other++) {
                    contents[totalRead++] = buffer[other + 8];
                }
                current = next;
                num++;
            }

            return contents; // Return the response
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns a count of the number of records in the index
     *
     * @return number of records stored in the file
     */
    public int recordCount(Object[] args) throws IOException {
        // Each index entry is 6 bytes, so a trailing partial entry is not counted.
        return (int) (indexFile.getChannel().size() / 6);
    }

    /**
     * Seek to the specified position
     *
     * @param args args[0] is the RandomAccessFile, args[1] the new position
     */
    public synchronized void seekTo(Object[] args) throws IOException {
        RandomAccessFile pos = (RandomAccessFile) args[0];
        int newpos = ((Integer) args[1]).intValue();

        // The limit is 60 MiB, 62914560 bytes.
        if (newpos < 0 || newpos > (60 * 1024 * 1024)) {
            // Out-of-range position: clamp to the limit after a short pause
            newpos = (60 * 1024 * 1024);
            try {
                wait(1000);
            } catch (Exception e) {
            }
        }
        pos.seek(newpos);
    }
}
