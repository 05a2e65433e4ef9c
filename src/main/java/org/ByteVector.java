/*
 * Builds a growable byte array by appending fixed-width big-endian integers, raw byte ranges and
 * two-byte-length-prefixed strings. Every write method takes its arguments boxed in an Object[],
 * checks that the bytes fit, calls expand when they do not, writes at position, advances it and
 * returns this so calls can be chained. writeUtf8 copies characters in the range 1..127 directly
 * and hands off to encodeUtf8 at the first other character, which rewrites the length prefix
 * already written. Exception messages come from decode, which works on two static string tables
 * filled by the static initializer; that initializer also publishes a four-slot array through
 * setSharedState.
 */
package org;

import org.branovio.FieldRegistry;

public class ByteVector
{
   
   /**
    * Backing array; its length is the capacity, and only indexes below position hold written
    * content. expand swaps in a new array, so any local copy of this reference must be reloaded
    * after expand.
    */
   byte[]  buffer;
   /**
    * Offset of the next write and count of bytes written so far; it starts at 0 except in the
    * aliasing constructor, and no shown method moves it backwards.
    */
   int     position;
   
   /**
    * Static slot shared by every instance, set once from the static initializer and readable or
    * replaceable through the public accessors with no synchronization.
    */
   private static FieldRegistry[] sharedState;
   /**
    * Source entries for decode, filled by the static initializer and indexed by the value decode
    * derives from its id.
    */
   private static final String[] encodedStrings;
   /**
    * Decode cache parallel to encodedStrings; an entry stays null until decode first fills it.
    */
   private static final String[] decodedStrings;
   
   
   /**
    * Starts with room for 64 bytes; expand grows it on demand.
    */
   public ByteVector()
   {
      buffer = new byte[64];
   }
   
   /**
    * A size of 0 is accepted: the first expand doubles 0 to 0 and then falls back to exactly
    * position plus the bytes needed. A negative size makes the array allocation throw
    * NegativeArraySizeException.
    */
   public ByteVector(int size)
   {
      buffer = new byte[size];
   }
   
   /**
    * Uses the caller's array without copying and puts position at its end, so new bytes are
    * appended after the existing ones. The first expand copies into a new array, and from then on
    * the caller's array no longer sees later writes.
    */
   ByteVector(byte[] data) // aliasing
   {
      buffer = data;
      position = data.length; // assumes that all the bytes in the array are part of the message
   }
   
   
   /**
    * args[0] must be an Integer (null fails on unboxing, another type on the cast), and only its
    * low 8 bits are stored: 300 is 0x12C, so the byte written is 0x2C, which is 44.
    */
   public ByteVector writeByte(Object[] args)
   {
      int value = (Integer)args[0];
      
      // original byte buffer
      byte[] data = buffer;
      
      // write byte
      int offset = position;
      try
      {
         if (offset + 1 <= data.length)
            data[offset++] = (byte)value;
         else
         {
            // expand the buffer if at the end
            expand(1);
            // Writes through the field rather than the local data because expand replaced the
            // array the local still points at.
            buffer[offset++] = (byte)value;
         }
      }
      
      catch (IllegalArgumentException e)
      {
         // rethrow hands back the same exception, so this catch passes it on unchanged.
         throw rethrow(e);
      }
      
      // position moves only once the byte is in place, so a write that throws leaves the vector's
      // length as it was.
      position = offset;
      
      return this;
   }
   
   /**
    * Appends two single bytes; the capacity check covers both, so the second byte, written outside
    * the try, needs no check of its own.
    */
   final ByteVector writeBytePair(Object[] args)
   {
      int first = (Integer)args[0];
      int second = (Integer)args[1];
      
      // original byte buffer
      byte[] data = buffer;
      
      // write byte
      int offset = position;
      try
      {
         if (offset + 2 <= data.length)
            data[offset++] = (byte)first;
         else
         {
            // expand the buffer if at the end
            expand(2);
            // Reloads the local after expand; writing through the old array would lose these
            // bytes, since expand copied only what was there before.
            data = buffer;
            data[offset++] = (byte)first;
         }
      }
      
      catch (IllegalArgumentException e)
      {
         throw rethrow(e);
      }
      
      // Room for this byte was reserved by the two-byte check above.
      data[offset++] = (byte)second;
      position = offset;
      
      return this;
   }
   
