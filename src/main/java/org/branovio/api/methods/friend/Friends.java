/*
 * Adds and removes friends-list entries in the game client by driving its widgets and chat input
 * dialog, and looks up entries by comparing normalized names. The add and delete methods open the
 * friends tab, switch to the friends view (checked through a config bit), click the add or delete
 * button and type the name into the dialog. Widget lookups are cached in static fields that every
 * caller shares, each with its own refresh window. The dialog markers, log messages and normalize
 * pattern come from decrypt, which reads a table that the static initializer fills; that table
 * must exist before any decrypt call, including the ones that set STRING_A and STRING_B.
 */
package org.branovio.api.methods.friend;

import java.util.Arrays;
import org.branovio.api.Client;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.dialogues.Dialogues;
import org.branovio.api.methods.input.Keyboard;
import org.branovio.api.methods.settings.PlayerSettings;
import org.branovio.api.methods.tabs.Tab;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.interactive.Player;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * The class that deals with anything that has to do with the friends list
 */
public class Friends {

    /**
	 * The parent id for the friends tab.
	 */
	static final int FRIENDS_TAB_PARENT = 432;

	/**
	 * The parent id for the add widget button
	 */
	static final int ADD_BUTTON_PARENT = 429;

	/** 
	 * The child id for the add widget button 
	 */	
	static final int ADD_BUTTON_CHILD = 14;

	/**
	 *  The child id for the delete widget button
	 */
	static final int DELETE_BUTTON_CHILD = 16;

	/**
	 *	The child of the friends parent
	 */
	static final int FRIENDS_TAB_CHILD = 1;

	/**
	 * Assigned in the static initializer from decrypt table slot 1; STRING_B comes from slot 9.
	 */
	static final String STRING_A;

	static final String STRING_B;

	/**
	 * The last time each cached widget was looked up
	 */
	private static long dialogTextLookupTime, addButtonLookupTime,
			deleteButtonLookupTime;

	/**
	 * The cached dialog text child widget
	 */
	private static WidgetChild cachedDialogTextChild = null;

	/**
	 * The cached add friend button child widget
	 */
	private static WidgetChild cachedAddButton = null;

	/**
	 * The cached delete friend button child widget
	 */
	private static WidgetChild cachedDeleteButton = null;

	/**
	 * A singleton reference to an instance of Friends.
	 */
	private static Friends instance;

	/**
	 * Every member is static, so an instance carries no state of its own.
	 */
	@Deprecated
	public Friends() {
	}

	/**
	 * Return the singleton instance of Friends.
	 *
	 * @return A blessed instance.
	 */
	public static Friends getFriendsInstance() {
		// Created on the first call; every later call returns that same object.
		if (instance == null)
			instance = new Friends();
		return instance;
	}

	/**
	 * Gets all friends in current friends list
	 *
	 * @return Array of Friend objects
	 */
	public static Friend[] getFriends() {
		// Returns the client's array as it is; haveFriend and getFriend both iterate over this
		// result.
		return Client.getFriends();
	}

	/**
	 * Swaps to the friends list if it is not already present
	 *
	 * @return true if the friends list is present
	 */
	public static boolean swapToFriends() {
		// Returns at once when the view is already showing, so no click or pause happens.
		if (isFriendsSelected())
			return true;
		// The switch button is child 1 of parent 432.
		WidgetChild goToFriendsButton = Widgets.getWidgetChild(FRIENDS_TAB_PARENT, FRIENDS_TAB_CHILD);
		// When the button is missing or hidden, nothing is clicked and the final check decides the
		// result.
		if (goToFriendsButton != null && goToFriendsButton.isVisible()) {
			if (goToFriendsButton.interact()) {
				// Pauses only after a successful click, giving the config value time to change
				// before it is read again.
				MethodProvider.sleep(600, 900);
			}
		}

		// The result comes from the config after the attempt, not from the return value of
		// interact.
		return isFriendsSelected();
	}

	/**
	 * Determines whether the friends list is present
	 *
	 * @return true if the friends list is present
	 */
	public static boolean isFriendsSelected() {
		// Tests bit 30 (1073741824 is 1 << 30) of config 1055; a clear bit means the friends view
		// is showing, and a set bit returns false.
		return (PlayerSettings.getConfig(1055) & 1073741824) == 0;
	}

