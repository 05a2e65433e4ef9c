/*
 * Parses one 520-byte storage sector from a ByteBuffer into an immutable Block holding a file id,
 * the chunk's index within that file, the next sector number, an index id byte and the payload.
 * The two parsers share one layout after the file id: readShortHeader reads a 2-byte unsigned id
 * and a 512-byte payload, and readIntHeader reads a 4-byte id and a 510-byte payload. The extra
 * two id bytes are taken from the payload, so both fill the same sector. Each parser reads from
 * the buffer's current position and leaves it advanced past everything consumed.
 */
package org.branovio;

import java.nio.ByteBuffer;

public final class Block {

   private final int indexId;
   private final int fileId;
   private final int chunkIndex;
   private final int nextSector;
   /**
    * Held by reference, not copied, and getData hands out the same array, so a caller's changes
    * show through this Block.
    */
   private final byte[] data;


   public Block(int indexId, int fileId, int chunkIndex, int nextSector, byte[] data) {
      this.indexId = indexId;
      this.fileId = fileId;
      this.chunkIndex = chunkIndex;
      this.nextSector = nextSector;
      this.data = data;
   }

   public static Block readShortHeader(Object[] args) {
      ByteBuffer bb = (ByteBuffer)args[0];
      int sector = ObjectLoader.getStatic();

      int key;
      try {
         key = bb.remaining();
         int mask = 520;
         if(sector == 0) {
            // only a full 520-byte sector is accepted
            if(key != 520) {
               throw new IllegalArgumentException();
            }

            // The 0xffff mask applied below turns the signed short into 0..65535, so bytes FF FE
            // give 65534 rather than -2.
            key = bb.getShort();
            mask = 0xffff;
         }

         key &= mask;
      } catch (IllegalArgumentException e) {
         throw passThrough(e);
      }

      int chunkIndex = bb.getShort() & 0xffff;
      int nextSector = VarInts.readMedium(new Object[]{bb});
      int indexId = bb.get() & 255;
      // ByteBuffer.get(byte[]) throws BufferUnderflowException when fewer than 512 bytes remain,
      // so a truncated buffer fails here instead of producing a short payload.
      byte[] payload = new byte[512];
      bb.get(payload);
      return new Block(indexId, key, chunkIndex, nextSector, payload);
   }

   public static Block readIntHeader(Object[] args) {
      ByteBuffer bb = (ByteBuffer)args[0];
      int sector = ObjectLoader.getStaticOrDefault();

      int key;
      try {
         key = bb.remaining();
         if(sector != 0) {
            // only a full 520-byte sector is accepted
            if(key != 520) {
               throw new IllegalArgumentException();
            }

            key = bb.getInt();
         }
      } catch (IllegalArgumentException e) {
         throw passThrough(e);
      }

      int chunkIndex = bb.getShort() & 0xffff;
      int nextSector = VarInts.readMedium(new Object[]{bb});
      int indexId = bb.get() & 255;
      byte[] payload = new byte[510];
      // Needs 510 bytes left after the header fields, or a BufferUnderflowException is thrown.
      bb.get(payload);
      return new Block(indexId, key, chunkIndex, nextSector, payload);
   }

   public int getChunkIndex(Object[] args) {
      return this.chunkIndex;
   }

   public byte[] getData(Object[] args) {
      return this.data;
   }

   public int getFileId(Object[] args) {
      return this.fileId;
   }

   public int getNextSector(Object[] args) {
      return this.nextSector;
   }

   public int getIndexId(Object[] args) {
      return this.indexId;
   }

   /**
    * Returns the same exception, so the catch blocks rethrow the original IllegalArgumentException
    * unchanged.
    */
   private static IllegalArgumentException passThrough(IllegalArgumentException e) {
      return e;
   }

}