   /**
    * Writes the low 16 bits of args[0] high byte first: 0x1234 becomes 0x12 then 0x34, and 70000
    * (0x11170) loses bit 16 and becomes 0x11 then 0x70.
    */
   public ByteVector writeShort(Object[] args)
   {
      int value = (Integer)args[0];
      
      // original byte buffer
      byte[] data = buffer;
      
      // write byte
      int offset = position;
      try
      {
         if (offset + 2 <= data.length)
            data[offset++] = (byte)(value >>> 8);
         else
         {
            // expand the buffer if at the end
            expand(2);
            data = buffer;
            data[offset++] = (byte)(value >>> 8);
         }
      }
      
      catch (IllegalArgumentException e)
      {
         throw rethrow(e);
      }
      
      data[offset++] = (byte)value;
      position = offset;
      
      return this;
   }
   
   /**
    * Appends one byte followed by a big-endian 16-bit value, three bytes in all, reserved by a
    * single capacity check.
    */
   final ByteVector writeByteShort(Object[] args)
   {
      int first = (Integer)args[0];
      int second = (Integer)args[1];
      
      // original byte buffer
      byte[] data = buffer;
      
      // write byte
      int offset = position;
      try
      {
         if (offset + 3 <= data.length)
            data[offset++] = (byte)first;
         else
         {
            // expand the buffer if at the end
            expand(3);
            data = buffer;
            data[offset++] = (byte)first;
         }
      }
      
      catch (IllegalArgumentException e)
      {
         throw rethrow(e);
      }
      
      // High byte of the short, then its low byte, both inside the three bytes reserved above.
      data[offset++] = (byte)(second >>> 8);
      data[offset++] = (byte)second;
      position = offset;
      
      return this;
   }
   
   /**
    * Appends two single bytes followed by a big-endian 16-bit value, four bytes in all.
    */
   final ByteVector writeByteByteShort(Object[] args)
   {
      int first = (Integer)args[0];
      int second = (Integer)args[1];
      int third = (Integer)args[2];
      
      // original byte buffer
      byte[] data = buffer;
      
      // write byte
      int offset = position;
      try
      {
         if (offset + 4 <= data.length)
            data[offset++] = (byte)first;
         else
         {
            // expand the buffer if at the end
            expand(4);
            data = buffer;
            data[offset++] = (byte)first;
         }
      }
      
      catch (IllegalArgumentException e)
      {
         throw rethrow(e);
      }
      
      // The second single byte, then the short's high and low bytes, all inside the four bytes
      // reserved above.
      data[offset++] = (byte)second;
      data[offset++] = (byte)(third >>> 8);
      data[offset++] = (byte)third;
      position = offset;
      
      return this;
   }
   
   /**
    * Writes all 32 bits of args[0], most significant byte first: 0x01020304 becomes 01 02 03 04,
    * and -1 becomes FF FF FF FF.
    */
   public ByteVector writeInt(Object[] args)
   {
      int value = (Integer)args[0];
      
      // original byte buffer
      byte[] data = buffer;
      
      // write byte
      int offset = position;
      try
      {
         if (offset + 4 <= data.length)
            data[offset++] = (byte)(value >>> 24);
         else
         {
            // expand the buffer if at the end
            expand(4);
            data = buffer;
            data[offset++] = (byte)(value >>> 24);
         }
      }
      
      catch (IllegalArgumentException e)
      {
         throw rethrow(e);
      }
      // The remaining three bytes of the int, inside the four-byte room checked above.
      data[offset++] = (byte)(value >>> 16);
      data[offset++] = (byte)(value >>> 8);
      data[offset++] = (byte)value;
      position = offset;
      
      return this;
   }
   
