package org.branovio.api.methods.input;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;

import org.apache.commons.math3.exception.MathIllegalArgumentException;
import org.apache.commons.math3.exception.NumberIsTooLargeException;
import org.apache.commons.math3.exception.util.LocalizedFormats;
import org.branovio.api.Client;
import org.branovio.api.input.Mouse;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.container.impl.Inventory;
import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.tabs.Tab;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.wrappers.items.Item;
import org.branovio.api.wrappers.widgets.Menu;

public class MouseKeys {

	private static int jumpDistance;
	private static int minSleep;
	private static int maxSleep;
	private static MouseKeys instance = null;
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	@Deprecated
	public MouseKeys() {
	}

	@Deprecated
	public static MouseKeys getMouseKeys() {
		if (instance == null){
			instance = new MouseKeys();
		}
		return instance;
	}

	/**
	 * Sets the distance the mouse jumps via mouse keys click/keys
	 * @param jump the distance
	 */
	public static void setYJumpDistance(int jump) {
		jumpDistance = jump;
	}

	/**
	 * Gets the distance the mouse jumps via mouse keys click/keys
	 * @return int the jump distance (px)
	 */
	public static int getJumpDistance(){
		return jumpDistance;
	}

	/**
	 * Sets the sleeps put in between keys pressed
	 * @param min the minimum sleep time (ms)
	 * @param max the maximum sleep time (ms)
	 */
	public static boolean setKeySleeps(int min, int max) {
		if (min >= max) {
			MethodProvider.logError(decodeString(26621, 20961));
			throw new NumberIsTooLargeException(LocalizedFormats.LOWER_BOUND_NOT_BELOW_UPPER_BOUND, min, max, true);
		} else if (min < 0) {
			MethodProvider.logError(decodeString(26620, 916));
			throw new MathIllegalArgumentException(LocalizedFormats.INDEX_NOT_POSITIVE, min);
		}
		minSleep = min;
		maxSleep = max;
		return true;
	}

	/**
	 * Drops all items using mouse keys
	 * @return true if the inventory is empty, false otherwise
	 */
	public static boolean dropAllItems() {
		return dropItems(item -> item != null);
	}

	/**
	 * Drops all items except those found in the given array using mouse keys
	 * @param excludedItems the ids to exclude.
	 * @return true if no matching items remain, false otherwise.
	 */
	public static boolean dropAllItemsExcept(int[] excludedItems) {
		return dropItems(
				item -> item != null && Arrays.stream(excludedItems).noneMatch(id -> item.getID() == id)
		);
	}

	/**
	 * Drops all items with the given array of id's using mouse keys
	 * @param items the ids to include.
	 * @return true if no matching items remain, false otherwise.
	 */
	public static boolean dropAllSpecificItems(int[] items) {
		return dropItems(
				item -> item != null && Arrays.stream(items).anyMatch(id -> item.getID() == id)
		);
	}

	/**
	 * Drops all items in the given array of slots using mouse keys
	 * @param slots the slots to drop.
	 * @return true if no matching items remain, false otherwise.
	 */
	public static boolean dropAllItemsInSlots(final int[] slots) {
		return dropItems(item -> item != null && Arrays.stream(slots).anyMatch(slot -> item.getSlot() == slot));
	}

	/**
	 * Drops all items in the given slots except those with any of the excluded id's using mouse keys
	 * @param excludedItems the ids to exclude.
	 * @param slots the slots to drop.
	 * @return true if no matching items remain, false otherwise.
	 */
	public static boolean dropAllItemsExceptInSlots(int[] excludedItems, final int[] slots) {
		return dropItems(
				item -> item != null &&
						Arrays.stream(excludedItems).noneMatch(id -> item.getID() == id) &&
								Arrays.stream(slots).anyMatch(slot -> item.getSlot() == slot)
		);
	}