	/**
	 * Determines whether the current friend list has the specified friend
	 *
	 * @param playerName The name of the player to search for
	 * @return True if the list has the player, false otherwise
	 */
	public static boolean haveFriend(String playerName) {
		// Null entries are skipped; each other entry matches on its main name or, when present,
		// its other name.
		for (Friend friend : getFriends()) {
			// Both sides are normalized and compared ignoring case, so a query of "  Bob " matches
			// an entry named "bob" once trim removes the spaces.
			if (friend != null &&
					(normalize(friend.getName()).equalsIgnoreCase(normalize(playerName)) ||
							(friend.getOtherName() != null && normalize(friend.getOtherName()).equalsIgnoreCase(normalize(playerName))))
			) return true;
		}
		// Also returned when the list is empty.
		return false;
	}

	/**
	 * Gets the friend from a username that is specified
	 *
	 * @param playerName The name of the friend to search for
	 * @return The {@link Friend} with the given name, if present
	 */
	public static Friend getFriend(String playerName) {
		// The query is normalized once here instead of on every iteration.
		playerName = normalize(playerName);
		for (Friend friend : getFriends()) {
			String normalizedName = normalize(friend.getName());
			// normalizedName is reused to hold the other name; when getOtherName returns null, the
			// && stops before normalize is called.
			if (normalizedName.equalsIgnoreCase(playerName) ||
					((normalizedName = friend.getOtherName()) != null && normalize(normalizedName).equalsIgnoreCase(playerName))) {
				return friend;
			}
		}
		// null means no match; deleteFriend(String) treats it as nothing to delete.
		return null;
	}

	/**
	 * Adds a name to the friend list
	 *
	 * @param playerName The name of the player to add
	 * @return true if successful
	 */
	public static boolean addFriend(String playerName) {
		final String name = normalize(playerName);
		// An existing entry counts as success, so no widgets are touched.
		if (haveFriend(name)) return true;

		// Opens the tab and pauses briefly before swapToFriends checks the view.
		if (!Tabs.isOpen(Tab.FRIENDS)) {
			Tabs.open(Tab.FRIENDS);
			MethodProvider.sleep(200, 500);
		}

		// Logs a decoded message and gives up when the friends view cannot be shown.
		if (!swapToFriends()) {
			MethodProvider.logError(decrypt(-29081, -13573));
			return false;
		}

		WidgetChild dialogText = getDialogTextChild();
		// Reuses an input dialog only when it is visible and its text holds the marker from slot
		// 0; otherwise the add button must open one.
		if (dialogText == null || !dialogText.isVisible() ||
				!dialogText.getText().contains(decrypt(-29086, -598))) {
			// The second getAddButton call within 1200 ms returns the same cached widget as the
			// first.
			if (getAddButton() == null || !getAddButton().interact()) {
				MethodProvider.logError(decrypt(-29082, -9828));
				return false;
			}

			// Waits up to 3000 ms; the lambda calls getDialogTextChild, whose 600 ms window lets a
			// newly opened dialog be picked up while waiting.
			MethodProvider.sleepUntil(() -> getDialogTextChild() != null && getDialogTextChild().isVisible(), 3000);
			dialogText = getDialogTextChild();
		}

		// Types only when the dialog text holds the slot 2 marker; if it is absent, the method
		// falls through to the final list check.
		if (dialogText != null && dialogText.getText().contains(decrypt(-29088, 2403))) {
			Keyboard.type(name, true);
			// Waits up to 3000 ms for the entry to appear in the client's list.
			MethodProvider.sleepUntil(() -> haveFriend(playerName), 3000);
		}
		// Re-checks the list, so true means the entry is really present, not just that typing
		// happened.
		return haveFriend(playerName);
	}

	/**
	 * Adds a player to the friend list
	 *
	 * @param player The player to add
	 * @return true if successful
	 */
	public static boolean addFriend(Player player) {
		// Passes the player's name on to addFriend(String), which normalizes it again.
		return addFriend(normalize(player.getName()));
	}

