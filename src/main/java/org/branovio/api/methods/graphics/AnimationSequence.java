/*
 * Decodes animation sequence definitions from the configs archive of a cache and keeps decoded
 * ones in a shared map keyed by id. createArchiveContainer must run first: it builds the static
 * archive container, and until it succeeds getFromArchive returns null. getFromArchive maps an id
 * to a packed file, decodes it through decodeAll, which reads opcodes until a zero and passes each
 * one to decodeReadValues, then resolves unset precedence and priority with updatePriority before
 * caching. Once the map passes 1000 entries, entries older than one second can be evicted.
 */
package org.branovio.api.methods.graphics;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.branovio.ByteStream;
import org.branovio.CacheLoader;
import org.branovio.IndexedValue;
import org.branovio.ObjectLoader;
import org.branovio.PackedBuffers;
import org.branovio.CacheIndex;
import org.branovio.FileStore;
import org.branovio.ConfigArchive;
import org.branovio.CacheContainer;
import org.branovio.ArchiveFiles;
import org.branovio.CacheManager;
import org.branovio.ArchiveEntry;

public class AnimationSequence {
    /**
     * Shared by all callers and read without locking; it grows until getFromArchive trims it after
     * it passes 1000 entries.
     */
    private static final ConcurrentHashMap<Integer, AnimationSequence> sequenceCache = new ConcurrentHashMap();
    protected static List<Integer> loadedIds = new ArrayList();
    /**
     * Set only by createArchiveContainer; while it is null, getFromArchive returns null for every
     * uncached id.
     */
    private static ArchiveFiles archiveContainer;
    private static CacheLoader cacheLoader;
    private int animationId;
    private int playerReplacementWeapon;
    private int frameStep;
    private int playerReplacementShield;
    private int delayType;
    private int[] frameLengths;
    private boolean dynamic;
    private int[] frameIDs;
    private int[] intArrayA;
    private int maximumLoops;
    private int[] intArrayB;
    private int priority;
    private int[] animationFlowControl;
    private int forcedPriority;
    private int precedenceAnimating;
    /**
     * Stamped at the end of construction; trimCache evicts only entries whose stamp is more than
     * 1000 ms old.
     */
    private long creationTime = 0L;

    /**
     * Defaults are set before decoding, so any opcode in the stream overwrites them and absent
     * opcodes leave them; -1 in precedence and priority means unset. The id is assigned after
     * decoding.
     */
    public AnimationSequence(int animationID, ByteStream buffer) {
        this.frameStep = -1;
        this.dynamic = false;
        this.forcedPriority = 5;
        this.playerReplacementShield = -1;
        this.playerReplacementWeapon = -1;
        this.precedenceAnimating = -1;
        this.priority = -1;
        this.delayType = 2;
        this.maximumLoops = 99;
        this.decodeAll(buffer);
        this.animationId = animationID;
        this.creationTime = System.currentTimeMillis();
    }

