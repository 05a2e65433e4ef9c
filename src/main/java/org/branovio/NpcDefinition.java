package org.branovio;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.branovio.api.methods.settings.PlayerSettings;
import org.branovio.core.Instance;

public class NpcDefinition {

   public static int initState;
   public static ArchiveFiles configLoader;
   private static NpcDefinition[] definitionCache;
   private final String[] actions;
   private final int id;
   short[] textureDst;
   short[] textureSrc;
   private int modelScaleX;
   private int animationId;
   private int configId;
   private int headIcon;
   private boolean showOnMinimap;
   private boolean interactable;
   private String name;
   private int lightIntensity;
   private short[] recolorTo;
   private int varbitId;
   private int size = -1;
   private int rotate90LeftAnimation;
   private int combatLevel;
   private int rotate90RightAnimation;
   private boolean hasShadow;
   private int lightRadius;
   private int[] modelIds;
   private int modelScaleY;
   private int walkAnimation;
   private int[] transformIds;
   private int rotate180Animation;
   private short[] recolorFrom;
   private int[] extraIds;
   private int lightDiffusion;
   private static String[] strings;
   private static final String[] encryptedStrings;
   private static final String[] decryptedStrings;

   // Unpacks the length-prefixed encrypted string table
   static {
      String[] unpacked = new String[3];
      int count = 0;
      setStrings(null);
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0006';
      int offset = -1;
      java.util.Arrays.fill(unpacked, "");
      if (packedLength > 0) do {
         offset++;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;
         do {
            int salt;
            switch (pos % 7) {
               case 0:
                  salt = 54;
                  break;
               case 1:
                  salt = 45;
                  break;
               case 2:
                  salt = 68;
                  break;
               case 3:
                  salt = 90;
                  break;
               case 4:
                  salt = 58;
                  break;
               case 5:
                  salt = 35;
                  break;
               default:
                  salt = 118;
                  break;
            }
            chars[pos] = (char) (chars[pos] ^ (107 ^ salt));
            pos++;
         } while (pos < chars.length);
         unpacked[count++] = new String(chars).intern();
         offset += chunkLength;
         if (offset < packedLength) {
            chunkLength = packed.charAt(offset);
         }
      } while (offset < packedLength);
      encryptedStrings = unpacked;
      decryptedStrings = new String[3];
      initState = 0;
   }

   public NpcDefinition(int id, ByteStream opcodeBuffer) {
      this.name = decipher(-704, -135);
      this.configId = -1;
      this.walkAnimation = -1;
      this.rotate180Animation = -1;
      this.rotate90RightAnimation = -1;
      this.rotate90LeftAnimation = -1;
      this.actions = new String[5];
      this.showOnMinimap = true;
      this.animationId = -1;
      this.lightDiffusion = 128;
      this.lightIntensity = 128;
      this.hasShadow = false;
      this.modelScaleX = 0;
      this.modelScaleY = 0;
      this.combatLevel = -1;
      this.lightRadius = 32;
      this.varbitId = -1;
      this.interactable = true;
      this.headIcon = -1;
      this.id = id;
      this.read(new Object[]{opcodeBuffer});
   }

   public static void initialize(Object[] args) throws IOException {
      CacheManager cache = (CacheManager)args[0];

      try {
         FileStore index = cache.getFileStore(new Object[0]);
         ByteBuffer reference = index.readIndexed(new Object[]{CacheIndex.REFERENCE, CacheIndex.CONFIGS});
         ByteBuffer referenceData = CacheContainer.decode(new Object[]{reference}).getData(new Object[0]);
         ObjectLoader table = ObjectLoader.load(new Object[]{referenceData});
         ArchiveEntry group = table.getEntryById(new Object[]{ConfigArchive.NPC});
         ByteBuffer groupData = cache.readArchive(new Object[]{CacheIndex.CONFIGS, ConfigArchive.NPC}).getData(new Object[0]);
         int fileCount = group.getFileCount(new Object[0]);
         PackedBuffers archive = PackedBuffers.fromBuffer(new Object[]{groupData, fileCount});
         definitionCache = new NpcDefinition[group.getCapacity(new Object[0])];
         configLoader = new ArchiveFiles(archive, group);
      } catch (Exception e) {
         throw new IOException(e);
      }

   }