	/**
	 * Deletes a friend from the friends list
	 *
	 * @param friend The friend to delete
	 * @return True if the friend was deleted
	 */
	public static boolean deleteFriend(Friend friend) {
		final String name = normalize(friend.getName());
		// A name that is not on the list needs no deletion, so this counts as success.
		if (!haveFriend(name))
			return true;

		// Opens the tab and returns false without waiting; the caller has to call again once the
		// tab is open.
		if (!Tabs.isOpen(Tab.FRIENDS)) {
			Tabs.open(Tab.FRIENDS);
			return false;
		}

		// Logs a decoded message when the friends view cannot be shown.
		if (!swapToFriends()) {
			MethodProvider.logError(decrypt(-29083, -14021));
			return false;
		}

		WidgetChild widgetChild = getDialogTextChild();
		// The dialog must be visible and hold the slot 6 marker, and the next line also requires
		// the slot 8 marker.
		if (widgetChild != null && widgetChild.isVisible() && widgetChild.getText().contains(decrypt(-29087, -7112))) {
			if (widgetChild.getText().contains(decrypt(-29078, 16577))) {
				// Returns true right after typing, without waiting for the entry to leave the list
				// as addFriend does.
				Keyboard.type(name, true);
				return true;
			}
		} else if (getDeleteButton() != null) {
			getDeleteButton().interact();
		}

		return false;
	}

	/**
	 * Deletes a friend from the friends list
	 *
	 * @param playerName The name of the friend to delete
	 * @return True if the friend was successfully deleted
	 */
	public static boolean deleteFriend(String playerName) {
		// getFriend normalizes the name again; a name with no entry yields false without touching
		// any widget.
		Friend friend = getFriend(normalize(playerName));
		return friend != null && deleteFriend(friend);
	}

	/**
	 * Gets the chatbox dialog text widget, refreshing the cached one when it is missing or stale
	 *
	 * @return The {@link WidgetChild} which contains the dialog text
	 */
	protected static WidgetChild getDialogTextChild() {
		// Refreshes when nothing is cached or the last lookup is more than 600 ms old; lookup
		// times start at 0, so the first call always looks up.
		if (cachedDialogTextChild == null || System.currentTimeMillis() - dialogTextLookupTime > 600) {
			cachedDialogTextChild = Widgets.getWidgetChild(Dialogues.DIALOGUE_GROUP, Dialogues.INPUT_CHILD);
			dialogTextLookupTime = System.currentTimeMillis();
		}
		return cachedDialogTextChild;
	}

	/**
	 * Gets the child add friend widget
	 *
	 * @return The {@link WidgetChild} which contains the friends add button
	 */
	protected static WidgetChild getAddButton() {
		// Uses a 1200 ms window, twice the dialog's.
		if (cachedAddButton == null || System.currentTimeMillis() - addButtonLookupTime > 1200L) {
			cachedAddButton = Widgets.getWidgetChild(ADD_BUTTON_PARENT, ADD_BUTTON_CHILD);
			addButtonLookupTime = System.currentTimeMillis();
		}
		return cachedAddButton;
	}

	/**
	 * Gets the child delete friend widget
	 *
	 * @return The {@link WidgetChild} which contains the friends delete button
	 */
	protected static WidgetChild getDeleteButton() {
		if (cachedDeleteButton == null || System.currentTimeMillis() - deleteButtonLookupTime > 1200L) {
			// The delete button shares the add button's parent 429 but is child 16.
			cachedDeleteButton = Widgets.getWidgetChild(ADD_BUTTON_PARENT, DELETE_BUTTON_CHILD);
			deleteButtonLookupTime = System.currentTimeMillis();
		}
		return cachedDeleteButton;
	}

	/**
	 * Normalizes the name
	 *
	 * @param str The name to normalize
	 * @return An updated name
	 */
	private static String normalize(String str) {
		// Trims, then replaces every match of the decoded regex with a single space; a null
		// argument throws NullPointerException at trim.
		return str.trim().replaceAll(decrypt(-29084, -17586), " ");
	}

	/* The encoded string table. */
	private static final String[] encryptedStrings;