    /**
     * Reads the reference table of the configs index, finds the sequence archive entry, reads that
     * archive and splits it into per-file buffers. Any exception is printed and swallowed, leaving
     * archiveContainer as it was.
     */
    public static void createArchiveContainer(CacheManager manager) {
        try {
            FileStore fileStore = manager.getFileStore(new Object[0]);
            ByteBuffer configIndexBuffer = fileStore.readIndexed(new Object[]{CacheIndex.REFERENCE, CacheIndex.CONFIGS});
            ByteBuffer metaBuffer = CacheContainer.decode(new Object[]{configIndexBuffer}).getData(new Object[0]);
            ObjectLoader referenceTable = ObjectLoader.load(new Object[]{metaBuffer});
            ArchiveEntry sequenceEntry = referenceTable.getEntryById(new Object[]{ConfigArchive.SEQUENCE});
            ByteBuffer configItemBuffer = manager.readArchive(new Object[]{CacheIndex.CONFIGS, ConfigArchive.SEQUENCE}).getData(new Object[0]);
            int totalConfigCount = sequenceEntry.getFileCount(new Object[0]);
            // The file count from the reference entry tells PackedBuffers how many files to split
            // the archive into.
            PackedBuffers sequenceFiles = PackedBuffers.fromBuffer(new Object[]{configItemBuffer, totalConfigCount});
            archiveContainer = new ArchiveFiles(sequenceFiles, sequenceEntry);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null while there is no archive container (createArchiveContainer has not run or
     * failed). An id with no index entry returns null and is not cached, so later calls look it up
     * again.
     */
    public static AnimationSequence getFromArchive(int id) {
        AnimationSequence sequence = sequenceCache.get(id);
        if (sequence == null && archiveContainer != null) {
            // The container entry's child for this id holds the file id inside the packed buffers;
            // a null child means no such sequence.
            IndexedValue indexEntry = archiveContainer.getEntry(new Object[0]).getChild(new Object[]{id});
            if (indexEntry != null) {
                PackedBuffers files = archiveContainer.getFiles(new Object[0]);
                int fileId = indexEntry.getValue(new Object[0]);
                ByteBuffer buffer = files.getBuffer(new Object[]{fileId});
                // ByteBuffer.array() hands over the whole backing array, so decoding starts at
                // array index 0 whatever the buffer's position; it throws if the buffer has no
                // accessible array.
                sequence = new AnimationSequence(id, new ByteStream(buffer.array()));
                // Trimming runs before the put and removes at most 100 entries, all older than a
                // second. With 1001 entries all under a second old, nothing is removed and the map
                // reaches 1002.
                if (sequenceCache.size() > 1000) {
                    trimCache(100);
                }

                // Runs before caching, so cached sequences already have precedence and priority
                // resolved.
                sequence.updatePriority();
                // Two callers that miss the same id at the same moment each decode it, and the
                // later put replaces the earlier entry.
                sequenceCache.put(id, sequence);
            }
        }

        return sequence;
    }

    public static AnimationSequence get(int id) {
        return getFromArchive(id);
    }

    // Evicts at most maxRemovals cached sequences that are older than one second.
    private static void trimCache(int maxRemovals) {
        int removedCount = 0;
        // ConcurrentHashMap iterators are weakly consistent, so removing entries during this scan
        // does not throw.
        Iterator iterator = sequenceCache.keySet().iterator();

        scan:
        while (true) {
            int id;
            AnimationSequence cached;
            do {
                do {
                    if (!iterator.hasNext()) {
                        break scan;
                    }

                    id = (Integer) iterator.next();
                    // The limit is checked only after taking the next key, so after the last
                    // allowed removal the method returns at the next key instead of finishing the
                    // scan.
                    if (removedCount >= maxRemovals) {
                        return;
                    }
                } while ((cached = sequenceCache.get(id)) == null);
            } while (!(System.currentTimeMillis() - cached.creationTime > 1000L));

            sequenceCache.remove(id);
            ++removedCount;
        }

    }

    public static void setupCacheLoader(CacheLoader loader) {
        cacheLoader = loader;
    }

    public int[] getFrameLengths() {
        return this.frameLengths;
    }

    public void setFrameLengths(int[] frameLengths) {
        this.frameLengths = frameLengths;
    }

    /**
     * Returns the decoded array itself, so changes made by a caller alter the cached sequence that
     * other callers share.
     */
    public int[] getFrameIDs() {
        return this.frameIDs;
    }

    public void setFrameIDs(int[] frameIDs) {
        this.frameIDs = frameIDs;
    }

    public int[] getIntArrayA() {
        return this.intArrayA;
    }

    public void setIntArrayA(int[] intArrayA) {
        this.intArrayA = intArrayA;
    }

    public int[] getIntArrayB() {
        return this.intArrayB;
    }

    public void setIntArrayB(int[] intArrayB) {
        this.intArrayB = intArrayB;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int[] getAnimationFlowControl() {
        return this.animationFlowControl;
    }

    public void setAnimationFlowControl(int[] animationFlowControl) {
        this.animationFlowControl = animationFlowControl;
    }

    public int getPrecedenceAnimating() {
        return this.precedenceAnimating;
    }

    public void setPrecedenceAnimating(int precedenceAnimating) {
        this.precedenceAnimating = precedenceAnimating;
    }

    public long getCreationTime() {
        return this.creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * When frameIndex is outside this sequence's frame range, the model comes back unchanged;
     * otherwise the call goes to the other sequence's getAnimatedModel, which returns its input as
     * well. If opcode 1 never appeared, frameIDs is null and the length check throws
     * NullPointerException.
     */
    public CacheModel getMixedAnimationModel(CacheModel cacheModel, int frameIndex, AnimationSequence animationSequence, int animatedFrame) {
        return frameIndex >= this.frameIDs.length || frameIndex < 0 ? cacheModel : animationSequence.getAnimatedModel(cacheModel, animatedFrame);
    }

    // Fills in precedence and priority when the definition left them unset.
    private void updatePriority() {
        if (this.precedenceAnimating == -1) {
            if (this.animationFlowControl != null) {
                this.precedenceAnimating = 2;
            } else {
                this.precedenceAnimating = 0;
            }
        }

        if (this.priority == -1) {
            if (this.animationFlowControl != null) {
                this.priority = 2;
            } else {
                this.priority = 0;
            }
        }
    }

    /**
     * Each case reads exactly its own payload. An opcode not listed reads nothing, so the
     * following byte is then taken as the next opcode.
     */
    public void decodeReadValues(ByteStream buffer, int opcode) {
        switch (opcode) {
            case 1: {
                // Layout: count, then count frame lengths, then count low halves of the frame ids,
                // then count high halves.
                int count = buffer.readUnsignedShort(new Object[0]);
                this.frameLengths = new int[count];

                int index;
                for (index = 0; index < count; ++index) {
                    this.frameLengths[index] = buffer.readUnsignedShort(new Object[0]);
                }

                this.frameIDs = new int[count];

                for (index = 0; index < count; ++index) {
                    this.frameIDs[index] = buffer.readUnsignedShort(new Object[0]);
                }

                for (index = 0; index < count; ++index) {
                    // Joins the halves as low + (high << 16); low 5 and high 2 give 131077.
                    this.frameIDs[index] += buffer.readUnsignedShort(new Object[0]) << 16;
                }

                return;
            }
            case 2:
                this.frameStep = buffer.readUnsignedShort(new Object[0]);
                return;
            case 3: {
                int count = buffer.readUnsignedByte(new Object[0]);
                // One extra slot holds the 9999999 sentinel at index count; a count of 3 yields
                // four elements.
                this.animationFlowControl = new int[count + 1];

                int index;
                for (index = 0; index < count; ++index) {
                    this.animationFlowControl[index] = buffer.readUnsignedByte(new Object[0]);
                }

                this.animationFlowControl[count] = 9999999;
                return;
            }
            case 4:
                this.dynamic = true;
                return;
            case 5:
                this.forcedPriority = buffer.readUnsignedByte(new Object[0]);
                return;
            case 6:
                this.playerReplacementShield = buffer.readUnsignedShort(new Object[0]);
                return;
            case 7:
                this.playerReplacementWeapon = buffer.readUnsignedShort(new Object[0]);
                return;
            case 8:
                this.maximumLoops = buffer.readUnsignedByte(new Object[0]);
                return;
            case 9:
                this.precedenceAnimating = buffer.readUnsignedByte(new Object[0]);
                return;
            case 10:
                this.priority = buffer.readUnsignedByte(new Object[0]);
                return;
            case 11:
                this.delayType = buffer.readUnsignedByte(new Object[0]);
                return;
            case 12: {
                int count = buffer.readUnsignedByte(new Object[0]);
                this.intArrayA = new int[count];

                int index;
                for (index = 0; index < count; ++index) {
                    this.intArrayA[index] = buffer.readUnsignedShort(new Object[0]);
                }

                for (index = 0; index < count; ++index) {
                    // Same low and high packing as the frame ids in opcode 1.
                    this.intArrayA[index] += buffer.readUnsignedShort(new Object[0]) << 16;
                }

                return;
            }
            case 13: {
                int count = buffer.readUnsignedByte(new Object[0]);
                // Opcode 13 reads a byte count, then that many values with readInt.
                this.intArrayB = new int[count];

                for (int index = 0; index < count; ++index) {
                    this.intArrayB[index] = buffer.readInt(new Object[0]);
                }
            }
        }

    }

    /**
     * Opcode 0 ends the definition and is the only exit from this loop.
     */
    private void decodeAll(ByteStream buffer) {
        int opcode;
        do {
            opcode = buffer.readUnsignedByte(new Object[0]);
            if (opcode == 0) {
                break;
            }

            this.decodeReadValues(buffer, opcode);
        } while (true);

    }

    /**
     * Ignores id and returns the model it was given.
     */
    public CacheModel getAnimatedModel(CacheModel cacheModel, int id) {
        return cacheModel;
    }

    public int getAnimationID() {
        return this.animationId;
    }

    public void setAnimationID(int animationID) {
        this.animationId = animationID;
    }

    public int getPlayerReplacementWeapon() {
        return this.playerReplacementWeapon;
    }

    public void setPlayerReplacementWeapon(int playerReplacementWeapon) {
        this.playerReplacementWeapon = playerReplacementWeapon;
    }

    public int getFrameStep() {
        return this.frameStep;
    }

    public void setFrameStep(int frameStep) {
        this.frameStep = frameStep;
    }

    public int getPlayerReplacementShield() {
        return this.playerReplacementShield;
    }

    public void setPlayerReplacementShield(int playerReplacementShield) {
        this.playerReplacementShield = playerReplacementShield;
    }

    /**
     * Stays 2 unless opcode 11 was present.
     */
    public int getDelayType() {
        return this.delayType;
    }

    public void setDelayType(int delayType) {
        this.delayType = delayType;
    }

    /**
     * True only if opcode 4, which carries no payload, appeared in the definition.
     */
    public boolean isDynamic() {
        return this.dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Stays 99 unless opcode 8 was present.
     */
    public int getMaximumLoops() {
        return this.maximumLoops;
    }

    public void setMaximumLoops(int maximumLoops) {
        this.maximumLoops = maximumLoops;
    }

    /**
     * Stays 5 unless opcode 5 was present.
     */
    public int getForcedPriority() {
        return this.forcedPriority;
    }

    public void setForcedPriority(int forcedPriority) {
        this.forcedPriority = forcedPriority;
    }
}
