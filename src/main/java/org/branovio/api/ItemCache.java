/*
 * Keeps a process-wide map from item id to a pair of integer prices, fetched as JSON over HTTP and
 * refreshed at most every five minutes, and answers price queries by item id or by lower-cased
 * item name. Each public getter goes through lookup or lookupByName, and both call the
 * synchronized ensureLoaded before reading the shared static maps. When an id is missing, lookup
 * retries with the unnoted id and then with the item's variants. If the live request throws an
 * IOException, a cache-only request is tried, and if that throws too, a local directory is
 * deleted. All text constants come from a 14-entry table that getInstance decodes on first use and
 * memoizes.
 */
package org.branovio.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import org.branovio.ItemVariant;
import org.branovio._0e;
import org.branovio.api.methods.MethodProvider.LogType;
import org.branovio.api.utilities.Logger;
import org.branovio.api.utilities.StatusBar;
import org.branovio.api.wrappers.items.Item;
import org.branovio.core.Instance;

public class ItemCache {
   private static final String name;
   /**
    * Returned for every miss (null name, unknown name or id, or no data loaded), so callers never
    * receive null; it is built from two zeros.
    */
   private static final Range EMPTY;
   /**
    * Lower-cased item name to id, built lazily from the first loaded price map and then kept;
    * stays null until buildNameIndex succeeds.
    */
   private static HashMap<String, Integer> nameToId;
   /**
    * Replaced as a whole by loadFromStream after a successful parse, never edited in place, so
    * readers see either the old map or the complete new one.
    */
   private static HashMap<Integer, Range> idToInfo;
   /**
    * Wall-clock time in milliseconds of the last successful load; a failed load leaves it
    * unchanged, so the next query tries again.
    */
   private static long lastLoad;
   private static String context;
   /**
    * Encoded table entries filled by the static block; each index is decoded at most once by
    * getInstance.
    */
   private static final String[] strings;
   /**
    * Decoded strings indexed the same way as strings; a null slot means the entry has not been
    * decoded yet.
    */
   private static final String[] cache;

   static {
      // Sized 14 to match cache; slots the loop below does not reach keep the empty fill from the
      // next line.
      String[] strs = new String[14];
      Arrays.fill(strs, "");
      int ix = 0;
      String input = "";
      int len = input.length();
      // Resets the shared context value when the class is initialised.
      setContext((String)null);

      // The string table is stored in two blocks of entries, each entry preceded by its length
      int partLen = 4;
      // Starts at -1 because the loop pre-increments q, which steps over the length character in
      // front of each entry.
      int q = -1;
      // Per-block XOR seed, combined with a seven-value cycle chosen by the character position;
      // the second block switches it to 12.
      int c = 10;
      boolean secondBlock = false;

      // Runs only while the current block has characters; an entry ends the block when its end
      // reaches the block length.
      while(len > 0) {
         ++q;
         char[] chars = input.substring(q, q + partLen).toCharArray();
         int i = 0;

         do {
            // Each character is XORed with the block seed mixed with one of seven constants picked
            // by i % 7, so positions 0 and 7 use the same constant.
            chars[i] ^= (char)(c ^ (i % 7 == 0 ? 95 : (i % 7 == 1 ? 19 : (i % 7 == 2 ? 105 : (i % 7 == 3 ? 13 : (i % 7 == 4 ? 11 : (i % 7 == 5 ? 59 : 64)))))));
            ++i;
         } while(i < chars.length);

         // Interned so that equal decoded entries share one String instance.
         strs[ix++] = (new String(chars)).intern();
         q += partLen;
         // When more characters remain, the character at q is read as the length of the next entry
         // and the loop continues with it.
         if (q < len) {
            partLen = input.charAt(q);
            continue;
         }

         // After the second block is consumed there is nothing left to read, so the loop stops.
         if (secondBlock) {
            break;
         }

         // Swaps in the second block with its own seed and a first entry length of 'S' (83
         // characters), and resets q for the pre-increment.
         secondBlock = true;
         input = "";
         len = input.length();
         partLen = 'S';
         q = -1;
         c = 12;
      }

      // Published only after the loop finishes, so getInstance never sees a partly filled table.
      strings = strs;
      // Must exist before the next line, because getInstance reads and writes this array.
      cache = new String[14];
      // cstID -32414 maps to table index 11 in getInstance.
      name = getInstance(-32414, -27995);
      EMPTY = new Range(0, 0);
   }