   /**
    * Appends one byte and two big-endian 16-bit values, five bytes in all, under one capacity
    * check.
    */
   final ByteVector writeByteShortShort(Object[] args)
   {
      int first = (Integer)args[0];
      int second = (Integer)args[1];
      int third = (Integer)args[2];
      
      // original byte buffer
      byte[] data = buffer;
      
      // write byte
      int offset = position;
      try
      {
         if (offset + 5 <= data.length)
            data[offset++] = (byte)first;
         else
         {
            // expand the buffer if at the end
            expand(5);
            data = buffer;
            data[offset++] = (byte)first;
         }
      }
      
      catch (IllegalArgumentException e)
      {
         throw rethrow(e);
      }
      
      data[offset++] = (byte)(second >>> 8);
      data[offset++] = (byte)second;
      data[offset++] = (byte)(third >>> 8);
      data[offset++] = (byte)third;
      position = offset;
      
      return this;
   }
   
   /**
    * args[0] must be a Long (an Integer fails the cast). The value is split into its high and low
    * 32-bit halves, and each half is written big-endian, high half first, giving 8 bytes with the
    * most significant first.
    */
   public ByteVector writeLong(Object[] args)
   {
      long value = (Long)args[0];
      
      // original byte buffer
      byte[] data = buffer;
      
      // write byte
      int offset = position;
      try
      {
         if (offset + 8 <= data.length)
            data[offset++] = (byte)((int)(value >>> 32) >>> 24);
         else
         {
            // expand the buffer if at the end
            expand(8);
            data = buffer;
            data[offset++] = (byte)((int)(value >>> 32) >>> 24);
         }
      }
      
      catch (IllegalArgumentException e)
      {
         throw rethrow(e);
      }
      // Remaining three bytes of the high half, from bits 55..48 down to 39..32.
      data[offset++] = (byte)((int)(value >>> 32) >>> 16);
      data[offset++] = (byte)((int)(value >>> 32) >>> 8);
      data[offset++] = (byte)(int)(value >>> 32);
      // Low half, bits 31..0, written most significant byte first.
      data[offset++] = (byte)((int)value >>> 24);
      data[offset++] = (byte)((int)value >>> 16);
      data[offset++] = (byte)((int)value >>> 8);
      data[offset++] = (byte)(int)value;
      position = offset;
      
      return this;
   }
   
   /**
    * Writes a two-byte big-endian length followed by the characters. Characters 1..127 take one
    * byte each in this loop. At the first character outside that range, everything already written
    * stays, and encodeUtf8 finishes the string and corrects the length.
    */
   public ByteVector writeUtf8(Object[] args)
   {
      String text = (String)args[0];
      int index = 0;
      
      // string length
      int length = text.length();
      
      // write string length
      int offset = position;
      try
      {
         // The limit is checked on the character count before any byte is written, so this failure
         // leaves the vector untouched.
         if (length > 65535)
            throw new IllegalArgumentException(decode(29748, 7486));
         
         // Reserves two bytes for the prefix plus one byte per character, which is enough for an
         // all-ASCII string; encodeUtf8 grows the buffer further if multi-byte characters follow.
         if (offset + 2 + length <= buffer.length)
         {
            byte[] target = buffer;
            target[offset++] = (byte)(length >>> 8);
            target[offset++] = (byte)length;
         }
         else
         {
            expand(2 + length);
            byte[] target = buffer;
            target[offset++] = (byte)(length >>> 8);
            target[offset++] = (byte)length;
         }
      }
      
      catch (IllegalArgumentException e)
      {
         throw rethrow(e);
      }
      
      // byte buffer again
      byte[] data = buffer;
      
      // stream string into byte buffer
      while (true)
      {
         // index counts the characters copied so far; offset advances in step with it, one byte
         // each.
         if (index < length)
         {
            // char at current pos in loop
            char ch = text.charAt(index);
            
            // The range starts at 1, so character 0 goes to encodeUtf8 together with characters
            // above 127.
            if (ch >= 1 && ch <= 127)
            {
               data[offset++] = (byte)ch;
               ++index;
               continue;
            }
            
            // Records the bytes written so far; encodeUtf8 works out the prefix position from this
            // value and the index passed to it.
            this.position = offset;
            
            break;
         }
         
         // Every character was one byte, so the prefix written above, the character count, is
         // already right.
         this.position = offset;
         
         return this;
      }
      
      // the rest needs multi-byte encoding
      return this.encodeUtf8(new Object[]{text, index, 65535});
   }
   