   public static NpcDefinition get(Object[] args) {
      int id = (Integer)args[0];

      if (definitionCache == null || id < 0 || id >= definitionCache.length) {
         return null;
      }

      NpcDefinition definition = definitionCache[id];
      if (definition == null) {
         IndexedValue entry = configLoader.getEntry(new Object[0]).getChild(new Object[]{id});
         if (entry != null) {
            PackedBuffers archive = configLoader.getFiles(new Object[0]);
            int fileId = entry.getValue(new Object[0]);
            ByteBuffer data = archive.getBuffer(new Object[]{fileId});
            definition = new NpcDefinition(id, new ByteStream(data.array()));
            definitionCache[id] = definition;
         }
      }
      return definition;
   }

   public static NpcDefinition forId(Object[] args) {
      int id = (Integer)args[0];

      return get(new Object[]{id});
   }

   private void read(Object[] args) {
      ByteStream buffer = (ByteStream)args[0];

      while (true) {
         int opcode = buffer.readUnsignedByte(new Object[0]);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(new Object[]{buffer, opcode});
      }

   }

   private void decodeOpcode(Object[] args) {
      ByteStream buffer = (ByteStream)args[0];
      int opcode = (Integer)args[1];
      if (opcode == 1) {
         int count = buffer.readUnsignedByte(new Object[0]);
         this.modelIds = new int[count];
         for (int i = 0; i < count; ++i) {
            this.modelIds[i] = buffer.readUnsignedShort(new Object[0]);
         }
      } else if (opcode == 2) {
         this.name = buffer.readString(new Object[0]);
      } else if (opcode == 12) {
         this.size = buffer.readUnsignedByte(new Object[0]);
      } else if (opcode == 13) {
         this.headIcon = buffer.readUnsignedShort(new Object[0]);
      } else if (opcode == 14) {
         this.walkAnimation = buffer.readUnsignedShort(new Object[0]);
      } else if (opcode == 15) {
         buffer.readUnsignedShort(new Object[0]);
      } else if (opcode == 16) {
         buffer.readUnsignedShort(new Object[0]);
      } else if (opcode == 17) {
         this.walkAnimation = buffer.readUnsignedShort(new Object[0]);
         this.rotate180Animation = buffer.readUnsignedShort(new Object[0]);
         this.rotate90RightAnimation = buffer.readUnsignedShort(new Object[0]);
         this.rotate90LeftAnimation = buffer.readUnsignedShort(new Object[0]);
      } else if (opcode == 18) {
         buffer.readUnsignedShort(new Object[0]);
      } else if (opcode >= 30 && opcode < 35) {
         this.actions[opcode - 30] = buffer.readString(new Object[0]);
         if (this.actions[opcode - 30].equalsIgnoreCase(decipher(-703, -7456))) {
            this.actions[opcode - 30] = null;
         }
      } else if (opcode == 40) {
         int count = buffer.readUnsignedByte(new Object[0]);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];
         for (int i = 0; i < count; ++i) {
            this.recolorFrom[i] = (short)buffer.readUnsignedShort(new Object[0]);
            this.recolorTo[i] = (short)buffer.readUnsignedShort(new Object[0]);
         }
      } else if (opcode == 41) {
         int count = buffer.readUnsignedByte(new Object[0]);
         this.textureSrc = new short[count];
         this.textureDst = new short[count];
         for (int i = 0; i < count; ++i) {
            this.textureSrc[i] = (short)buffer.readUnsignedShort(new Object[0]);
            this.textureDst[i] = (short)buffer.readUnsignedShort(new Object[0]);
         }
      } else if (opcode == 60) {
         int count = buffer.readUnsignedByte(new Object[0]);
         this.extraIds = new int[count];
         for (int i = 0; i < count; ++i) {
            this.extraIds[i] = buffer.readUnsignedShort(new Object[0]);
         }
      } else if (opcode == 93) {
         this.showOnMinimap = false;
      } else if (opcode == 95) {
         this.animationId = buffer.readUnsignedShort(new Object[0]);
      } else if (opcode == 97) {
         this.lightDiffusion = buffer.readUnsignedShort(new Object[0]);
      } else if (opcode == 98) {
         this.lightIntensity = buffer.readUnsignedShort(new Object[0]);
      } else if (opcode == 99) {
         this.hasShadow = true;
      } else if (opcode == 100) {
         this.modelScaleX = buffer.readByte(new Object[0]);
      } else if (opcode == 101) {
         this.modelScaleY = buffer.readByte(new Object[0]);
      } else if (opcode == 102) {
         this.combatLevel = buffer.readUnsignedShort(new Object[0]);
      } else if (opcode == 103) {
         this.lightRadius = buffer.readUnsignedShort(new Object[0]);
      } else if (opcode == 106 || opcode == 118) {
         // 65535 marks an absent id
         this.varbitId = buffer.readUnsignedShort(new Object[0]);
         if (this.varbitId == 65535) {
            this.varbitId = -1;
         }

         this.configId = buffer.readUnsignedShort(new Object[0]);
         if (this.configId == 65535) {
            this.configId = -1;
         }

         int defaultTransform = -1;
         if (opcode == 118) {
            defaultTransform = buffer.readUnsignedShort(new Object[0]);
            if (defaultTransform == 65535) {
               defaultTransform = -1;
            }
         }

         int count = buffer.readUnsignedByte(new Object[0]);
         this.transformIds = new int[count + 2];
         for (int i = 0; i <= count; ++i) {
            this.transformIds[i] = buffer.readUnsignedShort(new Object[0]);
            if (this.transformIds[i] == 65535) {
               this.transformIds[i] = -1;
            }
         }

         // The extra last slot holds the default transform
         this.transformIds[count + 1] = defaultTransform;
      } else if (opcode == 107) {
         this.interactable = false;
      } else if (opcode == 109 || opcode == 111) {
         return;
      } else if (opcode == 249) {
         buffer.readEntries(new Object[0]);
      } else {
         System.out.println(decipher(-701, -3133) + opcode);
      }

   }

   public String[] getActions(Object[] args) {
      return this.actions;
   }
   
   public int getSize(Object[] args) {
      return this.size;
   }
   
   public int[] getTransformIds(Object[] args) {
      return this.transformIds;
   }

   public int getAnimationId(Object[] args) {
      return this.animationId;
   }

   public int getCombatLevel(Object[] args) {
      return this.combatLevel;
   }

   public int getId(Object[] args) {
      return this.id;
   }

   public String getName(Object[] args) {
      return this.name;
   }

   public int[] getModelIds(Object[] args) {
      return this.modelIds;
   }

   public short[] getRecolorFrom(Object[] args) {
      return this.recolorFrom;
   }

   public short[] getRecolorTo(Object[] args) {
      return this.recolorTo;
   }

   public int getLightDiffusion(Object[] args) {
      return this.lightDiffusion;
   }

   public int getLightIntensity(Object[] args) {
      return this.lightIntensity;
   }

   public int getConfigId(Object[] args) {
      return this.configId;
   }

   public boolean isShowOnMinimap(Object[] args) {
      return this.showOnMinimap;
   }

   public int getHeadIcon(Object[] args) {
      return headIcon;
   }

   public NpcDefinition getTransform(Object[] args) {
      if (!Instance.isCacheLoaded()) {
         return null;
      }

      int value;
      int index;
      if (this.varbitId != -1) {
         Varbit varbit = Varbit.get(new Object[]{this.varbitId});
         int setting = varbit.getConfigId(new Object[0]);
         int lowBit = varbit.getLowBit(new Object[0]);
         value = Varbit.BIT_MASKS[varbit.getHighBit(new Object[0]) - lowBit] & PlayerSettings.getConfig(setting) >> lowBit;
         index = value;
         if (value >= 0) {
            int last = this.transformIds.length - 1;
            if (value >= last && last > 0) {
               index = last;
            }
         }
      } else {
         value = this.configId != -1 ? PlayerSettings.getConfig(this.configId) : -1;
         index = value;
      }

      if (this.transformIds != null && (index < 0 || index >= this.transformIds.length - 1)) {
         index = this.transformIds.length - 1;
      }

      if (this.transformIds == null || this.transformIds[index] == -1) {
         return null;
      }

      return forId(new Object[]{this.transformIds[index]});
   }

   public static void setStrings(String[] values) {
      NpcDefinition.strings = values;
   }

   public static String[] getStrings() {
      return NpcDefinition.strings;
   }

   // Decrypts and caches an entry of the string table
   private static String decipher(int selector, int seed) {
      int index = (selector ^ 0xfffffd41) & 0xffff;
      if(NpcDefinition.decryptedStrings[index] == null) {
         int key = 40;
         char[] chars = encryptedStrings[index].toCharArray();
         if (chars.length == 0) {
            return "";
         }
         switch(chars[0] & 0xff) {
            case 0:
               key = 'U';
               break;
            case 1:
               key = 143;
               break;
            case 2:
               key = 144;
               break;
            case 3:
               key = 11;
               break;
            case 4:
               key = 73;
               break;
            case 5:
               key = 77;
               break;
            case 6:
               key = 'C';
               break;
            case 7:
               key = 44;
               break;
            case 8:
               key = 128;
               break;
            case 9:
               key = 21;
               break;
            case 10:
               key = 8;
               break;
            case 11:
               key = 214;
               break;
            case 12:
               key = 221;
               break;
            case 13:
               key = 241;
               break;
            case 14:
               key = 46;
               break;
            case 15:
               key = 104;
               break;
            case 16:
               key = 251;
               break;
            case 17:
               key = 61;
               break;
            case 18:
               key = '"';
               break;
            case 19:
               key = 152;
               break;
            case 20:
               key = 164;
               break;
            case 21:
               key = 254;
               break;
            case 22:
               key = 130;
               break;
            case 23:
               key = 29;
               break;
            case 24:
               key = 234;
               break;
            case 25:
               key = 127;
               break;
            case 26:
               key = 145;
               break;
            case 27:
               key = 109;
               break;
            case 28:
               key = 232;
               break;
            case 29:
               key = 122;
               break;
            case 30:
               key = 135;
               break;
            case 31:
               key = 24;
               break;
            case 32:
               key = '/';
               break;
            case 33:
               key = 203;
               break;
            case 34:
               key = 13;
               break;
            case 35:
               key = 57;
               break;
            case 36:
               key = 'L';
               break;
            case 37:
               key = 99;
               break;
            case 38:
               key = 199;
               break;
            case 39:
               key = 136;
               break;
            case 40:
               key = 157;
               break;
            case 41:
               key = 114;
               break;
            case 42:
               key = 156;
               break;
            case 43:
               key = '!';
               break;
            case 44:
               key = 168;
               break;
            case 45:
               key = 206;
               break;
            case 46:
               key = 162;
               break;
            case 47:
               key = 147;
               break;
            case 48:
               key = 121;
               break;
            case 49:
               key = 236;
               break;
            case 50:
               key = '\'';
               break;
            case 51:
               key = 217;
               break;
            case 52:
               key = 228;
               break;
            case 53:
               key = 174;
               break;
            case 54:
               key = 113;
               break;
            case 55:
               key = 194;
               break;
            case 56:
               key = 'Q';
               break;
            case 57:
               key = 201;
               break;
            case 58:
               key = 14;
               break;
            case 59:
               key = 198;
               break;
            case 60:
               key = 2;
               break;
            case 61:
               key = 86;
               break;
            case 62:
               key = 163;
               break;
            case 63:
               key = 19;
               break;
            case 64:
               key = 3;
               break;
            case 65:
               key = 65;
               break;
            case 66:
               key = 16;
               break;
            case 67:
               key = 181;
               break;
            case 68:
               key = 75;
               break;
            case 69:
               key = 87;
               break;
            case 70:
               key = 69;
               break;
            case 71:
               key = 119;
               break;
            case 72:
               key = 219;
               break;
            case 73:
               key = 183;
               break;
            case 74:
               key = 124;
               break;
            case 75:
               key = 242;
               break;
            case 76:
               key = 180;
               break;
            case 77:
               key = 123;
               break;
            case 78:
               key = 151;
               break;
            case 79:
               key = 92;
               break;
            case 80:
               key = 84;
               break;
            case 81:
               key = 131;
               break;
            case 82:
               key = 132;
               break;
            case 83:
               key = 53;
               break;
            case 84:
               key = 18;
               break;
            case 85:
               key = 22;
               break;
            case 86:
               key = '@';
               break;
            case 87:
               key = 246;
               break;
            case 88:
               key = 195;
               break;
            case 89:
               key = 210;
               break;
            case 90:
               key = 161;
               break;
            case 91:
               key = 60;
               break;
            case 92:
               key = 118;
               break;
            case 93:
               key = 191;
               break;
            case 94:
               key = 96;
               break;
            case 95:
               key = '$';
               break;
            case 96:
               key = 52;
               break;
            case 97:
               key = ' ';
               break;
            case 98:
               key = 72;
               break;
            case 99:
               key = 220;
               break;
            case 100:
               key = ':';
               break;
            case 101:
               key = 1;
               break;
            case 102:
               key = 0;
               break;
            case 103:
               key = '7';
               break;
            case 104:
               key = 175;
               break;
            case 105:
               key = 182;
               break;
            case 106:
               key = 105;
               break;
            case 107:
               key = 149;
               break;
            case 108:
               key = 159;
               break;
            case 109:
               key = 179;
               break;
            case 110:
               key = '^';
               break;
            case 111:
               key = 106;
               break;
            case 112:
               key = 165;
               break;
            case 113:
               key = 126;
               break;
            case 114:
               key = 74;
               break;
            case 115:
               key = '_';
               break;
            case 116:
               key = 189;
               break;
            case 117:
               key = 252;
               break;
            case 118:
               key = 253;
               break;
            case 119:
               key = 139;
               break;
            case 120:
               key = 218;
               break;
            case 121:
               key = 216;
               break;
            case 122:
               key = '\f';
               break;
            case 123:
               key = 27;
               break;
            case 124:
               key = '3';
               break;
            case 125:
               key = 249;
               break;
            case 126:
               key = 112;
               break;
            case 127:
               key = 192;
               break;
            case 128:
               key = 222;
               break;
            case 129:
               key = ';';
               break;
            case 130:
               key = 235;
               break;
            case 131:
               key = 108;
               break;
            case 132:
               key = 200;
               break;
            case 133:
               key = 134;
               break;
            case 134:
               key = 247;
               break;
            case 135:
               key = 202;
               break;
            case 136:
               key = 190;
               break;
            case 137:
               key = 'S';
               break;
            case 138:
               key = '8';
               break;
            case 139:
               key = '*';
               break;
            case 140:
               key = '\t';
               break;
            case 141:
               key = 140;
               break;
            case 142:
               key = 'Y';
               break;
            case 143:
               key = 107;
               break;
            case 144:
               key = 185;
               break;
            case 145:
               key = 205;
               break;
            case 146:
               key = '1';
               break;
            case 147:
               key = 'N';
               break;
            case 148:
               key = 142;
               break;
            case 149:
               key = 243;
               break;
            case 150:
               key = 158;
               break;
            case 151:
               key = 110;
               break;
            case 152:
               key = 213;
               break;
            case 153:
               key = 137;
               break;
            case 154:
               key = 103;
               break;
            case 155:
               key = 17;
               break;
            case 156:
               key = 153;
               break;
            case 157:
               key = '#';
               break;
            case 158:
               key = '+';
               break;
            case 159:
               key = 125;
               break;
            case 160:
               key = 196;
               break;
            case 161:
               key = 245;
               break;
            case 162:
               key = 'B';
               break;
            case 163:
               key = 224;
               break;
            case 164:
               key = 166;
               break;
            case 165:
               key = 20;
               break;
            case 166:
               key = 188;
               break;
            case 167:
               key = 211;
               break;
            case 168:
               key = 237;
               break;
            case 169:
               key = '?';
               break;
            case 170:
               key = 5;
               break;
            case 171:
               key = 26;
               break;
            case 172:
               key = 240;
               break;
            case 173:
               key = 98;
               break;
            case 174:
               key = 238;
               break;
            case 175:
               key = 101;
               break;
            case 176:
               key = 204;
               break;
            case 177:
               key = 148;
               break;
            case 178:
               key = 250;
               break;
            case 179:
               key = 184;
               break;
            case 180:
               key = 6;
               break;
            case 181:
               key = 'F';
               break;
            case 182:
               key = 187;
               break;
            case 183:
               key = 129;
               break;
            case 184:
               key = 138;
               break;
            case 185:
               key = 97;
               break;
            case 186:
               key = 177;
               break;
            case 187:
               key = 208;
               break;
            case 188:
               key = 'X';
               break;
            case 189:
               key = '0';
               break;
            case 190:
               key = 231;
               break;
            case 191:
               key = 160;
               break;
            case 192:
               key = 28;
               break;
            case 193:
               key = 154;
               break;
            case 194:
               key = 223;
               break;
            case 195:
               key = 209;
               break;
            case 196:
               key = 171;
               break;
            case 197:
               key = 155;
               break;
            case 198:
               key = '-';
               break;
            case 199:
               key = 117;
               break;
            case 200:
               key = 116;
               break;
            case 201:
               key = ')';
               break;
            case 202:
               key = 'O';
               break;
            case 203:
               key = 244;
               break;
            case 204:
               key = 141;
               break;
            case 205:
               key = 227;
               break;
            case 206:
               key = 173;
               break;
            case 207:
               key = 186;
               break;
            case 208:
               key = ']';
               break;
            case 209:
               key = 167;
               break;
            case 210:
               key = 'R';
               break;
            case 211:
               key = '[';
               break;
            case 212:
               key = 'D';
               break;
            case 213:
               key = 4;
               break;
            case 214:
               key = 100;
               break;
            case 215:
               key = 226;
               break;
            case 216:
               key = 115;
               break;
            case 217:
               key = 197;
               break;
            case 218:
               key = 248;
               break;
            case 219:
               key = '&';
               break;
            case 220:
               key = 111;
               break;
            case 221:
               key = 23;
               break;
            case 222:
               key = 146;
               break;
            case 223:
               key = '2';
               break;
            case 224:
               key = 170;
               break;
            case 225:
               key = '6';
               break;
            case 226:
               key = 207;
               break;
            case 227:
               key = 225;
               break;
            case 228:
               key = 239;
               break;
            case 229:
               key = '\n';
               break;
            case 230:
               key = 'G';
               break;
            case 231:
               key = 230;
               break;
            case 232:
               key = '%';
               break;
            case 233:
               key = 102;
               break;
            case 234:
               key = '>';
               break;
            case 235:
               key = 176;
               break;
            case 236:
               key = 169;
               break;
            case 237:
               key = 30;
               break;
            case 238:
               key = 215;
               break;
            case 239:
               key = 229;
               break;
            case 240:
               key = 233;
               break;
            case 241:
               key = 'P';
               break;
            case 242:
               key = 133;
               break;
            case 243:
               key = 178;
               break;
            case 244:
               key = 7;
               break;
            case 245:
               key = 25;
               break;
            case 246:
               key = 15;
               break;
            case 247:
               key = 'Z';
               break;
            case 248:
               key = 150;
               break;
            case 249:
               key = 193;
               break;
            case 250:
               key = 'x';
               break;
            case 251:
               key = 212;
               break;
            case 252:
               key = 172;
               break;
            case 253:
               key = 31;
               break;
            case 254:
               key = 255;
         }

         int evenKey = (seed & 0xff) - key;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((seed & 0xffff) >>> 8) - key;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for(int i = 0; i < chars.length; ++i) {
            if(i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         decryptedStrings[index] = (new String(chars)).intern();
      }

      return decryptedStrings[index];
   }

}