	/* Caches the decrypted strings. */
	private static final String[] decryptedStrings;
	/**
	 * Turns a table entry into text, keyed by both arguments, and caches each result so later
	 * calls with the same first argument return the stored string.
	 */
	private static String decrypt(int encryptedVal, int encryptedVal2) {
		// The low 16 bits of the first argument XOR 36450 give the slot; for example, -29081 has
		// low bits 36455 (0x8E67), and 0x8E67 ^ 0x8E62 = 5.
		int i = (encryptedVal ^ 36450) & 65535;
		String result = decryptedStrings[i];
		// Decodes only on the first request for a slot; after that the cached string is returned.
		if (result == null) {
			char[] charArray = encryptedStrings[i].toCharArray();
			// The first character of the entry seeds the key.
			int firstChar = charArray.length == 0 ? 0 : charArray[0];
			// Maps the low 8 bits of the seed through a fixed byte substitution; 255 has no case
			// and takes the default value 137.
			switch (firstChar & 255) {
				case 0:
					firstChar = 68;
					break;
				case 1:
					firstChar = 151;
					break;
				case 2:
					firstChar = 135;
					break;
				case 3:
					firstChar = 55;
					break;
				case 4:
					firstChar = 50;
					break;
				case 5:
					firstChar = 133;
					break;
				case 6:
					firstChar = 174;
					break;
				case 7:
					firstChar = 180;
					break;
				case 8:
					firstChar = 166;
					break;
				case 9:
					firstChar = 210;
					break;
				case 10:
					firstChar = 57;
					break;
				case 11:
					firstChar = 132;
					break;
				case 12:
					firstChar = 141;
					break;
				case 13:
					firstChar = 202;
					break;
				case 14:
					firstChar = 175;
					break;
				case 15:
					firstChar = 40;
					break;
				case 16:
					firstChar = 76;
					break;
				case 17:
					firstChar = 203;
					break;
				case 18:
					firstChar = 242;
					break;
				case 19:
					firstChar = 9;
					break;
				case 20:
					firstChar = 251;
					break;
				case 21:
					firstChar = 73;
					break;
				case 22:
					firstChar = 227;
					break;
				case 23:
					firstChar = 224;
					break;
				case 24:
					firstChar = 236;
					break;
				case 25:
					firstChar = 117;
					break;
				case 26:
					firstChar = 181;
					break;
				case 27:
					firstChar = 25;
					break;
				case 28:
					firstChar = 199;
					break;
				case 29:
					firstChar = 52;
					break;
				case 30:
					firstChar = 248;
					break;
				case 31:
					firstChar = 217;
					break;
				case 32:
					firstChar = 18;
					break;
				case 33:
					firstChar = 167;
					break;
				case 34:
					firstChar = 74;
					break;
				case 35:
					firstChar = 231;
					break;
				case 36:
					firstChar = 108;
					break;
				case 37:
					firstChar = 127;
					break;
				case 38:
					firstChar = 28;
					break;
				case 39:
					firstChar = 254;
					break;
				case 40:
					firstChar = 159;
					break;
				case 41:
					firstChar = 100;
					break;
				case 42:
					firstChar = 67;
					break;
				case 43:
					firstChar = 116;
					break;
				case 44:
					firstChar = 118;
					break;
				case 45:
					firstChar = 110;
					break;
				case 46:
					firstChar = 46;
					break;
				case 47:
					firstChar = 158;
					break;
				case 48:
					firstChar = 36;
					break;
				case 49:
					firstChar = 168;
					break;
				case 50:
					firstChar = 221;
					break;
				case 51:
					firstChar = 237;
					break;
				case 52:
					firstChar = 232;
					break;
				case 53:
					firstChar = 81;
					break;
				case 54:
					firstChar = 38;
					break;
				case 55:
					firstChar = 27;
					break;
				case 56:
					firstChar = 138;
					break;
				case 57:
					firstChar = 226;
					break;
				case 58:
					firstChar = 94;
					break;
				case 59:
					firstChar = 23;
					break;
				case 60:
					firstChar = 44;
					break;
				case 61:
					firstChar = 83;
					break;
				case 62:
					firstChar = 147;
					break;
				case 63:
					firstChar = 196;
					break;
				case 64:
					firstChar = 246;
					break;
				case 65:
					firstChar = 198;
					break;
				case 66:
					firstChar = 84;
					break;
				case 67:
					firstChar = 70;
					break;
				case 68:
					firstChar = 41;
					break;
				case 69:
					firstChar = 86;
					break;
				case 70:
					firstChar = 115;
					break;
				case 71:
					firstChar = 29;
					break;
				case 72:
					firstChar = 169;
					break;
				case 73:
					firstChar = 87;
					break;
				case 74:
					firstChar = 77;
					break;
				case 75:
					firstChar = 140;
					break;
				case 76:
					firstChar = 156;
					break;
				case 77:
					firstChar = 163;
					break;
				case 78:
					firstChar = 234;
					break;
				case 79:
					firstChar = 112;
					break;
				case 80:
					firstChar = 78;
					break;
				case 81:
					firstChar = 126;
					break;
				case 82:
					firstChar = 228;
					break;
				case 83:
					firstChar = 48;
					break;
				case 84:
					firstChar = 206;
					break;
				case 85:
					firstChar = 139;
					break;
				case 86:
					firstChar = 172;
					break;
				case 87:
					firstChar = 219;
					break;
				case 88:
					firstChar = 13;
					break;
				case 89:
					firstChar = 88;
					break;
				case 90:
					firstChar = 243;
					break;
				case 91:
					firstChar = 91;
					break;
				case 92:
					firstChar = 61;
					break;
				case 93:
					firstChar = 188;
					break;
				case 94:
					firstChar = 178;
					break;
				case 95:
					firstChar = 79;
					break;
				case 96:
					firstChar = 107;
					break;
				case 97:
					firstChar = 223;
					break;
				case 98:
					firstChar = 82;
					break;
				case 99:
					firstChar = 128;
					break;
				case 100:
					firstChar = 8;
					break;
				case 101:
					firstChar = 212;
					break;
				case 102:
					firstChar = 145;
					break;
				case 103:
					firstChar = 241;
					break;
				case 104:
					firstChar = 213;
					break;
				case 105:
					firstChar = 12;
					break;
				case 106:
					firstChar = 6;
					break;
				case 107:
					firstChar = 124;
					break;
				case 108:
					firstChar = 235;
					break;
				case 109:
					firstChar = 22;
					break;
				case 110:
					firstChar = 1;
					break;
				case 111:
					firstChar = 161;
					break;
				case 112:
					firstChar = 142;
					break;
				case 113:
					firstChar = 222;
					break;
				case 114:
					firstChar = 191;
					break;
				case 115:
					firstChar = 53;
					break;
				case 116:
					firstChar = 238;
					break;
				case 117:
					firstChar = 208;
					break;
				case 118:
					firstChar = 130;
					break;
				case 119:
					firstChar = 123;
					break;
				case 120:
					firstChar = 157;
					break;
				case 121:
					firstChar = 120;
					break;
				case 122:
					firstChar = 95;
					break;
				case 123:
					firstChar = 155;
					break;
				case 124:
					firstChar = 98;
					break;
				case 125:
					firstChar = 125;
					break;
				case 126:
					firstChar = 80;
					break;
				case 127:
					firstChar = 54;
					break;
				case 128:
					firstChar = 104;
					break;
				case 129:
					firstChar = 233;
					break;
				case 130:
					firstChar = 215;
					break;
				case 131:
					firstChar = 34;
					break;
				case 132:
					firstChar = 122;
					break;
				case 133:
					firstChar = 184;
					break;
				case 134:
					firstChar = 153;
					break;
				case 135:
					firstChar = 114;
					break;
				case 136:
					firstChar = 176;
					break;
				case 137:
					firstChar = 17;
					break;
				case 138:
					firstChar = 121;
					break;
				case 139:
					firstChar = 15;
					break;
				case 140:
					firstChar = 193;
					break;
				case 141:
					firstChar = 255;
					break;
				case 142:
					firstChar = 102;
					break;
				case 143:
					firstChar = 154;
					break;
				case 144:
					firstChar = 253;
					break;
				case 145:
					firstChar = 3;
					break;
				case 146:
					firstChar = 146;
					break;
				case 147:
					firstChar = 101;
					break;
				case 148:
					firstChar = 30;
					break;
				case 149:
					firstChar = 230;
					break;
				case 150:
					firstChar = 89;
					break;
				case 151:
					firstChar = 31;
					break;
				case 152:
					firstChar = 119;
					break;
				case 153:
					firstChar = 225;
					break;
				case 154:
					firstChar = 149;
					break;
				case 155:
					firstChar = 99;
					break;
				case 156:
					firstChar = 85;
					break;
				case 157:
					firstChar = 62;
					break;
				case 158:
					firstChar = 49;
					break;
				case 159:
					firstChar = 93;
					break;
				case 160:
					firstChar = 250;
					break;
				case 161:
					firstChar = 111;
					break;
				case 162:
					firstChar = 144;
					break;
				case 163:
					firstChar = 197;
					break;
				case 164:
					firstChar = 240;
					break;
				case 165:
					firstChar = 214;
					break;
				case 166:
					firstChar = 10;
					break;
				case 167:
					firstChar = 24;
					break;
				case 168:
					firstChar = 229;
					break;
				case 169:
					firstChar = 63;
					break;
				case 170:
					firstChar = 39;
					break;
				case 171:
					firstChar = 4;
					break;
				case 172:
					firstChar = 186;
					break;
				case 173:
					firstChar = 220;
					break;
				case 174:
					firstChar = 190;
					break;
				case 175:
					firstChar = 32;
					break;
				case 176:
					firstChar = 97;
					break;
				case 177:
					firstChar = 14;
					break;
				case 178:
					firstChar = 16;
					break;
				case 179:
					firstChar = 105;
					break;
				case 180:
					firstChar = 90;
					break;
				case 181:
					firstChar = 244;
					break;
				case 182:
					firstChar = 109;
					break;
				case 183:
					firstChar = 247;
					break;
				case 184:
					firstChar = 170;
					break;
				case 185:
					firstChar = 92;
					break;
				case 186:
					firstChar = 192;
					break;
				case 187:
					firstChar = 19;
					break;
				case 188:
					firstChar = 129;
					break;
				case 189:
					firstChar = 69;
					break;
				case 190:
					firstChar = 21;
					break;
				case 191:
					firstChar = 58;
					break;
				case 192:
					firstChar = 179;
					break;
				case 193:
					firstChar = 11;
					break;
				case 194:
					firstChar = 194;
					break;
				case 195:
					firstChar = 218;
					break;
				case 196:
					firstChar = 136;
					break;
				case 197:
					firstChar = 59;
					break;
				case 198:
					firstChar = 211;
					break;
				case 199:
					firstChar = 148;
					break;
				case 200:
					firstChar = 43;
					break;
				case 201:
					firstChar = 165;
					break;
				case 202:
					firstChar = 185;
					break;
				case 203:
					firstChar = 26;
					break;
				case 204:
					firstChar = 2;
					break;
				case 205:
					firstChar = 204;
					break;
				case 206:
					firstChar = 201;
					break;
				case 207:
					firstChar = 72;
					break;
				case 208:
					firstChar = 200;
					break;
				case 209:
					firstChar = 164;
					break;
				case 210:
					firstChar = 103;
					break;
				case 211:
					firstChar = 131;
					break;
				case 212:
					firstChar = 239;
					break;
				case 213:
					firstChar = 65;
					break;
				case 214:
					firstChar = 162;
					break;
				case 215:
					firstChar = 45;
					break;
				case 216:
					firstChar = 7;
					break;
				case 217:
					firstChar = 60;
					break;
				case 218:
					firstChar = 209;
					break;
				case 219:
					firstChar = 35;
					break;
				case 220:
					firstChar = 56;
					break;
				case 221:
					firstChar = 75;
					break;
				case 222:
					firstChar = 113;
					break;
				case 223:
					firstChar = 106;
					break;
				case 224:
					firstChar = 47;
					break;
				case 225:
					firstChar = 143;
					break;
				case 226:
					firstChar = 20;
					break;
				case 227:
					firstChar = 134;
					break;
				case 228:
					firstChar = 150;
					break;
				case 229:
					firstChar = 33;
					break;
				case 230:
					firstChar = 171;
					break;
				case 231:
					firstChar = 249;
					break;
				case 232:
					firstChar = 37;
					break;
				case 233:
					firstChar = 195;
					break;
				case 234:
					firstChar = 5;
					break;
				case 235:
					firstChar = 51;
					break;
				case 236:
					firstChar = 0;
					break;
				case 237:
					firstChar = 216;
					break;
				case 238:
					firstChar = 252;
					break;
				case 239:
					firstChar = 96;
					break;
				case 240:
					firstChar = 152;
					break;
				case 241:
					firstChar = 177;
					break;
				case 242:
					firstChar = 207;
					break;
				case 243:
					firstChar = 71;
					break;
				case 244:
					firstChar = 245;
					break;
				case 245:
					firstChar = 183;
					break;
				case 246:
					firstChar = 182;
					break;
				case 247:
					firstChar = 160;
					break;
				case 248:
					firstChar = 205;
					break;
				case 249:
					firstChar = 42;
					break;
				case 250:
					firstChar = 189;
					break;
				case 251:
					firstChar = 64;
					break;
				case 252:
					firstChar = 173;
					break;
				case 253:
					firstChar = 66;
					break;
				case 254:
					firstChar = 187;
					break;
				default:
					firstChar = 137;
					break;
			}
			int j = firstChar;
			// Both keys are a byte of the second argument minus the seed, wrapped into 0..255;
			// with 16147 (0x3F13) and a seed of 68, k = 19 - 68 + 256 = 207 and l = 63 - 68 + 256
			// = 251.
			int k = (encryptedVal2 & 255) - j;
			if (k < 0) k += 256;
			int l = ((encryptedVal2 & 65535) >>> 8) - j;
			if (l < 0) l += 256;
			// Even positions use k and odd positions use l; after each XOR the key is rotated
			// right by 3 within 8 bits and mixed with the decoded character, so decoding must run
			// left to right.
			for (int i1 = 0; i1 < charArray.length; i1++) {
				if (i1 % 2 == 0) {
					charArray[i1] = (char) (charArray[i1] ^ k);
					k = ((k >>> 3 | k << 5) ^ charArray[i1]) & 255;
				} else {
					charArray[i1] = (char) (charArray[i1] ^ l);
					l = ((l >>> 3 | l << 5) ^ charArray[i1]) & 255;
				}
			}
			// Interned and stored, so repeat calls return the same String object.
			result = new String(charArray).intern();
			decryptedStrings[i] = result;
		}
		return result;
	}