   /**
    * Price for an item id, taken as the middle of its stored range; unknown ids use EMPTY.
    */
   public static int getPrice(int id) {
      return lookup(id).middle();
   }

   public static int getHigh(int id) {
      return Range.getHigh(lookup(id));
   }

   public static int getLow(int id) {
      return Range.getLow(lookup(id));
   }

   /**
    * Name lookups ignore case because both the index keys and the query are lower-cased.
    */
   public static int getPriceByName(String itemName) {
      return lookupByName(itemName).middle();
   }

   public static int getHighByName(String itemName) {
      return Range.getHigh(lookupByName(itemName));
   }

   public static int getLowByName(String itemName) {
      return Range.getLow(lookupByName(itemName));
   }

   private static Range lookupByName(String itemName) {
      if (itemName == null) {
         return EMPTY;
      }

      // Loads prices first, because the name index is built from the keys of idToInfo.
      ensureLoaded();
      // The index is built once; later refreshes change prices but do not rebuild it, so it keeps
      // the ids present when it was first built.
      if (nameToId == null) {
         buildNameIndex();
      }

      // buildNameIndex leaves the index null when the item cache or prices are not ready, so the
      // call is a miss and the build is retried on the next name query.
      if (nameToId == null) {
         return EMPTY;
      }

      // Two names that lower-case to the same key map to whichever id was stored last while the
      // index was built.
      if (nameToId.containsKey(itemName.toLowerCase())) {
         return lookup(nameToId.get(itemName.toLowerCase()));
      }

      return EMPTY;
   }

   /**
    * Resolves an id in up to two steps: the exact id, then the id chosen by resolveNoted, and
    * falls back to EMPTY if neither is priced.
    */
   private static Range lookup(int id) {
      ensureLoaded();
      if (idToInfo == null) {
         return EMPTY;
      }

      if (!idToInfo.containsKey(id)) {
         // A noted or variant id has no entry of its own, so its price is looked up under a
         // related id.
         id = resolveNoted(id);
         if (!idToInfo.containsKey(id)) {
            return EMPTY;
         }
      }

      return idToInfo.get(id);
   }

   /**
    * Maps a noted id to its unnoted form, then returns the first variant of that id that has a
    * price; if none does, the possibly unnoted id is returned and the caller checks it again.
    */
   private static int resolveNoted(int id) {
      Item item = new Item(id, 1);
      if (item.isNoted()) {
         id = item.getUnnotedItemID();
      }

      // Variants are taken for the unnoted id, not for the id that was passed in.
      Collection<ItemVariant> variants = ItemVariant.forItem(new Object[]{id});
      // Without variants or prices the unnoted id is the best candidate left.
      if (variants == null || idToInfo == null) {
         return id;
      }

      // Takes the first priced variant in the order the collection returns them.
      for (ItemVariant variant : variants) {
         if (idToInfo.containsKey(variant.getId(new Object[0]))) {
            return variant.getId(new Object[0]);
         }
      }

      return id;
   }

   /**
    * Synchronized so that concurrent queries do not start overlapping downloads. The first call
    * always loads, because idToInfo is still null.
    */
   private static synchronized void ensureLoaded() {
      // Data is refreshed at most every five minutes
      if (idToInfo != null && lastLoad + 300000L > System.currentTimeMillis()) {
         // Data younger than 300000 ms (five minutes) is reused without any request.
         return;
      }

      try {
         // The request address is table entry 1.
         Request.Builder request = new Request.Builder().url(getInstance(-32408, -30888)).get();
         // Lets the HTTP layer answer from its cache when the stored response is at most three
         // minutes old, and otherwise go to the network.
         CacheControl cacheControl = new CacheControl.Builder().maxAge(3, TimeUnit.MINUTES).build();
         // Any IOException from building the call, the network or reading the body moves on to the
         // cache-only fallback below.
         loadFromStream(request.cacheControl(cacheControl).build());
      } catch (IOException var3) {
         // Only IOExceptions reach this fallback; other failures of the first attempt are handled
         // by the outer catch.
         var3.printStackTrace();

         try {
            Request.Builder request = new Request.Builder().url(getInstance(-32403, -29331)).get();
            // onlyIfCached forbids the network, and a stored response up to 30 days old is
            // accepted. With no usable entry, OkHttp returns an unsuccessful response, which
            // loadFromStream ignores, rather than throwing.
            CacheControl cacheControl = new CacheControl.Builder().maxAge(30, TimeUnit.DAYS).onlyIfCached().build();
            loadFromStream(request.cacheControl(cacheControl).build());
         } catch (Exception var2) {
            // Path made of a system property value and table entries 6 and 10, joined with
            // separators; it is only deleted when the cache-only attempt itself throws.
            File cacheDir = new File(System.getProperty(getInstance(-32404, -23465)) + getInstance(-32401, -9158) + File.separator + getInstance(-32413, 10321) + File.separator);
            if (cacheDir.exists() && cacheDir.isDirectory()) {
               deleteRecursive(cacheDir);
            }
         }
      } catch (Exception var5) {
         // Failures other than IOExceptions on the first attempt are logged as a warning and no
         // fallback is tried, so the old map and timestamp stay until the next query.
         Logger.log(LogType.WARN, getInstance(-32412, -14670));
         var5.printStackTrace();
      }
   }