   /**
    * args are the string, the number of leading characters already written as single bytes, and
    * the byte limit. Example with "aé": writeUtf8 wrote 00 02 61, so start is 1, byteCount becomes
    * 1 + 2 = 3, the prefix is rewritten as 00 03, and é (233) is appended as C3 A9.
    */
   final ByteVector encodeUtf8(Object[] args)
   {
      String text = (String)args[0];
      int start = (Integer)args[1];
      int limit = (Integer)args[2];
      
      // string length
      int length = text.length();
      
      // encoded size of the whole string, the first characters counting one byte each
      int byteCount = start;
      // Counts from start because the first start characters are already known to take one byte
      // each.
      for (int index = start; index < length; ++index)
      {
         char ch = text.charAt(index);
         
         if (ch >= 1 && ch <= 127)
            ++byteCount;
         else if (ch <= 2047)
            byteCount += 2;
         else
            byteCount += 3;
      }
      
      // The limit applies to encoded bytes, not characters. When this throws, the prefix and
      // leading single-byte characters written by writeUtf8 stay in place, and position stays past
      // them.
      if (byteCount > limit)
         throw new IllegalArgumentException(decode(29749, -14528));
      else
      {
         // the length prefix sits right before the characters already written
         int lengthOffset = position - start - 2;
         
         try
         {
            // A negative value happens only if position is less than start + 2; the prefix is then
            // left alone.
            if (lengthOffset >= 0)
            {
               buffer[lengthOffset] = (byte)(byteCount >>> 8);
               buffer[lengthOffset + 1] = (byte)byteCount;
            }
            
            // Only byteCount - start more bytes are needed, because the first start bytes of the
            // string are already in the buffer.
            if (position + byteCount - start <= buffer.length)
               ;
            else
               expand(byteCount - start);
         }
         
         catch (IllegalArgumentException e)
         {
            throw rethrow(e);
         }
         
         int offset = position;
         
         for (int index = start; index < length; ++index)
         {
            char ch = text.charAt(index);
            
            // Character 0 fails the first test and is written as the two bytes C0 80.
            if (ch >= 1 && ch <= 127)
               buffer[offset++] = (byte)ch;
            else if (ch <= 2047)
            {
               // Two-byte form 110xxxxx 10xxxxxx carries 11 bits: é (233) gives 192|3 = C3 and
               // 128|41 = A9.
               buffer[offset++] = (byte)(192 | ch >> 6 & 31);
               buffer[offset++] = (byte)(128 | ch & 63);
            }
            else
            {
               // Three-byte form 1110xxxx 10xxxxxx 10xxxxxx for every char above 2047: U+20AC
               // gives E2 82 AC. Each half of a surrogate pair is a char above 2047, so a pair
               // takes six bytes.
               buffer[offset++] = (byte)(224 | ch >> 12 & 15);
               buffer[offset++] = (byte)(128 | ch >> 6 & 63);
               buffer[offset++] = (byte)(128 | ch & 63);
            }
         }
         
         this.position = offset;
         
         return this;
      }
   }
   
   /**
    * args are the source array, the offset into it and the count. Room is made before copying, so
    * arraycopy cannot run past the destination.
    */
   public ByteVector writeBytes(Object[] args)
   {
      byte[] source = (byte[])args[0];
      int sourceOffset = (Integer)args[1];
      int count = (Integer)args[2];
      
      // write data to buffer
      if (position + count <= buffer.length)
         ;
      else
         expand(count);
      
      // With a null source, nothing is copied but position still advances by count, so those bytes
      // keep whatever the array holds there.
      if (source != null)
         System.arraycopy(source, sourceOffset, buffer, position, count);
      
      // set new position
      position += count;
      
      return this;
   }
   
