/*
 * Big-endian cursor over a byte array, plus a static decoder that turns runs of bytes into
 * Strings. Each read first advances pos and then indexes back from it, so pos ends just past the
 * bytes consumed. It starts at 0, and only Java's own array bounds checks apply.
 */
package org.branovio;

public class ByteReader {

   static char[] charTable = {};
   byte[] data;
   int pos;


   public ByteReader(byte[] data) {
      this.data = data;
   }

   public static String decode(Object[] args) {
      byte[] arr = (byte[])args[0];
      int from = ((Integer)args[1]).intValue();
      int length = ((Integer)args[2]).intValue();
      // the fourth argument is read but unused
      ((Integer)args[3]).intValue();
      char[] string = new char[length];
      int index = 0;

      for(int offset = 0; offset < length; ++offset) {
         // Each byte is read unsigned, and values outside 128-159 become the char with the same
         // code, so 0x41 gives 'A' and 0xE9 gives 'é'.
         int character = arr[offset + from] & 255;
         // Zero bytes are dropped, so index can fall behind offset and the result may be shorter
         // than length.
         if(character == 0) {
            continue;
         }

         // bytes 128-159 are mapped through the character table
         if(character >= 128 && character < 160) {
            character = charTable[character - 128];
            if(character == 0) {
               character = '?';
            }
         }

         string[index++] = (char)character;
      }

      return String.copyValueOf(string, 0, index);
   }

   public int readUnsignedShort(Object[] args) {
      this.pos += 2;
      // Most significant byte first: bytes 12 34 yield 0x1234, which is 4660.
      return (this.data[this.pos - 1] & 255) + ((this.data[this.pos - 2] & 255) << 8);
   }

   public int readInt(Object[] args) {
      this.pos += 4;
      return ((this.data[this.pos - 1] & 255) << 0) + ((this.data[this.pos - 2] & 255) << 8) + ((this.data[this.pos - 3] & 255) << 16) + ((this.data[this.pos - 4] & 255) << 24);
   }

   public int readUnsignedByte(Object[] args) {
      ++this.pos;
      return this.data[this.pos - 1] & 255;
   }

   public int readShort(Object[] args) {
      this.pos += 2;
      int encodedShort = ((this.data[this.pos - 1] & 255) << 0) + ((this.data[this.pos - 2] & 255) << 8);
      // Values above 32767 wrap into the negative range, so FF FE gives 65534 - 65536 = -2.
      if(encodedShort > 32767) {
         encodedShort -= 65536;
      }

      return encodedShort;
   }

   public String readString(Object[] args) {
      int start = this.pos;
      // advance past the terminating zero byte
      while(this.data[this.pos++] != 0) {
      }

      // The loop left pos one past the zero byte, and the subtraction drops that terminator:
      // 'A','B',0 read from start 0 leaves pos at 3 and length at 2.
      int length = this.pos - start - 1;
      if(length == 0) {
         return "";
      }

      byte[] temp = this.data;
      int p = start;
      int len = length;
      return decode(new Object[]{temp, Integer.valueOf(p), Integer.valueOf(len), Integer.valueOf(0)});
   }

}