   /**
    * Only a successful response with a body replaces the map and timestamp; any other response
    * leaves both unchanged. The response is closed by try-with-resources on every path.
    */
   private static void loadFromStream(Request request) throws IOException {
      // The call is made with the object returned by _0e.getCache.
      try (Response response = _0e.getCache(new Object[0]).newCall(request).execute()) {
         if (response.isSuccessful() && response.body() != null) {
            // Parses the whole body and keeps only the nested object under table entry 0, whose
            // member names are item ids.
            JsonObject root = (new Gson()).fromJson(new BufferedReader(new InputStreamReader(response.body().byteStream())), JsonObject.class).getAsJsonObject(getInstance(-32407, -23418));
            HashMap<Integer, Range> info = new HashMap<>();
            // Each member becomes one entry: the name parsed as an int id, and the value's two
            // fields as the two Range arguments.
            root.entrySet().forEach((entry) -> {
               try {
                  JsonObject obj = (JsonObject)entry.getValue();
                  // A JSON null field is stored as 0; for example, a null in the first field and 5
                  // in the second give new Range(0, 5).
                  info.put(Integer.parseInt(entry.getKey()), new Range(obj.get(getInstance(-32405, -23689)).isJsonNull() ? 0 : obj.get(getInstance(-32416, 21734)).getAsInt(), obj.get(getInstance(-32415, -7152)).isJsonNull() ? 0 : obj.get(getInstance(-32402, -8634)).getAsInt()));
               } catch (Exception e) {
                  e.printStackTrace();
               }
            });
            // Assigned only after the whole map is built, so readers never see a half-filled map.
            idToInfo = info;
            lastLoad = System.currentTimeMillis();
         }
      }
   }

   /**
    * Deletes depth-first, removing children before their parent, because a directory can only be
    * deleted when empty. Stops at the first failure and returns false, which can leave part of the
    * tree deleted.
    */
   private static boolean deleteRecursive(File file) {
      try {
         // A path that does not exist reports false and nothing is deleted.
         if (!file.exists()) {
            return false;
         }

         File[] files = file.listFiles();
         for (int i = 0; i < files.length; ++i) {
            File subFile = files[i];
            if (subFile.isDirectory()) {
               if (!deleteRecursive(subFile)) {
                  return false;
               }
            } else if (!subFile.delete()) {
               return false;
            }
         }

         // The result tells whether the given path itself was finally removed.
         return file.delete();
      } catch (Exception var6) {
         var6.printStackTrace();
      }

      // Reached only when an exception was thrown and printed.
      return false;
   }

   /**
    * Builds the index only when prices are loaded and Instance reports its item cache ready,
    * because item names come from Item. Otherwise it warns on the status bar and in the log and
    * leaves nameToId null.
    */
   private static void buildNameIndex() {
      if (idToInfo != null && Instance.isCacheLoaded()) {
         // Sized to the number of priced ids, since each priced id adds one name key.
         nameToId = new HashMap<>(idToInfo.size());
         for (Integer key : idToInfo.keySet()) {
            int id = key;
            Item item = new Item(id, 1);
            // Each priced id is stored under its lower-cased name, or under a null key when the
            // item has no name.
            nameToId.put(item.getName() == null ? null : item.getName().toLowerCase(), id);
         }
         return;
      }

      StatusBar.warn(getInstance(-32406, 5086));
      Logger.log(LogType.WARN, getInstance(-32411, -19978));
   }