	/**
	 * Drops all items with the given id's that are in the given slots using mouse keys
	 * @param items the ids to include.
	 * @param slots the slots to drop.
	 * @return true if no matching items remain, false otherwise.
	 */
	public static boolean dropAllSpecificItemsInSlots(int[] items, final int[] slots) {
		return dropItems(
				item -> item != null &&
						Arrays.stream(items).anyMatch(id -> item.getID() == id) &&
								Arrays.stream(slots).anyMatch(slot -> item.getSlot() == slot)
		);
	}

	/**
	 * A useful method to drop items
	 * @param dropFilter The item filter respective to what item(s) needs to be dropped
	 * @return true if the filter no longer matches any items, false otherwise
	 */
	public static boolean dropItems(Filter<Item> dropFilter) {
		for (int column = 0; column < 4; ++column) {
			dropColumn(column, dropFilter);
		}
		return Inventory.get(dropFilter) == null;
	}

	/**
	 * A useful method to drop a column of items
	 * @param column parameter indicating the column you will drop on
	 * @param dropFilter The item filter respective to what item(s) needs to be dropped
	 * @return true if the filter no longer matches any items, false otherwise
	 */
	public static boolean dropColumn(int column, Filter<Item> dropFilter) {
		initialColumnMouseCheck(column, dropFilter);

		for (int row = 0; row < 7; row++) {
			if (!tabCheck()) {
				return false;
			}
			int slot = column + (row * 4);
			dropItem(Inventory.getItemInSlot(slot), dropFilter);
		}
		return Inventory.get(dropFilter) == null;
	}

	/**
	 * This method determines if the right click options menu has to be dealt with before the first pattern is executed
	 * @param column parameter indicating the column you will drop on
	 * @param dropFilter The item filter respective to what item(s) needs to be dropped
	 * @return true if the right click menu is open
	 */
	public static boolean initialColumnMouseCheck(int column, Filter<Item> dropFilter) {
		Mouse.move(slotRectangle(column, 0));
		Item item = Inventory.getItemInSlot(column);
		if (item != null && dropFilter.match(item)){
			Mouse.click(true);
			MethodProvider.sleep(Calculations.random(10, 30));
		}
		return Menu.isVisible();
	}

	/**
	 * This method drops a specific item once the item is moused-over and is in drop menu
	 * Used for both left-click drop and right-click drop sequences
	 * @param item Item that needs to be dropped.
	 * @param dropFilter The item filter respective to what item(s) needs to be dropped
	 * @return true if the mouse-key combination ran successfully
	 */
	public static boolean dropItem(Item item, Filter<Item> dropFilter) {
		boolean menuOpen;
		if (item != null && dropFilter.match(item)) {
			menuOpen = Menu.isVisible();
			if (!menuOpen) {
				Mouse.click(true);
			}
			menuOpen = mouseKeyCombo();
		} else {
			return skipItem();
		}
		boolean result = menuOpen;
		MethodProvider.sleep((int) Calculations.nextGaussianRandom(30.0D, 5.0D));
		return result;
	}

	/**
	 * This method opens the inventory tab when it is closed, as long as a script is running
	 * @return true if the inventory tab is open, false if no script is running
	 */
	public static boolean tabCheck() {
		if (!Client.getInstance().getScriptManager().isRunning()) {
			return false;
		}
		if (!Tabs.isOpen(Tab.INVENTORY)) {
			Tabs.openWithFKey(Tab.INVENTORY);
			MethodProvider.sleep(Calculations.random(20, 30));
		}
		return Tabs.isOpen(Tab.INVENTORY);
	}

	/**
	 * This method moves on to the next item, dealing with the right click option window first when it is open
	 * @return true if the mouse was moved
	 */
	public static boolean skipItem() {
		if (!Menu.isVisible()) {
			return pushTwo();
		} else {
			return clickAndSkipItem();
		}
	}