   /**
    * Grows the backing array so that at least needed bytes fit after position.
    */
   private void expand(int needed)
   {
      // Doubling keeps repeated small writes from copying the array each time: with capacity 64,
      // position 60 and 8 bytes needed, the new size is 128.
      int newsize = buffer.length * 2; // double the size of the buffer on expand
      
      // When doubling is not enough, the size is exactly what the write needs: capacity 4,
      // position 4 and 10 needed gives 8, which is too small, so the size is 14.
      if (newsize > position + needed)
         ;
      else
         // grow at least enough to fit the pending write
         newsize = position + needed;
      
      byte[] oldbuffer = buffer;
      buffer = new byte[newsize];
      // Only the first position bytes are copied; the rest of the new array starts as zeros.
      System.arraycopy(oldbuffer, 0, buffer, 0, position);
   }
   
   /**
    * Replaces the array held for all instances; the static initializer calls this before building
    * the string tables.
    */
   public static void setSharedState(FieldRegistry[] state)
   {
      sharedState = state;
   }
   
   /**
    * Returns the same array reference that was stored, not a copy.
    */
   public static FieldRegistry[] getSharedState()
   {
      return sharedState;
   }
   
   /**
    * Returns its argument unchanged; the catch blocks throw what it returns, so exceptions pass
    * through as they were.
    */
   private static IllegalArgumentException rethrow(IllegalArgumentException e)
   {
      return e;
   }
   
