/*
 * Parses a versioned, packed table of slots from a PackedData's bytes, eagerly in the constructor,
 * into a TableSlot array indexed by each slot's index. The stream is read strictly in order:
 * version, optional count, a flags byte, the slot count, delta-coded indices, then per-slot
 * sections for optional name hashes, optional 64-byte blocks that are skipped, checksums,
 * revisions, file counts and delta-coded file ids, and last optional per-file ints that are
 * discarded. Each section covers every slot before the next begins, so the loops cannot be merged
 * or reordered. getSlots returns the array, which holds null at indices not listed.
 */
package org.branovio;

public class SlotTable {
   private final PackedData provider;
   private TableSlot[] slots;
   private int count;
   /**
    * Slot indices in stream order; every later section walks the slots in this same order.
    */
   public int[] indices;
   boolean flagA;
   boolean flagB;
   private static final String text;

   public SlotTable(PackedData provider) {
      this.provider = provider;
      this.init(new Object[0]);
   }

   private void init(Object[] args) {
      String[] guard = RecordFile.getStrings();
      ByteStream reader = new ByteStream(this.provider.getData(new Object[0]));
      // The version byte decides which fields exist and how wide the later values are.
      int version = reader.readUnsignedByte(new Object[0]);
      int countVersion = 5;
      // With guard null, versions outside 5 to 7 are rejected and the count int is read only from
      // version 6; otherwise the threshold stays 5.
      if (guard == null) {
         if (version < 5 || version > 7) {
            throw new RuntimeException(text);
         }

         countVersion = 6;
      }

      if (version >= countVersion) {
         // When the field is absent, count stays 0.
         this.count = reader.readInt(new Object[0]);
      }

      int flags = reader.readUnsignedByte(new Object[0]);
      // Bit 0 enables name hashes for slots and files; bit 1 enables the 64-byte per-slot blocks,
      // and only when guard is null.
      this.flagA = (flags & 1) != 0;
      this.flagB = guard == null && (flags & 2) != 0;
      int size;
      if (guard != null) {
         size = version;
      } else if (version >= 7) {
         size = reader.readBigSmart(new Object[0]);
      } else {
         size = reader.readUnsignedShort(new Object[0]);
      }

      this.indices = new int[size];
      int index = 0;
      int maxIndex = 0;

      // indices are stored as deltas; the table is sized by the largest one
      allocate: {
         // Example: deltas 2, 3, 1 give indices 2, 5, 6, so maxIndex is 6 and slots has length 7
         // with entries 0, 1, 3 and 4 left null; an empty table still gets a one-element array.
         for(int i = 0; i < size; ++i) {
            if (guard != null) {
               break allocate;
            }

            int delta;
            if (version >= 7) {
               delta = reader.readBigSmart(new Object[0]);
            } else {
               delta = reader.readUnsignedShort(new Object[0]);
            }

            index += delta;
            if (index > maxIndex) {
               maxIndex = index;
            }

            this.indices[i] = index;
         }

         this.slots = new TableSlot[maxIndex + 1];
      }

      // Creates a slot at each listed index before any section writes to it.
      for(int i = 0; i < size; ++i) {
         this.slots[this.indices[i]] = new TableSlot();
      }

      if (this.flagA) {
         for(int i = 0; i < size; ++i) {
            TableSlot slot = this.slots[this.indices[i]];
            int value = reader.readInt(new Object[0]);
            slot.setNameHash(new Object[]{value});
         }
      }

      if (this.flagB) {
         for(int i = 0; i < size; ++i) {
            // Each slot's 64 bytes are read only to advance the reader past them.
            byte[] skipped = new byte[64];
            Object[] readArgs = new Object[]{skipped, 0, 64};
            reader.readBytes(readArgs);
         }
      }

      for(int i = 0; i < size; ++i) {
         TableSlot slot = this.slots[this.indices[i]];
         int value = reader.readInt(new Object[0]);
         slot.setCrc(new Object[]{value});
      }

      for(int i = 0; i < size; ++i) {
         TableSlot slot = this.slots[this.indices[i]];
         int value = reader.readInt(new Object[0]);
         slot.setRevision(new Object[]{value});
      }

      for(int i = 0; i < size; ++i) {
         TableSlot slot = this.slots[this.indices[i]];
         int length;
         if (version >= 7) {
            length = reader.readBigSmart(new Object[0]);
         } else {
            length = reader.readUnsignedShort(new Object[0]);
         }

         // All file counts come before all file ids, so the arrays are allocated here and filled
         // by the next loop.
         int[] entries = new int[length];
         slot.setFileIds(new Object[]{entries});
      }

      // entry values are delta-encoded as well
      for(int i = 0; i < size; ++i) {
         int position = 0;
         int maxPosition = 0;
         TableSlot slot = this.slots[this.indices[i]];

         for(int j = 0; j < slot.getFileIds(new Object[0]).length; ++j) {
            int delta;
            if (version >= 7) {
               delta = reader.readBigSmart(new Object[0]);
            } else {
               delta = reader.readUnsignedShort(new Object[0]);
            }

            // A running sum of deltas restarting at 0 for each slot; deltas 0, 4, 1 store ids 0,
            // 4, 5.
            position += delta;
            if (position > maxPosition) {
               maxPosition = position;
            }

            slot.getFileIds(new Object[0])[j] = position;
         }

         for(int j = 0; j < slot.getFileIds(new Object[0]).length; ++j) {
         }
      }

      // Without bit 0 the stream ends after the file ids.
      if (!this.flagA) {
         return;
      }

      for(int i = 0; i < size; ++i) {
         TableSlot slot = this.slots[this.indices[i]];

         // One int per file is read and thrown away, so the whole stream is consumed.
         for(int j = 0; j < slot.getFileIds(new Object[0]).length; ++j) {
            reader.readInt(new Object[0]);
         }
      }
   }

   public TableSlot[] getSlots(Object[] args) {
      return this.slots;
   }

   // decodes the message thrown for an unsupported version
   static {
      char[] chars = "".toCharArray();
      int i = 0;

      while (i < chars.length) {
         int key;
         switch(i % 7) {
         case 0:
            key = 126;
            break;
         case 1:
            key = 107;
            break;
         case 2:
            key = 34;
            break;
         case 3:
            key = 43;
            break;
         case 4:
            key = 119;
            break;
         case 5:
            key = 57;
            break;
         default:
            key = 95;
            break;
         }

         chars[i] = (char)(chars[i] ^ (124 ^ key));
         ++i;
      }

      text = new String(chars).intern();
   }
}