	/**
	 * This method clicks in the right click option window and moves on to the next item
	 * @return true if the combination was successful
	 */
	public static boolean clickAndSkipItem() {
		boolean result = pushFive();
		sleepRandom();
		result &= pushEight();
		sleepRandom();
		result &= pushTwo();
		sleepRandom();
		result &= pushTwo();
		sleepRandom();
		return result;
	}

	/**
	 * This method operates a mouse-key action combination putting a sleep in-between each press.
	 * @return true if the mouse-key action combination ran successfully
	 */
	public static boolean mouseKeyCombo() {
		boolean result = pushFive();
		sleepRandom();
		result &= pushTwo();
		sleepRandom();
		return result;
	}

	private static void sleepRandom() {
		MethodProvider.sleep(Calculations.random(minSleep, maxSleep));
	}

	/**
	 * @return true if the mouse was moved
	 */
	public static boolean pushOne() {
		Point loc = Mouse.getPosition();
		return Mouse.hop(new Point(loc.x - jumpDistance, loc.y + jumpDistance));
	}

	/**
	 * @return true if the mouse was moved
	 */
	public static boolean pushTwo() {
		Point loc = Mouse.getPosition();
		return Mouse.hop(new Point(loc.x, loc.y + jumpDistance));
	}

	/**
	 * @return true if the mouse was moved
	 */
	public static boolean pushThree() {
		Point loc = Mouse.getPosition();
		return Mouse.hop(new Point(loc.x + jumpDistance, loc.y + jumpDistance));
	}

	/**
	 * @return true if the mouse was moved
	 */
	public static boolean pushFour() {
		Point loc = Mouse.getPosition();
		return Mouse.hop(new Point(loc.x - jumpDistance, loc.y));
	}

	/**
	 * Clicks, then right clicks
	 * @return true if both clicks succeeded
	 */
	public static boolean pushFive() {
		boolean clicked = Mouse.click();
		if (clicked) {
			clicked = Mouse.click(true);
		}
		return clicked;
	}

	/**
	 * @return true if the mouse was moved
	 */
	public static boolean pushSix() {
		Point loc = Mouse.getPosition();
		return Mouse.hop(new Point(loc.x + jumpDistance, loc.y));
	}

	/**
	 * @return true if the mouse was moved
	 */
	public static boolean pushSeven() {
		Point loc = Mouse.getPosition();
		return Mouse.hop(new Point(loc.x - jumpDistance, loc.y - jumpDistance));
	}

	/**
	 * @return true if the mouse was moved
	 */
	public static boolean pushEight() {
		Point loc = Mouse.getPosition();
		return Mouse.hop(new Point(loc.x, loc.y - jumpDistance));
	}

	/**
	 * @return true if the mouse was moved
	 */
	public static boolean pushNine() {
		Point loc = Mouse.getPosition();
		return Mouse.hop(new Point(loc.x + jumpDistance, loc.y - jumpDistance));
	}

	/**
	 * Gets an invent slot rectangle at the given column index from 0-3 and row index from 0-6
	 * @param column the column from 0-3
	 * @param row the row from 0-6
	 * @return rectangle object
	 */
	private static Rectangle slotRectangle(int column, int row) {
		return new Rectangle(563 + (42 * column), 240 + (36 * row), Inventory.SLOT_WIDTH, 4);
	}