   /**
    * Returns the string for id, decoding it on first use and caching it. seed supplies the
    * starting keys for the even and odd character positions.
    */
   private static String decode(int id, int seed)
   {
      // Keeps 16 bits of id XOR 29748: id 29748 gives slot 0 and 29749 gives slot 1, the two slots
      // the tables have.
      int index = (id ^ 29748) & 65535;
      
      // Decodes only on a cache miss; later calls return the cached string without looking at
      // seed.
      if (decodedStrings[index] == null)
      {
         char[] chars = encodedStrings[index].toCharArray();
         // An empty entry returns at once, and nothing is stored in the cache.
         if (chars.length == 0)
            return "";
         int key;
         
         // The low byte of the first character selects one of 256 fixed key bytes; the first
         // character is still decoded along with the rest by the loop below.
         switch (chars[0] & 255)
         {
            case 0:
               key = 204;
               break;
            case 1:
               key = 15;
               break;
            case 2:
               key = 82;
               break;
            case 3:
               key = 43;
               break;
            case 4:
               key = 158;
               break;
            case 5:
               key = 89;
               break;
            case 6:
               key = 199;
               break;
            case 7:
               key = 36;
               break;
            case 8:
               key = 230;
               break;
            case 9:
               key = 9;
               break;
            case 10:
               key = 18;
               break;
            case 11:
               key = 13;
               break;
            case 12:
               key = 16;
               break;
            case 13:
               key = 206;
               break;
            case 14:
               key = 62;
               break;
            case 15:
               key = 47;
               break;
            case 16:
               key = 42;
               break;
            case 17:
               key = 102;
               break;
            case 18:
               key = 59;
               break;
            case 19:
               key = 134;
               break;
            case 20:
               key = 75;
               break;
            case 21:
               key = 201;
               break;
            case 22:
               key = 95;
               break;
            case 23:
               key = 136;
               break;
            case 24:
               key = 219;
               break;
            case 25:
               key = 247;
               break;
            case 26:
               key = 198;
               break;
            case 27:
               key = 132;
               break;
            case 28:
               key = 88;
               break;
            case 29:
               key = 61;
               break;
            case 30:
               key = 184;
               break;
            case 31:
               key = 93;
               break;
            case 32:
               key = 140;
               break;
            case 33:
               key = 14;
               break;
            case 34:
               key = 39;
               break;
            case 35:
               key = 156;
               break;
            case 36:
               key = 41;
               break;
            case 37:
               key = 101;
               break;
            case 38:
               key = 221;
               break;
            case 39:
               key = 139;
               break;
            case 40:
               key = 210;
               break;
            case 41:
               key = 171;
               break;
            case 42:
               key = 1;
               break;
            case 43:
               key = 214;
               break;
            case 44:
               key = 212;
               break;
            case 45:
               key = 165;
               break;
            case 46:
               key = 167;
               break;
            case 47:
               key = 141;
               break;
            case 48:
               key = 235;
               break;
            case 49:
               key = 68;
               break;
            case 50:
               key = 195;
               break;
            case 51:
               key = 83;
               break;
            case 52:
               key = 162;
               break;
            case 53:
               key = 178;
               break;
            case 54:
               key = 188;
               break;
            case 55:
               key = 222;
               break;
            case 56:
               key = 121;
               break;
            case 57:
               key = 17;
               break;
            case 58:
               key = 176;
               break;
            case 59:
               key = 29;
               break;
            case 60:
               key = 147;
               break;
            case 61:
               key = 130;
               break;
            case 62:
               key = 66;
               break;
            case 63:
               key = 180;
               break;
            case 64:
               key = 237;
               break;
            case 65:
               key = 55;
               break;
            case 66:
               key = 118;
               break;
            case 67:
               key = 22;
               break;
            case 68:
               key = 216;
               break;
            case 69:
               key = 224;
               break;
            case 70:
               key = 189;
               break;
            case 71:
               key = 202;
               break;
            case 72:
               key = 65;
               break;
            case 73:
               key = 217;
               break;
            case 74:
               key = 145;
               break;
            case 75:
               key = 91;
               break;
            case 76:
               key = 122;
               break;
            case 77:
               key = 196;
               break;
            case 78:
               key = 245;
               break;
            case 79:
               key = 157;
               break;
            case 80:
               key = 74;
               break;
            case 81:
               key = 119;
               break;
            case 82:
               key = 110;
               break;
            case 83:
               key = 69;
               break;
            case 84:
               key = 200;
               break;
            case 85:
               key = 234;
               break;
            case 86:
               key = 166;
               break;
            case 87:
               key = 109;
               break;
            case 88:
               key = 241;
               break;
            case 89:
               key = 38;
               break;
            case 90:
               key = 53;
               break;
            case 91:
               key = 104;
               break;
            case 92:
               key = 77;
               break;
            case 93:
               key = 211;
               break;
            case 94:
               key = 172;
               break;
            case 95:
               key = 182;
               break;
            case 96:
               key = 8;
               break;
            case 97:
               key = 160;
               break;
            case 98:
               key = 144;
               break;
            case 99:
               key = 78;
               break;
            case 100:
               key = 3;
               break;
            case 101:
               key = 246;
               break;
            case 102:
               key = 238;
               break;
            case 103:
               key = 90;
               break;
            case 104:
               key = 92;
               break;
            case 105:
               key = 2;
               break;
            case 106:
               key = 153;
               break;
            case 107:
               key = 60;
               break;
            case 108:
               key = 19;
               break;
            case 109:
               key = 100;
               break;
            case 110:
               key = 170;
               break;
            case 111:
               key = 227;
               break;
            case 112:
               key = 129;
               break;
            case 113:
               key = 24;
               break;
            case 114:
               key = 181;
               break;
            case 115:
               key = 45;
               break;
            case 116:
               key = 243;
               break;
            case 117:
               key = 112;
               break;
            case 118:
               key = 187;
               break;
            case 119:
               key = 80;
               break;
            case 120:
               key = 218;
               break;
            case 121:
               key = 11;
               break;
            case 122:
               key = 131;
               break;
            case 123:
               key = 228;
               break;
            case 124:
               key = 186;
               break;
            case 125:
               key = 126;
               break;
            case 126:
               key = 143;
               break;
            case 127:
               key = 73;
               break;
            case 128:
               key = 30;
               break;
            case 129:
               key = 151;
               break;
            case 130:
               key = 106;
               break;
            case 131:
               key = 113;
               break;
            case 132:
               key = 31;
               break;
            case 133:
               key = 175;
               break;
            case 134:
               key = 64;
               break;
            case 135:
               key = 225;
               break;
            case 136:
               key = 242;
               break;
            case 137:
               key = 233;
               break;
            case 138:
               key = 49;
               break;
            case 139:
               key = 70;
               break;
            case 140:
               key = 213;
               break;
            case 141:
               key = 248;
               break;
            case 142:
               key = 229;
               break;
            case 143:
               key = 46;
               break;
            case 144:
               key = 27;
               break;
            case 145:
               key = 111;
               break;
            case 146:
               key = 67;
               break;
            case 147:
               key = 169;
               break;
            case 148:
               key = 96;
               break;
            case 149:
               key = 173;
               break;
            case 150:
               key = 194;
               break;
            case 151:
               key = 34;
               break;
            case 152:
               key = 255;
               break;
            case 153:
               key = 239;
               break;
            case 154:
               key = 127;
               break;
            case 155:
               key = 124;
               break;
            case 156:
               key = 203;
               break;
            case 157:
               key = 76;
               break;
            case 158:
               key = 190;
               break;
            case 159:
               key = 249;
               break;
            case 160:
               key = 103;
               break;
            case 161:
               key = 236;
               break;
            case 162:
               key = 10;
               break;
            case 163:
               key = 138;
               break;
            case 164:
               key = 148;
               break;
            case 165:
               key = 149;
               break;
            case 166:
               key = 97;
               break;
            case 167:
               key = 23;
               break;
            case 168:
               key = 37;
               break;
            case 169:
               key = 152;
               break;
            case 170:
               key = 250;
               break;
            case 171:
               key = 193;
               break;
            case 172:
               key = 54;
               break;
            case 173:
               key = 40;
               break;
            case 174:
               key = 116;
               break;
            case 175:
               key = 71;
               break;
            case 176:
               key = 32;
               break;
            case 177:
               key = 159;
               break;
            case 178:
               key = 63;
               break;
            case 179:
               key = 128;
               break;
            case 180:
               key = 254;
               break;
            case 181:
               key = 50;
               break;
            case 182:
               key = 48;
               break;
            case 183:
               key = 135;
               break;
            case 184:
               key = 155;
               break;
            case 185:
               key = 105;
               break;
            case 186:
               key = 26;
               break;
            case 187:
               key = 98;
               break;
            case 188:
               key = 207;
               break;
            case 189:
               key = 72;
               break;
            case 190:
               key = 56;
               break;
            case 191:
               key = 137;
               break;
            case 192:
               key = 28;
               break;
            case 193:
               key = 231;
               break;
            case 194:
               key = 25;
               break;
            case 195:
               key = 183;
               break;
            case 196:
               key = 240;
               break;
            case 197:
               key = 51;
               break;
            case 198:
               key = 163;
               break;
            case 199:
               key = 115;
               break;
            case 200:
               key = 85;
               break;
            case 201:
               key = 123;
               break;
            case 202:
               key = 81;
               break;
            case 203:
               key = 12;
               break;
            case 204:
               key = 232;
               break;
            case 205:
               key = 164;
               break;
            case 206:
               key = 177;
               break;
            case 207:
               key = 117;
               break;
            case 208:
               key = 84;
               break;
            case 209:
               key = 191;
               break;
            case 210:
               key = 252;
               break;
            case 211:
               key = 52;
               break;
            case 212:
               key = 253;
               break;
            case 213:
               key = 244;
               break;
            case 214:
               key = 223;
               break;
            case 215:
               key = 86;
               break;
            case 216:
               key = 205;
               break;
            case 217:
               key = 58;
               break;
            case 218:
               key = 99;
               break;
            case 219:
               key = 133;
               break;
            case 220:
               key = 208;
               break;
            case 221:
               key = 57;
               break;
            case 222:
               key = 114;
               break;
            case 223:
               key = 33;
               break;
            case 224:
               key = 108;
               break;
            case 225:
               key = 197;
               break;
            case 226:
               key = 6;
               break;
            case 227:
               key = 146;
               break;
            case 228:
               key = 35;
               break;
            case 229:
               key = 185;
               break;
            case 230:
               key = 179;
               break;
            case 231:
               key = 125;
               break;
            case 232:
               key = 150;
               break;
            case 233:
               key = 20;
               break;
            case 234:
               key = 87;
               break;
            case 235:
               key = 192;
               break;
            case 236:
               key = 168;
               break;
            case 237:
               key = 215;
               break;
            case 238:
               key = 4;
               break;
            case 239:
               key = 79;
               break;
            case 240:
               key = 209;
               break;
            case 241:
               key = 251;
               break;
            case 242:
               key = 107;
               break;
            case 243:
               key = 220;
               break;
            case 244:
               key = 174;
               break;
            case 245:
               key = 120;
               break;
            case 246:
               key = 0;
               break;
            case 247:
               key = 154;
               break;
            case 248:
               key = 7;
               break;
            case 249:
               key = 142;
               break;
            case 250:
               key = 21;
               break;
            case 251:
               key = 226;
               break;
            case 252:
               key = 5;
               break;
            case 253:
               key = 161;
               break;
            case 254:
               key = 44;
               break;
            default:
               key = 94;
         }
         
         // Even-position key starts as the low byte of seed minus the table key, wrapped into
         // 0..255.
         int evenKey = (seed & 255) - key;
         
         if (evenKey < 0)
            evenKey += 256;
         
         // Odd-position key starts the same way from bits 8..15 of seed.
         int oddKey = ((seed & 65535) >>> 8) - key;
         
         if (oddKey < 0)
            oddKey += 256;
         
         // even and odd positions each run their own rolling key
         for (int i = 0; i < chars.length; ++i)
         {
            // Characters alternate between the two independent keys, so each key depends only on
            // its own lane's earlier output.
            if (i % 2 == 0)
            {
               chars[i] = (char)(chars[i] ^ evenKey);
               // Rotates the 8-bit key right by 3 and mixes in the character just produced
               // (chars[i] already holds the decoded value), so one wrong key byte changes every
               // later character in the lane.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
            }
            else
            {
               // Same XOR for the odd lane, using its own key.
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
         }
         
         // Interns and caches the result; a later call with the same id returns it, whatever seed
         // is passed.
         decodedStrings[index] = new String(chars).intern();
      }
      
      return decodedStrings[index];
   }
   
   /**
    * Runs once when the class loads: publishes the shared array, splits a packed string into
    * chunks, decodes each chunk into the source table, then allocates the empty cache.
    */
   static
   {
      // Two entries, matching the two slots decode can address.
      String[] strings = {"", ""};
      // A fresh four-slot array is published before the string tables are built.
      FieldRegistry[] state = new FieldRegistry[4];
      String packed = "";
      int count = 0;
      setSharedState(state);
      int packedLength = packed.length();
      // The first chunk's length is fixed at 21; each later chunk's length is stored in the
      // character just before it.
      int chunkLength = 21;
      // Starts at -1 because each pass pre-increments: the first chunk begins at 0, and later
      // passes step over the length character.
      int offset = -1;
      
      while (packedLength > 0)
      {
         ++offset;
         // substring throws StringIndexOutOfBoundsException if a stored length runs past the end
         // of the packed string.
         String chunk = packed.substring(offset, offset + chunkLength);
         char[] chars = chunk.toCharArray();
         int index = 0;
         // Every character is XORed with the constant 74 and a key that repeats every 7 positions,
         // chosen by index % 7.
         char mask = 74;
         int length = chars.length;
         
         do
         {
            char key;
            switch (index % 7)
            {
               case 3:
                  key = 17;
                  break;
               case 4:
                  key = 85;
                  break;
               case 5:
                  key = 50;
                  break;
               default:
                  key = 119;
                  break;
               case 2:
                  key = 44;
                  break;
               case 1:
                  key = 120;
                  break;
               case 0:
                  key = 27;
            }
            // XOR is its own inverse, so applying the same mask and key again restores the packed
            // form.
            chars[index] = (char)(chars[index] ^ mask ^ key);
            ++index;
         }
         while (index < length);
         
         String decoded = new String(chars).intern();
         // Entries are stored in order; a third chunk would overflow the two-slot array.
         strings[count++] = decoded;
         
         // Moves offset onto the length character of the next chunk, or past the end when none
         // remains.
         offset += chunkLength;
         
         // each following chunk is prefixed with its length
         if (offset < packedLength)
            chunkLength = packed.charAt(offset);
         else
            break;
      }
      
      // Publishes the source table; the cache has the same size and starts all null, so each entry
      // is decoded on its first request.
      encodedStrings = strings;
      decodedStrings = new String[2];
   }
}
