package org.branovio.api.wrappers.items;

import java.util.Arrays;
import java.util.Objects;

import org.branovio.ClientState;
import org.branovio.ObjectDefinition;
import org.branovio.api.input.event.impl.InteractionEvent;
import org.branovio.api.input.event.impl.InteractionSetting;
import org.branovio.api.input.mouse.destination.AbstractMouseDestination;
import org.branovio.api.input.mouse.destination.impl.shape.RectangleDestination;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.container.impl.Inventory;
import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.grandexchange.LivePrices;
import org.branovio.api.methods.tabs.Tab;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.wrappers.interactive.Entity;
import org.branovio.api.wrappers.interactive.Identifiable;

public class Item implements Identifiable {

    private final int id;
    private final int amount;
    private final int slot;

    protected AbstractMouseDestination destination;

    private ObjectDefinition definition;

    public Item(int id, int amount, int slot) {
        this.slot = slot;
        this.id = id;
        this.amount = amount;
        this.definition = getComposite();
    }

    public Item(int id, int amount) {
        this(id, amount, -1);
    }

    public AbstractMouseDestination getDestination() {
        return destination;
    }

    public void setDestination(RectangleDestination destination) {
        this.destination = destination;
    }

    @Override
    public int getID() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public int getLivePrice() {
        return LivePrices.get(this);
    }

    public int getSlot() {
        return slot;
    }

    public boolean isMembersOnly() {
        return getComposite().isMembers(new Object[0]);
    }

    public boolean isStackable() {
        return getComposite().isStackable(new Object[0]);
    }

    public int getUnnotedItemID() {
        return getComposite().getNoteLinkId(new Object[0]);
    }

    public int getNotedItemID() {
        return getComposite() != null ? getComposite().getLinkId(new Object[0]) : -1;
    }

    public boolean isNoted() {
        return getNotedItemID() == 799;
    }

    public boolean isNotable() {
        return getNotedItemID() != 799 && getNotedItemID() != -1;
    }

    public boolean isPlaceholder() {
        return getComposite() == null || getComposite().getPlaceholderTemplateId(new Object[0]) == 14401;
    }

    public int getPlaceholderValue() {
        return getComposite().getPlaceholderTemplateId(new Object[0]);
    }

    public int getPlaceholderID() {
        return getComposite().getPlaceholderId(new Object[0]);
    }

    public int getDiscardableValue() {
        return getComposite().getDiscardableTemplateId(new Object[0]);
    }

    public int getDiscardableID() {
        return getComposite().getDiscardableId(new Object[0]);
    }

    // The item definition: the cache reader keeps the note template (opcode 98) as linkId and the
    // team (115) as stackAmount
    public ObjectDefinition getComposite() {
        return definition != null ? definition : (definition = ObjectDefinition.getDefinition(new Object[]{getID()}));
    }

    @Override
    public String getName() {
        return ((id > 0) ? ((getComposite() != null) ? getComposite().getName(new Object[0]) : "") : "");
    }

    public boolean isValid() {
        return ((id < 0) ? false : (amount < 0) ? false : ((getName() != null) ? !getName().equalsIgnoreCase(decode(-10631, -19217)) : false));
    }

    public boolean useOn(Entity other) {
        boolean success = false;

        if (selectInInventory() && other.interact(decode(-10630, 16391))) {
            success = true;
        }
        return success;
    }

    public boolean useOn(Item other) {
        boolean success = false;

        if (selectInInventory() && other.interact(decode(-10630, 16391))) {
            success = true;
        }
        return success;
    }

    // Makes this item the selected inventory item, opening the inventory tab first if needed
    private boolean selectInInventory() {
        if (!Tabs.isOpen(Tab.INVENTORY)) {
            Tabs.open(Tab.INVENTORY);

            MethodProvider.sleepUntil(() -> Tabs.isOpen(Tab.INVENTORY), 2000, 500);
        }
        boolean itemSelected = Inventory.isItemSelected();
        if (itemSelected) {
            if (Inventory.getSelectedItemIndex() != getSlot()) {
                Inventory.deselect();

                MethodProvider.sleepUntil(() -> !Inventory.isItemSelected(), 2000, 500);
            }
        }
        itemSelected = Inventory.isItemSelected();
        if (!itemSelected) {
            if (getActions() != null && getActions().length > 0 && getActions()[0] != null) {
                InteractionEvent selectItem = new InteractionEvent(new RectangleDestination(Inventory.slotBounds(slot)));
                selectItem.interact(decode(-10629, 18794), InteractionSetting.FORCE_RIGHT_CLICK);
            } else {
                Inventory.slotInteract(slot, decode(-10630, 16391));
            }
            return MethodProvider.sleepUntil(Inventory::isItemSelected, 2000, 500);
        }
        return Inventory.getSelectedItemIndex() == slot;
    }