	private static String decodeString(int key, int seed) {
		int size = (key ^ 26621) & 65535;
		if (decodedStrings[size] == null) {
			char[] chars = encodedStrings[size].toCharArray();
			int base;
			switch ((chars.length > 0 ? chars[0] : 0) & 255) {
				case 0:
					base = 23;
					break;
				case 1:
					base = 240;
					break;
				case 2:
					base = 125;
					break;
				case 3:
					base = 216;
					break;
				case 4:
					base = 201;
					break;
				case 5:
					base = 154;
					break;
				case 6:
					base = 192;
					break;
				case 7:
					base = 155;
					break;
				case 8:
					base = 75;
					break;
				case 9:
					base = 207;
					break;
				case 10:
					base = 166;
					break;
				case 11:
					base = 82;
					break;
				case 12:
					base = 66;
					break;
				case 13:
					base = 208;
					break;
				case 14:
					base = 60;
					break;
				case 15:
					base = 211;
					break;
				case 16:
					base = 164;
					break;
				case 17:
					base = 238;
					break;
				case 18:
					base = 111;
					break;
				case 19:
					base = 87;
					break;
				case 20:
					base = 146;
					break;
				case 21:
					base = 102;
					break;
				case 22:
					base = 74;
					break;
				case 23:
					base = 97;
					break;
				case 24:
					base = 38;
					break;
				case 25:
					base = 52;
					break;
				case 26:
					base = 39;
					break;
				case 27:
					base = 103;
					break;
				case 28:
					base = 53;
					break;
				case 29:
					base = 92;
					break;
				case 30:
					base = 63;
					break;
				case 31:
					base = 105;
					break;
				case 32:
					base = 70;
					break;
				case 33:
					base = 178;
					break;
				case 34:
					base = 185;
					break;
				case 35:
					base = 152;
					break;
				case 36:
					base = 73;
					break;
				case 37:
					base = 139;
					break;
				case 38:
					base = 89;
					break;
				case 39:
					base = 200;
					break;
				case 40:
					base = 31;
					break;
				case 41:
					base = 91;
					break;
				case 42:
					base = 167;
					break;
				case 43:
					base = 127;
					break;
				case 44:
					base = 71;
					break;
				case 45:
					base = 245;
					break;
				case 46:
					base = 84;
					break;
				case 47:
					base = 112;
					break;
				case 48:
					base = 229;
					break;
				case 49:
					base = 174;
					break;
				case 50:
					base = 3;
					break;
				case 51:
					base = 244;
					break;
				case 52:
					base = 231;
					break;
				case 53:
					base = 19;
					break;
				case 54:
					base = 122;
					break;
				case 55:
					base = 180;
					break;
				case 56:
					base = 28;
					break;
				case 57:
					base = 175;
					break;
				case 58:
					base = 113;
					break;
				case 59:
					base = 94;
					break;
				case 60:
					base = 206;
					break;
				case 61:
					base = 165;
					break;
				case 62:
					base = 222;
					break;
				case 63:
					base = 214;
					break;
				case 64:
					base = 56;
					break;
				case 65:
					base = 198;
					break;
				case 66:
					base = 188;
					break;
				case 67:
					base = 20;
					break;
				case 68:
					base = 129;
					break;
				case 69:
					base = 69;
					break;
				case 70:
					base = 116;
					break;
				case 71:
					base = 48;
					break;
				case 72:
					base = 204;
					break;
				case 73:
					base = 40;
					break;
				case 74:
					base = 186;
					break;
				case 75:
					base = 124;
					break;
				case 76:
					base = 50;
					break;
				case 77:
					base = 205;
					break;
				case 78:
					base = 190;
					break;
				case 79:
					base = 177;
					break;
				case 80:
					base = 219;
					break;
				case 81:
					base = 250;
					break;
				case 82:
					base = 157;
					break;
				case 83:
					base = 61;
					break;
				case 84:
					base = 57;
					break;
				case 85:
					base = 14;
					break;
				case 86:
					base = 101;
					break;
				case 87:
					base = 8;
					break;
				case 88:
					base = 232;
					break;
				case 89:
					base = 149;
					break;
				case 90:
					base = 172;
					break;
				case 91:
					base = 120;
					break;
				case 92:
					base = 78;
					break;
				case 93:
					base = 184;
					break;
				case 94:
					base = 210;
					break;
				case 95:
					base = 96;
					break;
				case 96:
					base = 7;
					break;
				case 97:
					base = 126;
					break;
				case 98:
					base = 255;
					break;
				case 99:
					base = 153;
					break;
				case 100:
					base = 4;
					break;
				case 101:
					base = 110;
					break;
				case 102:
					base = 25;
					break;
				case 103:
					base = 85;
					break;
				case 104:
					base = 235;
					break;
				case 105:
					base = 130;
					break;
				case 106:
					base = 42;
					break;
				case 107:
					base = 90;
					break;
				case 108:
					base = 141;
					break;
				case 109:
					base = 251;
					break;
				case 110:
					base = 6;
					break;
				case 111:
					base = 118;
					break;
				case 112:
					base = 99;
					break;
				case 113:
					base = 254;
					break;
				case 114:
					base = 140;
					break;
				case 115:
					base = 29;
					break;
				case 116:
					base = 59;
					break;
				case 117:
					base = 213;
					break;
				case 118:
					base = 170;
					break;
				case 119:
					base = 17;
					break;
				case 120:
					base = 212;
					break;
				case 121:
					base = 44;
					break;
				case 122:
					base = 226;
					break;
				case 123:
					base = 128;
					break;
				case 124:
					base = 209;
					break;
				case 125:
					base = 47;
					break;
				case 126:
					base = 117;
					break;
				case 127:
					base = 195;
					break;
				case 128:
					base = 58;
					break;
				case 129:
					base = 241;
					break;
				case 130:
					base = 132;
					break;
				case 131:
					base = 5;
					break;
				case 132:
					base = 67;
					break;
				case 133:
					base = 158;
					break;
				case 134:
					base = 10;
					break;
				case 135:
					base = 21;
					break;
				case 136:
					base = 107;
					break;
				case 137:
					base = 88;
					break;
				case 138:
					base = 159;
					break;
				case 139:
					base = 76;
					break;
				case 140:
					base = 151;
					break;
				case 141:
					base = 114;
					break;
				case 142:
					base = 104;
					break;
				case 143:
					base = 225;
					break;
				case 144:
					base = 191;
					break;
				case 145:
					base = 27;
					break;
				case 146:
					base = 247;
					break;
				case 147:
					base = 65;
					break;
				case 148:
					base = 133;
					break;
				case 149:
					base = 134;
					break;
				case 150:
					base = 150;
					break;
				case 151:
					base = 137;
					break;
				case 152:
					base = 43;
					break;
				case 153:
					base = 187;
					break;
				case 154:
					base = 83;
					break;
				case 155:
					base = 230;
					break;
				case 156:
					base = 138;
					break;
				case 157:
					base = 106;
					break;
				case 158:
					base = 196;
					break;
				case 159:
					base = 181;
					break;
				case 160:
					base = 215;
					break;
				case 161:
					base = 236;
					break;
				case 162:
					base = 0;
					break;
				case 163:
					base = 62;
					break;
				case 164:
					base = 36;
					break;
				case 165:
					base = 37;
					break;
				case 166:
					base = 147;
					break;
				case 167:
					base = 72;
					break;
				case 168:
					base = 51;
					break;
				case 169:
					base = 30;
					break;
				case 170:
					base = 12;
					break;
				case 171:
					base = 26;
					break;
				case 172:
					base = 161;
					break;
				case 173:
					base = 100;
					break;
				case 174:
					base = 64;
					break;
				case 175:
					base = 13;
					break;
				case 176:
					base = 194;
					break;
				case 177:
					base = 15;
					break;
				case 178:
					base = 35;
					break;
				case 179:
					base = 253;
					break;
				case 180:
					base = 252;
					break;
				case 181:
					base = 119;
					break;
				case 182:
					base = 220;
					break;
				case 183:
					base = 77;
					break;
				case 184:
					base = 68;
					break;
				case 185:
					base = 202;
					break;
				case 186:
					base = 203;
					break;
				case 187:
					base = 46;
					break;
				case 188:
					base = 54;
					break;
				case 189:
					base = 11;
					break;
				case 190:
					base = 86;
					break;
				case 191:
					base = 55;
					break;
				case 192:
					base = 136;
					break;
				case 193:
					base = 115;
					break;
				case 194:
					base = 183;
					break;
				case 195:
					base = 98;
					break;
				case 196:
					base = 45;
					break;
				case 197:
					base = 121;
					break;
				case 198:
					base = 109;
					break;
				case 199:
					base = 135;
					break;
				case 200:
					base = 179;
					break;
				case 201:
					base = 108;
					break;
				case 202:
					base = 41;
					break;
				case 203:
					base = 145;
					break;
				case 204:
					base = 34;
					break;
				case 205:
					base = 156;
					break;
				case 206:
					base = 163;
					break;
				case 207:
					base = 160;
					break;
				case 208:
					base = 131;
					break;
				case 209:
					base = 148;
					break;
				case 210:
					base = 242;
					break;
				case 211:
					base = 233;
					break;
				case 212:
					base = 18;
					break;
				case 213:
					base = 32;
					break;
				case 214:
					base = 143;
					break;
				case 215:
					base = 218;
					break;
				case 216:
					base = 171;
					break;
				case 217:
					base = 142;
					break;
				case 218:
					base = 79;
					break;
				case 219:
					base = 22;
					break;
				case 220:
					base = 80;
					break;
				case 221:
					base = 93;
					break;
				case 222:
					base = 246;
					break;
				case 223:
					base = 123;
					break;
				case 224:
					base = 223;
					break;
				case 225:
					base = 249;
					break;
				case 226:
					base = 217;
					break;
				case 227:
					base = 234;
					break;
				case 228:
					base = 176;
					break;
				case 229:
					base = 81;
					break;
				case 230:
					base = 144;
					break;
				case 231:
					base = 95;
					break;
				case 232:
					base = 9;
					break;
				case 233:
					base = 168;
					break;
				case 234:
					base = 49;
					break;
				case 235:
					base = 24;
					break;
				case 236:
					base = 228;
					break;
				case 237:
					base = 169;
					break;
				case 238:
					base = 221;
					break;
				case 239:
					base = 243;
					break;
				case 240:
					base = 237;
					break;
				case 241:
					base = 1;
					break;
				case 242:
					base = 16;
					break;
				case 243:
					base = 173;
					break;
				case 244:
					base = 2;
					break;
				case 245:
					base = 33;
					break;
				case 246:
					base = 248;
					break;
				case 247:
					base = 193;
					break;
				case 248:
					base = 199;
					break;
				case 249:
					base = 197;
					break;
				case 250:
					base = 239;
					break;
				case 251:
					base = 227;
					break;
				case 252:
					base = 162;
					break;
				case 253:
					base = 182;
					break;
				case 254:
					base = 224;
					break;
				default:
					base = 189;
					break;
			}
			int evenKey = (seed & 255) - base;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((seed & 65535) >>> 8) - base;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int count = 0; count < chars.length; ++count) {
				if (count % 2 == 0) {
					chars[count] = (char) (chars[count] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[count]) & 255;
				} else {
					chars[count] = (char) (chars[count] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[count]) & 255;
				}
			}
			decodedStrings[size] = new String(chars).intern();
		}

		return decodedStrings[size];
	}

	// Unpacks the string table and sets the default jump distance and key sleeps
	static {
		String[] strings = new String[2];
		Arrays.fill(strings, "");
		int stringCount = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '0';
		int offset = -1;

		while (packedLength > 0) {
			char[] chars = packed.substring(++offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
					case 0:
						key = 73;
						break;
					case 1:
						key = 17;
						break;
					case 2:
						key = 108;
						break;
					case 3:
						key = 13;
						break;
					case 4:
						key = 30;
						break;
					case 5:
						key = 114;
						break;
					default:
						key = 83;
						break;
				}
				chars[index] = (char) (chars[index] ^ (122 ^ key));
				index++;
			} while (index < chars.length);

			strings[stringCount++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			break;
		}

		encodedStrings = strings;
		decodedStrings = new String[2];
		jumpDistance = 36;
		minSleep = 10;
		maxSleep = 40;
	}
}
