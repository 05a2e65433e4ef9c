package org.branovio;

import java.nio.ByteBuffer;

public final class Block {

   private final int flag;
   private final int key;
   private final int version;
   private final int hash;
   private final byte[] data;


   public Block(int flag, int key, int version, int hash, byte[] data) {
      this.flag = flag;
      this.key = key;
      this.version = version;
      this.hash = hash;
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

            key = bb.getShort();
            mask = 0xffff;
         }

         key &= mask;
      } catch (IllegalArgumentException e) {
         throw passThrough(e);
      }

      int version = bb.getShort() & 0xffff;
      int hash = _0a._0_2(new Object[]{bb});
      int flag = bb.get() & 255;
      byte[] payload = new byte[512];
      bb.get(payload);
      return new Block(flag, key, version, hash, payload);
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

      int version = bb.getShort() & 0xffff;
      int hash = _0a._0_2(new Object[]{bb});
      int flag = bb.get() & 255;
      byte[] payload = new byte[510];
      bb.get(payload);
      return new Block(flag, key, version, hash, payload);
   }

   public int getVersion(Object[] args) {
      return this.version;
   }

   public byte[] getData(Object[] args) {
      return this.data;
   }

   public int getKey(Object[] args) {
      return this.key;
   }

   public int getHash(Object[] args) {
      return this.hash;
   }

   public int getFlag(Object[] args) {
      return this.flag;
   }

   private static IllegalArgumentException passThrough(IllegalArgumentException e) {
      return e;
   }

}