    public boolean useOn(String name) {
        Item target = Inventory.get(name);
        return (target != null) ? useOn(target) : false;
    }

    public boolean useOn(int itemId) {
        Item target = Inventory.get(itemId);
        return (target != null) ? useOn(target) : false;
    }

    public boolean useOn(Filter<Item> filter) {
        Item target = Inventory.get(filter);
        return (target != null) ? useOn(target) : false;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(getID(), getName(), getAmount());
        // Advances the shared state when no current client state is available
        if (ClientState.getCurrent() == null) {
            setState(getState() + 1);
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Item
                ? ((Item) other).getID() == getID()
                && (((Item) other).getName() == null
                || ((Item) other).getName().equals(getName()))
                && ((Item) other).getAmount() == getAmount()
                : false;
    }

    public boolean interact() {
        return new InteractionEvent(destination).interact();
    }

    public boolean interact(String action) {
        return new InteractionEvent(destination).interact(action);
    }

    public boolean hasAction(String... actions) {
        for (String action : actions) {
            if (action != null) {
                String[] itemActions = getComposite().getOptionsA(new Object[0]);
                if (itemActions == null) {
                    return false;
                }
                for (String itemAction : itemActions) {
                    if (itemAction != null && itemAction.equals(action)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isMembers() {
        return getComposite().isMembers(new Object[0]);
    }

    public int getTeam() {
        return getComposite().getStackAmount(new Object[0]);
    }

    public int getValue() {
        return (getComposite() != null) ? getComposite().getValue(new Object[0]) : 0;
    }

    public int getShiftClickIndex() {
        return getComposite().getShiftClickIndex(new Object[0]);
    }

    public boolean isTradable() {
        return (isNoted()) ? (new Item(getUnnotedItemID(), 1).getComposite().isTradeable(new Object[0])) : getComposite().isTradeable(new Object[0]);
    }

    public String[] getActions() {
        return getComposite().getOptionsA(new Object[0]);
    }

    /* Util methods */
    public int getLowAlchValue() {
        return (int) (getValue() * .4);
    }

    public int getHighAlchValue() {
        return (int) (getValue() * .6);
    }

    private static int state = 0;

    public static void setState(int state) {
        Item.state = state;
    }

    public static int getState() {
        return Item.state;
    }

    public static int stateMask() {
        return getState() == 0 ? 32 : 0;
    }

    static {
        String[] strings = new String[3];
        int count = 0;
        setState(0);
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0003';
        int offset = -1;
        Arrays.fill(strings, "");
        while (packedLength > 0) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 121;
                        break;
                    case 1:
                        key = 55;
                        break;
                    case 2:
                        key = 108;
                        break;
                    case 3:
                        key = 14;
                        break;
                    case 4:
                        key = 118;
                        break;
                    case 5:
                        key = 100;
                        break;
                    default:
                        key = 5;
                        break;
                }
                chars[pos] ^= 80 ^ key;
                pos++;
            } while (pos < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        encoded = strings;
        decoded = new String[3];
    }

    private static final String[] encoded;

    private static final String[] decoded;

    // Decodes one of the encoded strings on first use and caches the result
    private static String decode(int index, int seed) {
        index = index ^ 0xFFFFD67B;
        index = index & 0xFFFF;
        if (decoded[index] == null) {
            char[] cipher = encoded[index].toCharArray();
            int n = cipher.length == 0 ? 0 : cipher[0] & 0xFF;
            switch (n) {
                case 0:
                    n = 52;
                    break;
                case 1:
                    n = 35;
                    break;
                case 2:
                    n = 55;
                    break;
                case 3:
                    n = 2;
                    break;
                case 4:
                    n = 27;
                    break;
                case 5:
                    n = 19;
                    break;
                case 6:
                    n = 79;
                    break;
                case 7:
                    n = 247;
                    break;
                case 8:
                    n = 146;
                    break;
                case 9:
                    n = 41;
                    break;
                case 10:
                    n = 215;
                    break;
                case 11:
                    n = 87;
                    break;
                case 12:
                    n = 154;
                    break;
                case 13:
                    n = 167;
                    break;
                case 14:
                    n = 97;
                    break;
                case 15:
                    n = 86;
                    break;
                case 16:
                    n = 6;
                    break;
                case 17:
                    n = 242;
                    break;
                case 18:
                    n = 164;
                    break;
                case 19:
                    n = 119;
                    break;
                case 20:
                    n = 237;
                    break;
                case 21:
                    n = 34;
                    break;
                case 22:
                    n = 150;
                    break;
                case 23:
                    n = 145;
                    break;
                case 24:
                    n = 187;
                    break;
                case 25:
                    n = 115;
                    break;
                case 26:
                    n = 78;
                    break;
                case 27:
                    n = 128;
                    break;
                case 28:
                    n = 46;
                    break;
                case 29:
                    n = 159;
                    break;
                case 30:
                    n = 252;
                    break;
                case 31:
                    n = 138;
                    break;
                case 32:
                    n = 20;
                    break;
                case 33:
                    n = 248;
                    break;
                case 34:
                    n = 177;
                    break;
                case 35:
                    n = 156;
                    break;
                case 36:
                    n = 10;
                    break;
                case 37:
                    n = 193;
                    break;
                case 38:
                    n = 134;
                    break;
                case 39:
                    n = 95;
                    break;
                case 40:
                    n = 100;
                    break;
                case 41:
                    n = 140;
                    break;
                case 42:
                    n = 143;
                    break;
                case 43:
                    n = 163;
                    break;
                case 44:
                    n = 103;
                    break;
                case 45:
                    n = 9;
                    break;
                case 46:
                    n = 58;
                    break;
                case 47:
                    n = 15;
                    break;
                case 48:
                    n = 64;
                    break;
                case 49:
                    n = 110;
                    break;
                case 50:
                    n = 91;
                    break;
                case 51:
                    n = 57;
                    break;
                case 52:
                    n = 17;
                    break;
                case 53:
                    n = 99;
                    break;
                case 54:
                    n = 236;
                    break;
                case 55:
                    n = 22;
                    break;
                case 56:
                    n = 65;
                    break;
                case 57:
                    n = 198;
                    break;
                case 58:
                    n = 173;
                    break;
                case 59:
                    n = 209;
                    break;
                case 60:
                    n = 13;
                    break;
                case 61:
                    n = 238;
                    break;
                case 62:
                    n = 202;
                    break;
                case 63:
                    n = 122;
                    break;
                case 64:
                    n = 144;
                    break;
                case 65:
                    n = 70;
                    break;
                case 66:
                    n = 190;
                    break;
                case 67:
                    n = 82;
                    break;
                case 68:
                    n = 181;
                    break;
                case 69:
                    n = 165;
                    break;
                case 70:
                    n = 172;
                    break;
                case 71:
                    n = 136;
                    break;
                case 72:
                    n = 3;
                    break;
                case 73:
                    n = 185;
                    break;
                case 74:
                    n = 208;
                    break;
                case 75:
                    n = 142;
                    break;
                case 76:
                    n = 161;
                    break;
                case 77:
                    n = 239;
                    break;
                case 78:
                    n = 118;
                    break;
                case 79:
                    n = 214;
                    break;
                case 80:
                    n = 60;
                    break;
                case 81:
                    n = 246;
                    break;
                case 82:
                    n = 174;
                    break;
                case 83:
                    n = 114;
                    break;
                case 84:
                    n = 183;
                    break;
                case 85:
                    n = 105;
                    break;
                case 86:
                    n = 184;
                    break;
                case 87:
                    n = 116;
                    break;
                case 88:
                    n = 135;
                    break;
                case 89:
                    n = 49;
                    break;
                case 90:
                    n = 186;
                    break;
                case 91:
                    n = 63;
                    break;
                case 92:
                    n = 160;
                    break;
                case 93:
                    n = 133;
                    break;
                case 94:
                    n = 231;
                    break;
                case 95:
                    n = 157;
                    break;
                case 96:
                    n = 162;
                    break;
                case 97:
                    n = 176;
                    break;
                case 98:
                    n = 36;
                    break;
                case 99:
                    n = 205;
                    break;
                case 100:
                    n = 207;
                    break;
                case 101:
                    n = 137;
                    break;
                case 102:
                    n = 141;
                    break;
                case 103:
                    n = 71;
                    break;
                case 104:
                    n = 221;
                    break;
                case 105:
                    n = 112;
                    break;
                case 106:
                    n = 111;
                    break;
                case 107:
                    n = 76;
                    break;
                case 108:
                    n = 62;
                    break;
                case 109:
                    n = 200;
                    break;
                case 110:
                    n = 90;
                    break;
                case 111:
                    n = 47;
                    break;
                case 112:
                    n = 178;
                    break;
                case 113:
                    n = 113;
                    break;
                case 114:
                    n = 59;
                    break;
                case 115:
                    n = 51;
                    break;
                case 116:
                    n = 234;
                    break;
                case 117:
                    n = 155;
                    break;
                case 118:
                    n = 16;
                    break;
                case 119:
                    n = 26;
                    break;
                case 120:
                    n = 130;
                    break;
                case 121:
                    n = 191;
                    break;
                case 122:
                    n = 39;
                    break;
                case 123:
                    n = 21;
                    break;
                case 124:
                    n = 37;
                    break;
                case 125:
                    n = 149;
                    break;
                case 126:
                    n = 23;
                    break;
                case 127:
                    n = 129;
                    break;
                case 128:
                    n = 158;
                    break;
                case 129:
                    n = 192;
                    break;
                case 130:
                    n = 38;
                    break;
                case 131:
                    n = 241;
                    break;
                case 132:
                    n = 94;
                    break;
                case 133:
                    n = 93;
                    break;
                case 134:
                    n = 73;
                    break;
                case 135:
                    n = 230;
                    break;
                case 136:
                    n = 212;
                    break;
                case 137:
                    n = 7;
                    break;
                case 138:
                    n = 147;
                    break;
                case 139:
                    n = 0;
                    break;
                case 140:
                    n = 18;
                    break;
                case 141:
                    n = 171;
                    break;
                case 142:
                    n = 92;
                    break;
                case 143:
                    n = 232;
                    break;
                case 144:
                    n = 24;
                    break;
                case 145:
                    n = 223;
                    break;
                case 146:
                    n = 125;
                    break;
                case 147:
                    n = 75;
                    break;
                case 148:
                    n = 121;
                    break;
                case 149:
                    n = 216;
                    break;
                case 150:
                    n = 168;
                    break;
                case 151:
                    n = 131;
                    break;
                case 152:
                    n = 222;
                    break;
                case 153:
                    n = 106;
                    break;
                case 154:
                    n = 251;
                    break;
                case 155:
                    n = 245;
                    break;
                case 156:
                    n = 31;
                    break;
                case 157:
                    n = 254;
                    break;
                case 158:
                    n = 48;
                    break;
                case 159:
                    n = 4;
                    break;
                case 160:
                    n = 56;
                    break;
                case 161:
                    n = 220;
                    break;
                case 162:
                    n = 235;
                    break;
                case 163:
                    n = 123;
                    break;
                case 164:
                    n = 68;
                    break;
                case 165:
                    n = 218;
                    break;
                case 166:
                    n = 226;
                    break;
                case 167:
                    n = 170;
                    break;
                case 168:
                    n = 120;
                    break;
                case 169:
                    n = 11;
                    break;
                case 170:
                    n = 98;
                    break;
                case 171:
                    n = 166;
                    break;
                case 172:
                    n = 195;
                    break;
                case 173:
                    n = 225;
                    break;
                case 174:
                    n = 32;
                    break;
                case 175:
                    n = 228;
                    break;
                case 176:
                    n = 240;
                    break;
                case 177:
                    n = 43;
                    break;
                case 178:
                    n = 126;
                    break;
                case 179:
                    n = 196;
                    break;
                case 180:
                    n = 61;
                    break;
                case 181:
                    n = 8;
                    break;
                case 182:
                    n = 25;
                    break;
                case 183:
                    n = 30;
                    break;
                case 184:
                    n = 12;
                    break;
                case 185:
                    n = 211;
                    break;
                case 186:
                    n = 45;
                    break;
                case 187:
                    n = 197;
                    break;
                case 188:
                    n = 139;
                    break;
                case 189:
                    n = 74;
                    break;
                case 190:
                    n = 250;
                    break;
                case 191:
                    n = 201;
                    break;
                case 192:
                    n = 189;
                    break;
                case 193:
                    n = 132;
                    break;
                case 194:
                    n = 50;
                    break;
                case 195:
                    n = 148;
                    break;
                case 196:
                    n = 217;
                    break;
                case 197:
                    n = 117;
                    break;
                case 198:
                    n = 127;
                    break;
                case 199:
                    n = 194;
                    break;
                case 200:
                    n = 124;
                    break;
                case 201:
                    n = 227;
                    break;
                case 202:
                    n = 67;
                    break;
                case 203:
                    n = 104;
                    break;
                case 204:
                    n = 66;
                    break;
                case 205:
                    n = 219;
                    break;
                case 206:
                    n = 84;
                    break;
                case 207:
                    n = 96;
                    break;
                case 208:
                    n = 233;
                    break;
                case 209:
                    n = 180;
                    break;
                case 210:
                    n = 54;
                    break;
                case 211:
                    n = 244;
                    break;
                case 212:
                    n = 83;
                    break;
                case 213:
                    n = 255;
                    break;
                case 214:
                    n = 199;
                    break;
                case 215:
                    n = 253;
                    break;
                case 216:
                    n = 33;
                    break;
                case 217:
                    n = 210;
                    break;
                case 218:
                    n = 14;
                    break;
                case 219:
                    n = 188;
                    break;
                case 220:
                    n = 206;
                    break;
                case 221:
                    n = 179;
                    break;
                case 222:
                    n = 42;
                    break;
                case 223:
                    n = 53;
                    break;
                case 224:
                    n = 102;
                    break;
                case 225:
                    n = 229;
                    break;
                case 226:
                    n = 28;
                    break;
                case 227:
                    n = 29;
                    break;
                case 228:
                    n = 72;
                    break;
                case 229:
                    n = 85;
                    break;
                case 230:
                    n = 151;
                    break;
                case 231:
                    n = 88;
                    break;
                case 232:
                    n = 169;
                    break;
                case 233:
                    n = 203;
                    break;
                case 234:
                    n = 107;
                    break;
                case 235:
                    n = 69;
                    break;
                case 236:
                    n = 243;
                    break;
                case 237:
                    n = 81;
                    break;
                case 238:
                    n = 44;
                    break;
                case 239:
                    n = 213;
                    break;
                case 240:
                    n = 153;
                    break;
                case 241:
                    n = 108;
                    break;
                case 242:
                    n = 77;
                    break;
                case 243:
                    n = 249;
                    break;
                case 244:
                    n = 109;
                    break;
                case 245:
                    n = 80;
                    break;
                case 246:
                    n = 224;
                    break;
                case 247:
                    n = 40;
                    break;
                case 248:
                    n = 182;
                    break;
                case 249:
                    n = 1;
                    break;
                case 250:
                    n = 152;
                    break;
                case 251:
                    n = 204;
                    break;
                case 252:
                    n = 89;
                    break;
                case 253:
                    n = 5;
                    break;
                case 254:
                    n = 101;
                    break;
                default:
                    n = 175;
                    break;
            }
            int decipher = n & 255;
            int ra = ((seed & 255) - decipher);
            if (ra < 0) ra += 256;
            decipher = n;
            int rb = (((seed & 65535) >>> 8) - decipher);
            if (rb < 0) rb += 256;
            int op;
            for (int i = 0; i < cipher.length; ++i) {
                op = i % 2;
                if (op == 0) {
                    cipher[i] ^= ra;
                    decipher = cipher[i];
                    ra = ((ra >>> 3 | ra << 5) ^ decipher) & 255;
                } else {
                    cipher[i] ^= rb;
                    decipher = cipher[i];
                    rb = ((rb >>> 3 | rb << 5) ^ decipher) & 255;
                }
            }
            decoded[index] = new String(cipher).intern();
        }
        return decoded[index];
    }
}
