/*
 * Keeps a lazily filled registry of Diary objects keyed by name, backed by a table of encoded
 * string constants. The static initializer fills encodedStrings once. decode turns a (key, length)
 * pair into a table slot and two starting key bytes, decodes that slot on first use and caches it
 * in decodedStrings. getDiaryNames returns eleven decoded names. getDiary compares a requested
 * name against decoded constants, builds the matching Diary subclass and keeps it in the diaries
 * map so later calls get the same instance, and all of this state is static and shared by every
 * caller.
 */
package org.branovio.api.methods.diary;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.branovio.api.methods.MethodProvider;

public class Diaries {

    /**
     * Cache of built diaries keyed by the exact name passed to getDiary; only successful lookups
     * are stored, so each known name maps to one instance for the life of the class.
     */
    private static final Map<String, Diary> diaries;

    /**
     * Holds the 23 entries unpacked by the static initializer; decode indexes it with the slot
     * derived from its key, so every key used below must map into 0..22.
     */
    private static final String[] encodedStrings;

    /**
     * Parallel lazy cache for encodedStrings: a null slot means that entry has not been decoded
     * yet.
     */
    private static final String[] decodedStrings;

    static {
        // Unpacks the encoded strings: each segment is prefixed by its length and masked per character
        String[] strings = new String[23];
        // count is the next free slot in strings, advanced once per unpacked segment.
        int count = 0;
        String packed = "";
        // Only the first segment of a block has a fixed length; each later segment's length is
        // read from the character just before it.
        int segmentLength = 16;
        int mask = 77;
        // index starts at -1 because each pass first increments it to skip a length character, so
        // for the first segment it lands on position 0.
        int index = -1;
        Arrays.fill(strings, "");
        while (packed.length() > 0) {
            index++;
            char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int bite;
                // The XOR byte cycles with period seven over the character's position in its
                // segment and is combined with the block's mask, so the same character decodes
                // differently by position and by block.
                switch (i % 7) {
                    case 0: bite = 25; break;
                    case 1: bite = 46; break;
                    case 2: bite = 14; break;
                    case 3: bite = 8; break;
                    case 4: bite = 20; break;
                    case 5: bite = 63; break;
                    default: bite = 12; break;
                }
                chars[i] = (char) (chars[i] ^ (mask ^ bite));
            }
            strings[count++] = new String(chars).intern();
            // After the segment, index points at the next length prefix; reading it and looping
            // again makes the next pass skip that prefix and copy that many characters.
            index += segmentLength;
            if (index < packed.length()) {
                segmentLength = packed.charAt(index);
                continue;
            }
            // mask is 4 only while the second block runs, so reaching this point with it ends
            // unpacking after two blocks.
            if (mask == 4) {
                break;
            }
            // Second packed block uses a different mask
            packed = "";
            // The second block gets its own fixed first-segment length and restarts index at -1,
            // following the same setup as the first block.
            segmentLength = 15;
            mask = 4;
            index = -1;
        }
        encodedStrings = strings;
        decodedStrings = new String[23];
        // The diaries map is created last, after both string tables exist.
        diaries = new HashMap<>();
    }

    /**
     * Returns a fixed-size list from Arrays.asList, so add or remove throw
     * UnsupportedOperationException; each call builds a new list, but decode serves the strings
     * from its cache after their first use.
     */
    public static List<String> getDiaryNames(){
        return Arrays.asList(
                decode(-20117, -24561),
                decode(-20114, -29906),
                decode(-20116, -5830),
                decode(-20106, -10425),
                decode(-20098, -28786),
                decode(-20115, -24311),
                decode(-20118, 24074),
                decode(-20110, 3415),
                decode(-20102, 23316),
                decode(-20104, -977),
                decode(-20099, 18720));
    }

    public static Diary getDiary(String name){
        // containsKey followed by get lets a cache hit return the stored instance without any
        // string comparisons. A null name is not in the map and reaches name.equals, which throws
        // NullPointerException.
        if(diaries.containsKey(name))
            return diaries.get(name);

        Diary diary = null;
        // Each branch decodes one constant and compares with equals, so matching is exact and
        // case-sensitive, the first matching branch wins, and at most one Diary subclass is built
        // per call.
        if(name.equals(decode(-20107, 6933))) diary = new ArdougneDiary();
        else if(name.equals(decode(-20119, 10534))) diary = new DesertDiary();
        else if(name.equals(decode(-20109, 6273))) diary = new FaladorDiary();
        else if(name.equals(decode(-20111, -3138))) diary = new FremennikDiary();
        else if(name.equals(decode(-20112, -5849))) diary = new KandarinDiary();
        else if(name.equals(decode(-20101, -19442))) diary = new KourendKebosDiary();
        else if(name.equals(decode(-20103, -9255))) diary = new LumbridgeDraynorDiary();
        else if(name.equals(decode(-20097, 17684))) diary = new MorytaniaDiary();
        else if(name.equals(decode(-20108, 12417))) diary = new VarrockDiary();
        else if(name.equals(decode(-20100, 11146))) diary = new WesternProvincesDiary();
        else if(name.equals(decode(-20120, 6970))) diary = new WildernessDiary();
        // Unknown names log an error made of a decoded prefix followed by the name, then return
        // null; because null is never stored, each later call with the same unknown name repeats
        // the comparisons and logs again.
        if(diary == null){
            MethodProvider.log(MethodProvider.LogType.ERROR, decode(-20105, -19676) + name);
        }
        else {
            diaries.put(name, diary);
        }
        return diary;
    }

    /**
     * Decodes one table entry. key selects the slot: for example key -20117 is 0xFFFFB16B, and XOR
     * with 0xFFFFB178 gives 0x13, so slot 19. The parameter named length is used as two bytes, low
     * and high, that start two separate key streams.
     */
    private static String decode(int key, int length){
        int hashCode = (key ^ 0xffffb178) & 0xffff;
        // Decoding happens once per slot, and later calls return the cached interned string, so
        // repeated calls give the same reference.
        if (decodedStrings[hashCode] == null){
            char[] chars = encodedStrings[hashCode].toCharArray();
            int bite;
            // The lookup is chosen by the low byte of the entry's first character, with an empty
            // entry treated as 0; the resulting bite is then subtracted from both starting bytes.
            switch (chars.length == 0 ? 0 : chars[0] & 255) {
                case 0:  bite = 66; break;  case 1:  bite = 220; break;  case 2:  bite = 212; break;  case 3:    bite = 136; break;
                case 4:  bite = 35; break;  case 5:  bite = 139; break;  case 6:  bite = 194; break;  case 7:    bite = 195; break;
                case 8:  bite = 167; break; case 9:  bite = 143; break;  case 10: bite = 162; break;  case 11:   bite = 248; break;
                case 12: bite = 152; break; case 13: bite = 102; break;  case 14: bite = 174; break;  case 15:   bite = 132; break;
                case 16: bite = 222; break; case 17: bite = 206; break;  case 18: bite = 127; break;  case 19:   bite = 172; break;
                case 20: bite = 207; break; case 21: bite = 187; break;  case 22: bite = 255; break;  case 23:   bite = 210; break;
                case 24: bite = 22; break;  case 25: bite = 109; break;  case 26: bite = 17; break;   case 27:   bite = 85; break;
                case 28: bite = 10; break;  case 29: bite = 183; break;  case 30: bite = 119; break;  case 31:   bite = 18; break;
                case 32: bite = 48; break;  case 33: bite = 113; break;  case 34: bite = 1; break;    case 35:   bite = 130; break;
                case 36: bite = 114; break; case 37: bite = 45; break;   case 38: bite = 42; break;   case 39:   bite = 254; break;
                case 40: bite = 6; break;   case 41: bite = 203; break;  case 42: bite = 253; break;  case 43:   bite = 213; break;
                case 44: bite = 193; break; case 45: bite = 38; break;   case 46: bite = 205; break;  case 47:   bite = 217; break;
                case 48: bite = 243; break; case 49: bite = 23; break;   case 50: bite = 89; break;   case 51:   bite = 175; break;
                case 52: bite = 33; break;  case 53: bite = 100; break;  case 54: bite = 188; break;  case 55:   bite = 246; break;
                case 56: bite = 34; break;  case 57: bite = 40; break;   case 58: bite = 241; break;  case 59:   bite = 155; break;
                case 60: bite = 226; break; case 61: bite = 2; break;    case 62: bite = 26; break;   case 63:   bite = 21; break;
                case 64: bite = 118; break; case 65: bite = 245; break;  case 66: bite = 79; break;   case 67:   bite = 82; break;
                case 68: bite = 51; break;  case 69: bite = 166; break;  case 70: bite = 235; break;  case 71:   bite = 98; break;
                case 72: bite = 181; break; case 73: bite = 202; break;  case 74: bite = 29; break;   case 75:   bite = 138; break;
                case 76: bite = 7; break;   case 77: bite = 59; break;   case 78: bite = 5; break;    case 79:   bite = 151; break;
                case 80: bite = 250; break; case 81: bite = 73; break;   case 82: bite = 148; break;  case 83:   bite = 239; break;
                case 84: bite = 105; break; case 85: bite = 14; break;   case 86: bite = 244; break;  case 87:   bite = 12; break;
                case 88: bite = 28; break;  case 89: bite = 158; break;  case 90: bite = 11; break;   case 91:   bite = 31; break;
                case 92: bite = 92; break;  case 93: bite = 240; break;  case 94: bite = 19; break;   case 95:   bite = 225; break;
                case 96: bite = 121; break; case 97: bite = 47; break;   case 98: bite = 228; break;  case 99:   bite = 153; break;
                case 100: bite = 230; break; case 101: bite = 227; break; case 102: bite = 154; break; case 103: bite = 95; break;
                case 104: bite = 200; break; case 105: bite = 247; break; case 106: bite = 70; break;  case 107: bite = 208; break;
                case 108: bite = 15; break;  case 109: bite = 16; break;  case 110: bite = 30; break;  case 111: bite = 131; break;
                case 112: bite = 106; break; case 113: bite = 145; break; case 114: bite = 52; break;  case 115: bite = 186; break;
                case 116: bite = 44; break;  case 117: bite = 238; break; case 118: bite = 196; break; case 119: bite = 218; break;
                case 120: bite = 192; break; case 121: bite = 229; break; case 122: bite = 128; break; case 123: bite = 178; break;
                case 124: bite = 87; break;  case 125: bite = 169; break; case 126: bite = 163; break; case 127: bite = 0; break;
                case 128: bite = 62; break;  case 129: bite = 61; break;  case 130: bite = 197; break; case 131: bite = 3; break;
                case 132: bite = 219; break; case 133: bite = 93; break;  case 134: bite = 161; break; case 135: bite = 129; break;
                case 136: bite = 149; break; case 137: bite = 125; break; case 138: bite = 54; break;  case 139: bite = 68; break;
                case 140: bite = 140; break; case 141: bite = 56; break;  case 142: bite = 249; break; case 143: bite = 58; break;
                case 144: bite = 204; break; case 145: bite = 156; break; case 146: bite = 146; break; case 147: bite = 198; break;
                case 148: bite = 233; break; case 149: bite = 142; break; case 150: bite = 177; break; case 151: bite = 4; break;
                case 152: bite = 36; break;  case 153: bite = 214; break; case 154: bite = 39; break;  case 155: bite = 170; break;
                case 156: bite = 215; break; case 157: bite = 150; break; case 158: bite = 159; break; case 159: bite = 168; break;
                case 160: bite = 191; break; case 161: bite = 126; break; case 162: bite = 53; break;  case 163: bite = 184; break;
                case 164: bite = 147; break; case 165: bite = 223; break; case 166: bite = 135; break; case 167: bite = 65; break;
                case 168: bite = 185; break; case 169: bite = 103; break; case 170: bite = 27; break;  case 171: bite = 20; break;
                case 172: bite = 24; break;  case 173: bite = 108; break; case 174: bite = 252; break; case 175: bite = 199; break;
                case 176: bite = 76; break;  case 177: bite = 80; break;  case 178: bite = 69; break;  case 179: bite = 104; break;
                case 180: bite = 75; break;  case 181: bite = 176; break; case 182: bite = 57; break;  case 183: bite = 91; break;
                case 184: bite = 32; break;  case 185: bite = 64; break;  case 186: bite = 90; break;  case 187: bite = 251; break;
                case 188: bite = 232; break; case 189: bite = 43; break;  case 190: bite = 71; break;  case 191: bite = 46; break;
                case 192: bite = 231; break; case 193: bite = 182; break; case 194: bite = 134; break; case 195: bite = 137; break;
                case 196: bite = 112; break; case 197: bite = 190; break; case 198: bite = 236; break; case 199: bite = 107; break;
                case 200: bite = 111; break; case 201: bite = 116; break; case 202: bite = 83; break;  case 203: bite = 63; break;
                case 204: bite = 50; break;  case 205: bite = 160; break; case 206: bite = 55; break;  case 207: bite = 37; break;
                case 208: bite = 94; break;  case 209: bite = 72; break;  case 210: bite = 122; break; case 211: bite = 157; break;
                case 212: bite = 117; break; case 213: bite = 101; break; case 214: bite = 13; break;  case 215: bite = 216; break;
                case 216: bite = 180; break; case 217: bite = 8; break;   case 218: bite = 165; break; case 219: bite = 242; break;
                case 220: bite = 164; break; case 221: bite = 9; break;   case 222: bite = 99; break;  case 223: bite = 234; break;
                case 224: bite = 25; break;  case 225: bite = 201; break; case 226: bite = 144; break; case 227: bite = 171; break;
                case 228: bite = 67; break;  case 229: bite = 88; break;  case 230: bite = 115; break; case 231: bite = 49; break;
                case 232: bite = 74; break;  case 233: bite = 179; break; case 234: bite = 84; break;  case 235: bite = 124; break;
                case 236: bite = 189; break; case 237: bite = 81; break;  case 238: bite = 237; break; case 239: bite = 120; break;
                case 240: bite = 123; break; case 241: bite = 133; break; case 242: bite = 110; break; case 243: bite = 141; break;
                case 244: bite = 77; break;  case 245: bite = 97; break;  case 246: bite = 224; break; case 247: bite = 173; break;
                case 248: bite = 211; break; case 249: bite = 221; break; case 250: bite = 60; break;  case 251: bite = 41; break;
                case 252: bite = 86; break;  case 253: bite = 96; break;  case 254: bite = 78; break;  default: bite = 209; break;
            }
            // Subtraction wraps modulo 256: with length -24561 (0xFFFFA00F) the low byte is 15, so
            // a bite of 20 would give -5 and then 251.
            int temp = (length & 255) - bite;
            int keyChar = temp >= 0 ? temp : temp + 256;
            // The second starting byte comes from bits 8 to 15 of length; for -24561 that is 0xA0,
            // or 160, before the same wrap-around subtraction.
            int logo = ((length & 65535) >>> 8) - bite;
            int keyLogo = logo >= 0 ? logo : logo + 256;
            for (int index = 0; index < chars.length; index++) {
                // Even positions use the first stream and odd positions the second, so the two
                // starting bytes alternate across the string.
                int index2 = index % 2;
                int index3 = index;
                if (index2 == 0){
                    chars[index3] = (char)(chars[index3]  ^ keyChar);
                    // After each use the stream byte is rotated right by three within 8 bits and
                    // mixed with the character just produced, so every later character depends on
                    // all earlier ones in its stream; for example 15 (00001111) rotates to 0xE1
                    // (11100001) before the XOR.
                    keyChar = (((keyChar >>> 3) | (keyChar << 5)) ^ chars[index]) & 255;
                } else {
                    chars[index3] = (char)(chars[index3]  ^ keyLogo);
                    keyLogo = (((keyLogo >>> 3) | (keyLogo << 5)) ^ chars[index]) & 255;
                }
            }
            // Interning makes the cached value the same object that any other interned copy of
            // that text refers to, so identity comparisons on it hold.
            decodedStrings[hashCode] = new String(chars).intern();
        }
        return decodedStrings[hashCode];
    }
}