	static {
		// Decodes the length-prefixed segments of two data strings into the string table
		String[] decoded = new String[10];
		// Holds the next free slot in the 10-entry decoded array.
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// The first segment's length comes from '#' (35); every later length is read from the
		// character just before its segment.
		int segmentLength = '#';
		int key = 21;
		boolean secondPass = false;
		int offset = -1;
		Arrays.fill(decoded, "");
		while (dataLength > 0) {
			// Steps past the length character; starting at -1 makes the first segment begin at
			// index 0.
			offset++;
			char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				// The mask cycles through seven values by position within the segment.
				switch (index % 7) {
					case 0:
						mask = 87;
						break;
					case 1:
						mask = 119;
						break;
					case 2:
						mask = 17;
						break;
					case 3:
						mask = 40;
						break;
					case 4:
						mask = 62;
						break;
					case 5:
						mask = 19;
						break;
					default:
						mask = 41;
						break;
				}
				// Each character is XORed with key ^ mask; at index 0 of the first pass that is 21
				// ^ 87 = 66.
				chars[index] = (char) (chars[index] ^ (key ^ mask));
			} while (++index < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += segmentLength;
			// More data remains, so the next segment's length is read at the current offset.
			if (offset < dataLength) {
				segmentLength = data.charAt(offset);
				continue;
			}
			// Both data strings are done, so the loop ends.
			if (secondPass)
				break;
			// Switches to the second data string with its own first length '(' (40) and key 51.
			data = "";
			dataLength = data.length();
			segmentLength = '(';
			offset = -1;
			key = 51;
			secondPass = true;
		}
		// Both arrays must be assigned before the decrypt calls below; otherwise decrypt would
		// read null arrays.
		encryptedStrings = decoded;
		decryptedStrings = new String[10];
		STRING_A = decrypt(-29085, 16147);
		STRING_B = decrypt(-29077, 15270);
		// Zero lookup times make the first call to each widget getter refresh its cache.
		dialogTextLookupTime = 0L;
		addButtonLookupTime = 0L;
		deleteButtonLookupTime = 0L;
		cachedDialogTextChild = null;
		cachedAddButton = null;
		cachedDeleteButton = null;
	}
}