   /**
    * Stores a shared static value that any caller can replace; the static block sets it to null.
    */
   public static void setContext(String cont) {
      context = cont;
   }

   public static String getContext() {
      return context;
   }

   // Decrypts an entry of the string table on first use and caches the result
   private static String getInstance(int cstID, int bootstrapArg) {
      // Maps the call-site constant to a table slot: for example, -32408 is 0xFFFF8168 in hex, and
      // XOR with 0xFFFF8169 masked to 16 bits gives index 1.
      int idx = (cstID ^ 0xffff8169) & 0xffff;
      // Each slot is decoded once; later calls return the memoized string even when bootstrapArg
      // differs.
      if (cache[idx] == null) {
         char[] chars = strings[idx].toCharArray();
         // An empty entry is returned at once and is not memoized.
         if (chars.length == 0) {
            return "";
         }
         int key;
         // The low byte of the still-encoded first character selects a key byte from a fixed
         // 256-entry substitution.
         switch(chars[0] & 255) {
         case 0:
            key = 49;
            break;
         case 1:
            key = 34;
            break;
         case 2:
            key = 236;
            break;
         case 3:
            key = 96;
            break;
         case 4:
            key = 248;
            break;
         case 5:
            key = 123;
            break;
         case 6:
            key = 234;
            break;
         case 7:
            key = 89;
            break;
         case 8:
            key = 142;
            break;
         case 9:
            key = 106;
            break;
         case 10:
            key = 224;
            break;
         case 11:
            key = 172;
            break;
         case 12:
            key = 0;
            break;
         case 13:
            key = 48;
            break;
         case 14:
            key = 235;
            break;
         case 15:
            key = 98;
            break;
         case 16:
            key = 116;
            break;
         case 17:
            key = 165;
            break;
         case 18:
            key = 97;
            break;
         case 19:
            key = 99;
            break;
         case 20:
            key = 213;
            break;
         case 21:
            key = 75;
            break;
         case 22:
            key = 164;
            break;
         case 23:
            key = 38;
            break;
         case 24:
            key = 185;
            break;
         case 25:
            key = 239;
            break;
         case 26:
            key = 206;
            break;
         case 27:
            key = 92;
            break;
         case 28:
            key = 36;
            break;
         case 29:
            key = 41;
            break;
         case 30:
            key = 231;
            break;
         case 31:
            key = 155;
            break;
         case 32:
            key = 138;
            break;
         case 33:
            key = 103;
            break;
         case 34:
            key = 167;
            break;
         case 35:
            key = 225;
            break;
         case 36:
            key = 204;
            break;
         case 37:
            key = 179;
            break;
         case 38:
            key = 68;
            break;
         case 39:
            key = 16;
            break;
         case 40:
            key = 254;
            break;
         case 41:
            key = 223;
            break;
         case 42:
            key = 166;
            break;
         case 43:
            key = 140;
            break;
         case 44:
            key = 55;
            break;
         case 45:
            key = 15;
            break;
         case 46:
            key = 63;
            break;
         case 47:
            key = 200;
            break;
         case 48:
            key = 21;
            break;
         case 49:
            key = 44;
            break;
         case 50:
            key = 182;
            break;
         case 51:
            key = 77;
            break;
         case 52:
            key = 53;
            break;
         case 53:
            key = 10;
            break;
         case 54:
            key = 170;
            break;
         case 55:
            key = 246;
            break;
         case 56:
            key = 135;
            break;
         case 57:
            key = 52;
            break;
         case 58:
            key = 176;
            break;
         case 59:
            key = 219;
            break;
         case 60:
            key = 163;
            break;
         case 61:
            key = 222;
            break;
         case 62:
            key = 233;
            break;
         case 63:
            key = 110;
            break;
         case 64:
            key = 161;
            break;
         case 65:
            key = 129;
            break;
         case 66:
            key = 67;
            break;
         case 67:
            key = 27;
            break;
         case 68:
            key = 29;
            break;
         case 69:
            key = 121;
            break;
         case 70:
            key = 195;
            break;
         case 71:
            key = 209;
            break;
         case 72:
            key = 42;
            break;
         case 73:
            key = 211;
            break;
         case 74:
            key = 12;
            break;
         case 75:
            key = 177;
            break;
         case 76:
            key = 59;
            break;
         case 77:
            key = 228;
            break;
         case 78:
            key = 249;
            break;
         case 79:
            key = 229;
            break;
         case 80:
            key = 5;
            break;
         case 81:
            key = 218;
            break;
         case 82:
            key = 169;
            break;
         case 83:
            key = 43;
            break;
         case 84:
            key = 240;
            break;
         case 85:
            key = 126;
            break;
         case 86:
            key = 35;
            break;
         case 87:
            key = 181;
            break;
         case 88:
            key = 205;
            break;
         case 89:
            key = 184;
            break;
         case 90:
            key = 159;
            break;
         case 91:
            key = 47;
            break;
         case 92:
            key = 137;
            break;
         case 93:
            key = 198;
            break;
         case 94:
            key = 244;
            break;
         case 95:
            key = 79;
            break;
         case 96:
            key = 95;
            break;
         case 97:
            key = 105;
            break;
         case 98:
            key = 20;
            break;
         case 99:
            key = 39;
            break;
         case 100:
            key = 76;
            break;
         case 101:
            key = 58;
            break;
         case 102:
            key = 227;
            break;
         case 103:
            key = 160;
            break;
         case 104:
            key = 109;
            break;
         case 105:
            key = 183;
            break;
         case 106:
            key = 134;
            break;
         case 107:
            key = 189;
            break;
         case 108:
            key = 6;
            break;
         case 109:
            key = 133;
            break;
         case 110:
            key = 201;
            break;
         case 111:
            key = 255;
            break;
         case 112:
            key = 91;
            break;
         case 113:
            key = 14;
            break;
         case 114:
            key = 115;
            break;
         case 115:
            key = 87;
            break;
         case 116:
            key = 23;
            break;
         case 117:
            key = 78;
            break;
         case 118:
            key = 214;
            break;
         case 119:
            key = 33;
            break;
         case 120:
            key = 102;
            break;
         case 121:
            key = 188;
            break;
         case 122:
            key = 66;
            break;
         case 123:
            key = 40;
            break;
         case 124:
            key = 216;
            break;
         case 125:
            key = 8;
            break;
         case 126:
            key = 190;
            break;
         case 127:
            key = 253;
            break;
         case 128:
            key = 71;
            break;
         case 129:
            key = 94;
            break;
         case 130:
            key = 132;
            break;
         case 131:
            key = 118;
            break;
         case 132:
            key = 125;
            break;
         case 133:
            key = 217;
            break;
         case 134:
            key = 31;
            break;
         case 135:
            key = 30;
            break;
         case 136:
            key = 2;
            break;
         case 137:
            key = 207;
            break;
         case 138:
            key = 11;
            break;
         case 139:
            key = 154;
            break;
         case 140:
            key = 174;
            break;
         case 141:
            key = 147;
            break;
         case 142:
            key = 120;
            break;
         case 143:
            key = 192;
            break;
         case 144:
            key = 186;
            break;
         case 145:
            key = 230;
            break;
         case 146:
            key = 80;
            break;
         case 147:
            key = 210;
            break;
         case 148:
            key = 107;
            break;
         case 149:
            key = 157;
            break;
         case 150:
            key = 124;
            break;
         case 151:
            key = 113;
            break;
         case 152:
            key = 22;
            break;
         case 153:
            key = 90;
            break;
         case 154:
            key = 100;
            break;
         case 155:
            key = 178;
            break;
         case 156:
            key = 93;
            break;
         case 157:
            key = 220;
            break;
         case 158:
            key = 252;
            break;
         case 159:
            key = 143;
            break;
         case 160:
            key = 73;
            break;
         case 161:
            key = 171;
            break;
         case 162:
            key = 101;
            break;
         case 163:
            key = 250;
            break;
         case 164:
            key = 64;
            break;
         case 165:
            key = 173;
            break;
         case 166:
            key = 84;
            break;
         case 167:
            key = 237;
            break;
         case 168:
            key = 238;
            break;
         case 169:
            key = 119;
            break;
         case 170:
            key = 145;
            break;
         case 171:
            key = 151;
            break;
         case 172:
            key = 191;
            break;
         case 173:
            key = 17;
            break;
         case 174:
            key = 112;
            break;
         case 175:
            key = 114;
            break;
         case 176:
            key = 69;
            break;
         case 177:
            key = 85;
            break;
         case 178:
            key = 32;
            break;
         case 179:
            key = 7;
            break;
         case 180:
            key = 25;
            break;
         case 181:
            key = 24;
            break;
         case 182:
            key = 243;
            break;
         case 183:
            key = 156;
            break;
         case 184:
            key = 122;
            break;
         case 185:
            key = 149;
            break;
         case 186:
            key = 28;
            break;
         case 187:
            key = 168;
            break;
         case 188:
            key = 127;
            break;
         case 189:
            key = 104;
            break;
         case 190:
            key = 117;
            break;
         case 191:
            key = 54;
            break;
         case 192:
            key = 26;
            break;
         case 193:
            key = 212;
            break;
         case 194:
            key = 74;
            break;
         case 195:
            key = 19;
            break;
         case 196:
            key = 56;
            break;
         case 197:
            key = 141;
            break;
         case 198:
            key = 9;
            break;
         case 199:
            key = 197;
            break;
         case 200:
            key = 150;
            break;
         case 201:
            key = 144;
            break;
         case 202:
            key = 86;
            break;
         case 203:
            key = 46;
            break;
         case 204:
            key = 128;
            break;
         case 205:
            key = 221;
            break;
         case 206:
            key = 45;
            break;
         case 207:
            key = 215;
            break;
         case 208:
            key = 70;
            break;
         case 209:
            key = 202;
            break;
         case 210:
            key = 57;
            break;
         case 211:
            key = 136;
            break;
         case 212:
            key = 247;
            break;
         case 213:
            key = 83;
            break;
         case 214:
            key = 50;
            break;
         case 215:
            key = 4;
            break;
         case 216:
            key = 18;
            break;
         case 217:
            key = 72;
            break;
         case 218:
            key = 203;
            break;
         case 219:
            key = 60;
            break;
         case 220:
            key = 51;
            break;
         case 221:
            key = 82;
            break;
         case 222:
            key = 61;
            break;
         case 223:
            key = 158;
            break;
         case 224:
            key = 242;
            break;
         case 225:
            key = 130;
            break;
         case 226:
            key = 153;
            break;
         case 227:
            key = 1;
            break;
         case 228:
            key = 199;
            break;
         case 229:
            key = 146;
            break;
         case 230:
            key = 62;
            break;
         case 231:
            key = 226;
            break;
         case 232:
            key = 111;
            break;
         case 233:
            key = 139;
            break;
         case 234:
            key = 152;
            break;
         case 235:
            key = 175;
            break;
         case 236:
            key = 187;
            break;
         case 237:
            key = 241;
            break;
         case 238:
            key = 148;
            break;
         case 239:
            key = 208;
            break;
         case 240:
            key = 13;
            break;
         case 241:
            key = 245;
            break;
         case 242:
            key = 232;
            break;
         case 243:
            key = 3;
            break;
         case 244:
            key = 65;
            break;
         case 245:
            key = 194;
            break;
         case 246:
            key = 37;
            break;
         case 247:
            key = 162;
            break;
         case 248:
            key = 180;
            break;
         case 249:
            key = 88;
            break;
         case 250:
            key = 251;
            break;
         case 251:
            key = 108;
            break;
         case 252:
            key = 81;
            break;
         case 253:
            key = 131;
            break;
         case 254:
            key = 196;
            break;
         // The cases run from 0 to 254, so only the value 255 reaches this branch.
         default:
            key = 193;
         }

         // Subtracts the key from the low byte of bootstrapArg and wraps the result into 0..255;
         // for example, a low byte of 10 with key 49 gives 10 - 49 + 256 = 217.
         int even = (bootstrapArg & 255) - key;
         if (even < 0) {
            even += 256;
         }

         // Same wrap, applied to the second byte of bootstrapArg.
         int odd = ((bootstrapArg & '\uffff') >>> 8) - key;
         if (odd < 0) {
            odd += 256;
         }

         // Characters at even and odd positions are decoded with two separate running key bytes.
         for (int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] ^= (char)even;
               // The next key byte is the previous one rotated right by 3 within 8 bits, XORed
               // with the character just decoded, so each character's key depends on all earlier
               // characters at the same parity.
               even = ((even >>> 3 | even << 5) ^ chars[i]) & 255;
            } else {
               chars[i] ^= (char)odd;
               odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 255;
            }
         }

         // Interned and stored so the work above runs only once per slot.
         cache[idx] = (new String(chars)).intern();
      }

      return cache[idx];
   }
}
