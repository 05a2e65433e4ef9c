/*
 * Automates a widget group that lists up to ten item slots alongside quantity buttons. Each make
 * overload turns its argument into an item filter and calls make(Filter, int). That method checks
 * isOpen, then setSelectedQuantity, and only then searches the slots, so a failed quantity step
 * stops before any item is clicked or typed. A slot is chosen by typing its key hint text when one
 * is shown, or by clicking it otherwise. All widget lookups share the static group and child
 * constants, and the text markers come from decrypt, which caches each decoded entry in a static
 * array built once by the static initializer.
 */
package org.branovio.api.methods.widget.helpers;

import java.util.Arrays;

import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.dialogues.Dialogues;
import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.input.Keyboard;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.items.Item;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * Methods for interacting with the item processing interface
 *
 */
public class ItemProcessing {

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private ItemProcessing() {

    }

    /**
     * Makes all items that match the name specified
     *
     * @param itemName the name of the item to make
     * @return true if the make all stage was successfully passed, false otherwise
     */
    public static boolean makeAll(String itemName) {
        // Passing -1 selects the all button in setSelectedQuantity; getSelectedQuantity also
        // reports -1 when the all marker is shown.
        return make(itemName, -1);
    }

    /**
     * Makes all items that match the id specified
     *
     * @param id the id of the item to make
     * @return true if the make all stage was successfully passed, false otherwise
     */
    public static boolean makeAll(int id) {
        // Delegates through make(int, int), so the match is an exact id comparison on each slot's
        // item.
        return make(id, -1);
    }

    /**
     * Makes all items that match the provided item
     *
     * @param item the item to make all
     *
     * @return true if the make all stage was successfully passed, false otherwise
     * @see #make(Item, int)
     */
    public static boolean makeAll(Item item) {
        // Only the id of the given item is used, so its amount and name play no part; a null item
        // throws NullPointerException at getID before the interface is checked.
        return make(item.getID(), -1);
    }

    /**
     * Makes all items that match the provided filter
     *
     * @param filter the filter to pass items by
     *
     * @return true if the make all stage was successfully passed, false otherwise
     */
    public static boolean makeAll(Filter<Item> filter) {
        // The filter sees Item objects built from slot item ids with an amount of 1, so it should
        // only test data that follows from the id.
        return make(filter, -1);
    }

    /**
     * Makes the item with the specified name
     *
     * @param itemName the name of the item to make
     * @param quantity the quantity to make
     * @return true if the item was selected for making
     * @see #setSelectedQuantity(int)
     */
    public static boolean make(String itemName, int quantity) {
        // The name comparison ignores case; itemName is the receiver of equalsIgnoreCase, so a
        // null name throws once the first slot item is tested.
        return make(item -> itemName.equalsIgnoreCase(item.getName()), quantity);
    }

    /**
     * Makes the item with the specified id
     *
     * @param id the id of the item to make
     * @param quantity the quantity to make
     * @return true if the item was selected for making
     * @see #setSelectedQuantity(int)
     */
    public static boolean make(int id, int quantity) {
        // Exact id match; the lambda captures id, so every slot item is compared against the same
        // value.
        return make(item -> item.getID() == id, quantity);
    }

    /**
     * Makes the item that passes the input filter
     *
     * @param filter the filter to call on all items
     * @param quantity the quantity to make
     * @return true if the item was selected for making
     * @see #setSelectedQuantity(int)
     */
    public static boolean make(Filter<Item> filter, int quantity) {
        // Short-circuits left to right: when the interface is closed the quantity is never
        // touched, and when the quantity cannot be set no slot is searched or clicked.
        if (!isOpen() || !setSelectedQuantity(quantity)) {
            return false;
        }

        // The first slot, in list order, that holds any matching item wins; later matches are
        // ignored.
        WidgetChild child = findMatchingChild(filter);
        // A hidden slot is treated like no match, so the method returns false rather than clicking
        // something not shown.
        if (child == null || !child.isVisible()) {
            return false;
        }

        // The slot's offset from the first list child becomes the key hint index, e.g. slot child
        // 16 minus 14 gives index 2.
        int listIndex = child.getID() - ITEM_LIST_START;
        // An empty hint means the hint widget is missing or hidden, which selects the click path
        // below.
        String keyHint = getKeyHint(listIndex);

        /* No key text for this item, so it is clicked instead of typed */
        if (keyHint.isEmpty()) {
            // The click result is returned directly; nothing waits for the interface to react.
            return child.interact();
        }

        // Typing the hint returns true without confirming that the interface accepted it.
        Keyboard.type(keyHint);
        return true;
    }

    /**
     * Reads the child at the given index under OPEN_CHILD; a missing or hidden child gives an
     * empty string so make falls back to clicking. When the visible text matches one decrypt
     * entry, ignoring case, a single space is typed in its place; any other text is returned as it
     * stands.
     */
    private static String getKeyHint(int index) {
        WidgetChild widgetChild = Widgets.getWidgetChild(WIDGET_GROUP, OPEN_CHILD, index);
        return (widgetChild != null && widgetChild.isVisible())
                ? (widgetChild.getText().equalsIgnoreCase(decrypt(6697,-29771)) ? " " : widgetChild.getText())
                : "";
    }

    /**
     * Scans the ten slot children in order and returns the outer slot, not the inner child that
     * held the matching item, because make needs the slot's own id to work out the key hint index.
     * Returns null when no slot holds a matching item.
     */
    private static WidgetChild findMatchingChild(Filter<Item> filter) {
        // Covers child ids 14 through 23 inclusive, ten slots in all.
        for (int i = ITEM_LIST_START; i < ITEM_LIST_START + 10; i++) {
            WidgetChild widgetChild = Widgets.getWidgetChild(WIDGET_GROUP, i);
            // Absent slots are skipped so a short list still gets searched past the gaps.
            if (widgetChild == null) {
                continue;
            }

            // Each slot may hold several inner children; any one of them matching selects the
            // whole slot.
            for (WidgetChild child : widgetChild.getChildren()) {
                // An item id of zero or less marks an empty inner child and is never offered to
                // the filter.
                if (child != null && child.getItemId() > 0) {
                    // The amount is fixed at 1, so only the id carries real information into the
                    // filter.
                    Item item = new Item(child.getItemId(), 1);
                    if (filter.match(item)) {
                        return widgetChild;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Makes the specified item.
     *
     * @param item The item to make.
     * @param quantity The quantity to make.
     * @return True or false depending on success.
     */
    public static boolean make(Item item, int quantity) {
        // Delegates by id, so two Item objects with the same id but different amounts select the
        // same slot.
        return make(item.getID(), quantity);
    }

    /**
     * Gets the currently selected quantity
     *
     * @return the quantity selected or 0 if not found
     */
    public static int getSelectedQuantity() {
        // A closed interface reports 0, the same value used when no selection marker is found.
        if (!isOpen()) {
            return 0;
        }

        // Scans children 7 through 12 inclusive, the quantity 1, 5, set-quantity, input and all
        // children plus child 9, which has no named constant.
        for (int i = QUANTITY_1_CHILD; i <= QUANTITY_ALL_CHILD; i++) {
            // Passing true means only a child whose text contains the selection marker counts, so
            // unselected buttons read as 0.
            int selected = parseQuantityFrom(Widgets.getWidgetChild(WIDGET_GROUP, i), true);
            // The first nonzero reading wins, and -1 for all counts as nonzero, so it is returned
            // as soon as it is found.
            if (selected != 0) {
                return selected;
            }
        }

        return 0;
    }

    /**
     * Looks at the inner children in order and uses only the first one with usable text: with
     * requireMarker that text must contain one decrypt entry, without it any non-empty text
     * qualifies. Text containing a second entry yields -1, otherwise the third entry is removed as
     * a regular expression and the rest is parsed. Returns 0 when the child is null or nothing
     * qualifies.
     */
    private static int parseQuantityFrom(WidgetChild child, boolean requireMarker) {
        if (child == null) {
            return 0;
        }

        for (WidgetChild c : child.getChildren()) {
            // Children without text are skipped rather than parsed, so icons or blanks never reach
            // parseInt.
            if (c == null || c.getText() == null) {
                continue;
            }

            if (requireMarker) {
                // The marker test is what separates the selected button from the others in
                // getSelectedQuantity.
                if (!c.getText().contains(decrypt(6699,-20510))) {
                    continue;
                }
            } else if (c.getText().isEmpty()) {
                continue;
            }

            // This check comes before parsing, so text marking the all option gives -1 instead of
            // a NumberFormatException.
            if (c.getText().contains(decrypt(6698,19477))) {
                return -1;
            }

            // The decrypt entry is used as a regex for replaceAll; if what is left is, say, "28"
            // the result is 28, and if it is not a plain integer Integer.parseInt throws
            // NumberFormatException.
            return Integer.parseInt(c.getText().replaceAll(decrypt(6696,4987), ""));
        }

        return 0;
    }

    /**
     * Sets the selected quantity to the specified number.
     *
     * @param quantity The quantity to set it too.
     *
     *                 1, 5 and -1 (all) use their buttons,
     *                 any other value is entered as X.
     *
     * @return True if successfully set.
     */
    public static boolean setSelectedQuantity(int quantity) {
        // Skips all clicks when the reading already matches; because a missing selection reads as
        // 0, a request for 0 returns true at once whenever nothing is found, including when the
        // interface is closed.
        if (getSelectedQuantity() == quantity) {
            return true;
        }

        // Every value other than 1, 5 and -1, such as 14 or 0, goes through the typed-input path.
        if (quantity != 1 && quantity != 5 && quantity != -1) {
            return setQuantityByInput(quantity);
        }

        WidgetChild child = null;
        // Only the three button values reach this switch, so one of the cases always assigns
        // child.
        switch (quantity) {
            case -1:
                child = Widgets.getWidgetChild(
                        WIDGET_GROUP,
                        QUANTITY_ALL_CHILD
                );
                break;

            case 1:
                child = Widgets.getWidgetChild(WIDGET_GROUP, QUANTITY_1_CHILD);
                break;

            case 5:
                child = Widgets.getWidgetChild(WIDGET_GROUP, QUANTITY_5_CHILD);
                break;
        }

        // A missing button widget fails without clicking anything.
        if (child == null) {
            return false;
        }

        // The click comes before the wait, and && skips the wait entirely when the click fails.
        boolean clicked = child.interact();
        // Success is decided by reading the quantity back through getSelectedQuantity, checked
        // with a 5000 limit, not by the click alone.
        return clicked && MethodProvider.sleepUntil(
                () -> getSelectedQuantity() == quantity,
                5000
        );
    }

    /**
     * Sets a custom quantity in one of two ways: if the set-quantity button already shows the
     * wanted number it is clicked, otherwise the input child is clicked, the method waits for
     * Dialogues.canEnterInput, pauses, then types the digits. Both ways end by reading the
     * quantity back.
     */
    private static boolean setQuantityByInput(int quantity) {
        // setSelectedQuantity is public and can reach this method without make's isOpen check, so
        // the check is repeated here.
        if (!isOpen()) {
            return false;
        }

        WidgetChild setQuantityChild = Widgets.getWidgetChild(WIDGET_GROUP, SET_QUANTITY_CHILD);
        // Read without the marker, so the number the button shows counts even when that button is
        // not the current selection; e.g. if it shows 14 and 14 is wanted, it is clicked instead
        // of typed.
        int selectedQuantity = parseQuantityFrom(setQuantityChild, false);
        // parseQuantityFrom returns 0 for a null child, so the null test is what stops a request
        // for 0 from calling interact on a missing widget.
        if (setQuantityChild != null && selectedQuantity == quantity) {
            boolean clicked = setQuantityChild.interact();
            return clicked && MethodProvider.sleepUntil(
                    () -> getSelectedQuantity() == quantity,
                    5000
            );
        }

        // The input child is used when the set-quantity button shows a different number or is
        // missing.
        WidgetChild child = Widgets.getWidgetChild(
                WIDGET_GROUP,
                INPUT_CHILD
        );

        // Without the input widget nothing can be typed, so the method fails here.
        if (child == null) {
            return false;
        }

        boolean clicked = child.interact();
        // The digits are typed only after the input prompt is reported ready; a failed click or a
        // prompt that never appears returns false before any typing.
        if (!clicked || !MethodProvider.sleepUntil(
                Dialogues::canEnterInput,
                5000
        )) {
            return false;
        }

        // A randomised pause from Calculations.nextGaussianRandom separates the prompt appearing
        // from typing; the int cast drops any fractional part.
        MethodProvider.sleep(
                (int) Calculations.nextGaussianRandom(500, 300)
        );
        // String concatenation gives the decimal digits, e.g. 14 becomes "14"; a negative value
        // other than -1 would include its minus sign.
        Keyboard.type(quantity + "");
        // The typed value only counts once getSelectedQuantity reads it back, so a prompt that
        // ignores the input still returns false.
        return MethodProvider.sleepUntil(
                () -> getSelectedQuantity() == quantity,
                5000
        );
    }

    /**
     * Check if the interface is open.
     *
     * @return True if the interface is open, false otherwise.
     */
    public static boolean isOpen() {
        // OPEN_CHILD doubles as the parent of the key hint children read by getKeyHint, so its
        // visibility gates both checks.
        WidgetChild child = Widgets.getWidgetChild(WIDGET_GROUP, OPEN_CHILD);
        // A missing child and a hidden child both mean closed.
        return child != null && child.isVisible();
    }
    /**
     * Encoded text entries, one per decrypt index, set once by the static initializer and never
     * replaced.
     */
    private static final String[] encoded;
    /**
     * Cache of decoded entries, the same length as encoded; a null slot means that entry has not
     * been decoded yet.
     */
    private static final String[] decoded;
    /**
     * Every widget lookup in the class uses this group id.
     */
    private static final int WIDGET_GROUP = 270;
    /**
     * Child whose visibility means the interface is open; its own children hold the key hints.
     */
    private static final int OPEN_CHILD = 13;
    /**
     * Start of the range 7 through 12 that getSelectedQuantity scans.
     */
    private static final int QUANTITY_1_CHILD = 7;
    private static final int QUANTITY_5_CHILD = 8;
    /**
     * Button whose shown number is compared with a custom quantity before typing is attempted.
     */
    private static final int SET_QUANTITY_CHILD = 10;
    /**
     * Clicked to bring up the prompt where a custom quantity is typed.
     */
    private static final int INPUT_CHILD = 11;
    /**
     * End of the range scanned by getSelectedQuantity, and the button used for -1.
     */
    private static final int QUANTITY_ALL_CHILD = 12;
    /**
     * First of ten consecutive slot children; subtracting it from a slot id gives the key hint
     * index.
     */
    private static final int ITEM_LIST_START = 14;

    /* Decodes the string table entry for the given id and caches it */
    private static String decrypt(int id, int key) {
        // XOR with 6698 turns the ids used here into table slots: 6698 gives 0, 6699 gives 1, 6696
        // gives 2 and 6697 gives 3, matching the four table entries.
        int index = (id ^ 6698) & 65535;
        // Decoding runs only on the first request for an index; later calls return the cached
        // string.
        if(decoded[index] == null) {
            char[] chars = encoded[index].toCharArray();
            int shift;
            // The low byte of the first encoded char selects the starting shift; an empty entry
            // uses case 0. Every byte from 0 to 254 has its own case and 255 falls to the default.
            switch(chars.length == 0 ? 0 : chars[0] & 255) {
                case 0: {
                    shift = 160;
                    break;
                }
                case 1: {
                    shift = 7;
                    break;
                }
                case 2: {
                    shift = 79;
                    break;
                }
                case 3: {
                    shift = 233;
                    break;
                }
                case 4: {
                    shift = 0;
                    break;
                }
                case 5: {
                    shift = 9;
                    break;
                }
                case 6: {
                    shift = 141;
                    break;
                }
                case 7: {
                    shift = 155;
                    break;
                }
                case 8: {
                    shift = 250;
                    break;
                }
                case 9: {
                    shift = 58;
                    break;
                }
                case 10: {
                    shift = 52;
                    break;
                }
                case 11: {
                    shift = 29;
                    break;
                }
                case 12: {
                    shift = 36;
                    break;
                }
                case 13: {
                    shift = 1;
                    break;
                }
                case 14: {
                    shift = 39;
                    break;
                }
                case 15: {
                    shift = 168;
                    break;
                }
                case 16: {
                    shift = 113;
                    break;
                }
                case 17: {
                    shift = 235;
                    break;
                }
                case 18: {
                    shift = 2;
                    break;
                }
                case 19: {
                    shift = 240;
                    break;
                }
                case 20: {
                    shift = 116;
                    break;
                }
                case 21: {
                    shift = 199;
                    break;
                }
                case 22: {
                    shift = 172;
                    break;
                }
                case 23: {
                    shift = 41;
                    break;
                }
                case 24: {
                    shift = 11;
                    break;
                }
                case 25: {
                    shift = 80;
                    break;
                }
                case 26: {
                    shift = 215;
                    break;
                }
                case 27: {
                    shift = 189;
                    break;
                }
                case 28: {
                    shift = 157;
                    break;
                }
                case 29: {
                    shift = 110;
                    break;
                }
                case 30: {
                    shift = 107;
                    break;
                }
                case 31: {
                    shift = 65;
                    break;
                }
                case 32: {
                    shift = 42;
                    break;
                }
                case 33: {
                    shift = 55;
                    break;
                }
                case 34: {
                    shift = 137;
                    break;
                }
                case 35: {
                    shift = 169;
                    break;
                }
                case 36: {
                    shift = 95;
                    break;
                }
                case 37: {
                    shift = 219;
                    break;
                }
                case 38: {
                    shift = 48;
                    break;
                }
                case 39: {
                    shift = 147;
                    break;
                }
                case 40: {
                    shift = 210;
                    break;
                }
                case 41: {
                    shift = 27;
                    break;
                }
                case 42: {
                    shift = 76;
                    break;
                }
                case 43: {
                    shift = 181;
                    break;
                }
                case 44: {
                    shift = 119;
                    break;
                }
                case 45: {
                    shift = 174;
                    break;
                }
                case 46: {
                    shift = 148;
                    break;
                }
                case 47: {
                    shift = 94;
                    break;
                }
                case 48: {
                    shift = 88;
                    break;
                }
                case 49: {
                    shift = 21;
                    break;
                }
                case 50: {
                    shift = 83;
                    break;
                }
                case 51: {
                    shift = 123;
                    break;
                }
                case 52: {
                    shift = 245;
                    break;
                }
                case 53: {
                    shift = 146;
                    break;
                }
                case 54: {
                    shift = 133;
                    break;
                }
                case 55: {
                    shift = 134;
                    break;
                }
                case 56: {
                    shift = 71;
                    break;
                }
                case 57: {
                    shift = 103;
                    break;
                }
                case 58: {
                    shift = 104;
                    break;
                }
                case 59: {
                    shift = 6;
                    break;
                }
                case 60: {
                    shift = 230;
                    break;
                }
                case 61: {
                    shift = 99;
                    break;
                }
                case 62: {
                    shift = 214;
                    break;
                }
                case 63: {
                    shift = 179;
                    break;
                }
                case 64: {
                    shift = 54;
                    break;
                }
                case 65: {
                    shift = 135;
                    break;
                }
                case 66: {
                    shift = 208;
                    break;
                }
                case 67: {
                    shift = 202;
                    break;
                }
                case 68: {
                    shift = 18;
                    break;
                }
                case 69: {
                    shift = 162;
                    break;
                }
                case 70: {
                    shift = 205;
                    break;
                }
                case 71: {
                    shift = 3;
                    break;
                }
                case 72: {
                    shift = 127;
                    break;
                }
                case 73: {
                    shift = 246;
                    break;
                }
                case 74: {
                    shift = 124;
                    break;
                }
                case 75: {
                    shift = 175;
                    break;
                }
                case 76: {
                    shift = 57;
                    break;
                }
                case 77: {
                    shift = 223;
                    break;
                }
                case 78: {
                    shift = 213;
                    break;
                }
                case 79: {
                    shift = 165;
                    break;
                }
                case 80: {
                    shift = 34;
                    break;
                }
                case 81: {
                    shift = 153;
                    break;
                }
                case 82: {
                    shift = 150;
                    break;
                }
                case 83: {
                    shift = 100;
                    break;
                }
                case 84: {
                    shift = 152;
                    break;
                }
                case 85: {
                    shift = 117;
                    break;
                }
                case 86: {
                    shift = 182;
                    break;
                }
                case 87: {
                    shift = 40;
                    break;
                }
                case 88: {
                    shift = 115;
                    break;
                }
                case 89: {
                    shift = 60;
                    break;
                }
                case 90: {
                    shift = 249;
                    break;
                }
                case 91: {
                    shift = 122;
                    break;
                }
                case 92: {
                    shift = 43;
                    break;
                }
                case 93: {
                    shift = 184;
                    break;
                }
                case 94: {
                    shift = 8;
                    break;
                }
                case 95: {
                    shift = 109;
                    break;
                }
                case 96: {
                    shift = 10;
                    break;
                }
                case 97: {
                    shift = 32;
                    break;
                }
                case 98: {
                    shift = 82;
                    break;
                }
                case 99: {
                    shift = 192;
                    break;
                }
                case 100: {
                    shift = 144;
                    break;
                }
                case 101: {
                    shift = 70;
                    break;
                }
                case 102: {
                    shift = 84;
                    break;
                }
                case 103: {
                    shift = 195;
                    break;
                }
                case 104: {
                    shift = 163;
                    break;
                }
                case 105: {
                    shift = 234;
                    break;
                }
                case 106: {
                    shift = 164;
                    break;
                }
                case 107: {
                    shift = 131;
                    break;
                }
                case 108: {
                    shift = 156;
                    break;
                }
                case 109: {
                    shift = 98;
                    break;
                }
                case 110: {
                    shift = 130;
                    break;
                }
                case 111: {
                    shift = 166;
                    break;
                }
                case 112: {
                    shift = 46;
                    break;
                }
                case 113: {
                    shift = 91;
                    break;
                }
                case 114: {
                    shift = 248;
                    break;
                }
                case 115: {
                    shift = 85;
                    break;
                }
                case 116: {
                    shift = 97;
                    break;
                }
                case 117: {
                    shift = 35;
                    break;
                }
                case 118: {
                    shift = 5;
                    break;
                }
                case 119: {
                    shift = 49;
                    break;
                }
                case 120: {
                    shift = 238;
                    break;
                }
                case 121: {
                    shift = 187;
                    break;
                }
                case 122: {
                    shift = 56;
                    break;
                }
                case 123: {
                    shift = 44;
                    break;
                }
                case 124: {
                    shift = 106;
                    break;
                }
                case 125: {
                    shift = 69;
                    break;
                }
                case 126: {
                    shift = 173;
                    break;
                }
                case 127: {
                    shift = 87;
                    break;
                }
                case 128: {
                    shift = 149;
                    break;
                }
                case 129: {
                    shift = 183;
                    break;
                }
                case 130: {
                    shift = 231;
                    break;
                }
                case 131: {
                    shift = 201;
                    break;
                }
                case 132: {
                    shift = 89;
                    break;
                }
                case 133: {
                    shift = 207;
                    break;
                }
                case 134: {
                    shift = 154;
                    break;
                }
                case 135: {
                    shift = 236;
                    break;
                }
                case 136: {
                    shift = 252;
                    break;
                }
                case 137: {
                    shift = 51;
                    break;
                }
                case 138: {
                    shift = 180;
                    break;
                }
                case 139: {
                    shift = 24;
                    break;
                }
                case 140: {
                    shift = 25;
                    break;
                }
                case 141: {
                    shift = 93;
                    break;
                }
                case 142: {
                    shift = 194;
                    break;
                }
                case 143: {
                    shift = 191;
                    break;
                }
                case 144: {
                    shift = 221;
                    break;
                }
                case 145: {
                    shift = 243;
                    break;
                }
                case 146: {
                    shift = 143;
                    break;
                }
                case 147: {
                    shift = 105;
                    break;
                }
                case 148: {
                    shift = 63;
                    break;
                }
                case 149: {
                    shift = 251;
                    break;
                }
                case 150: {
                    shift = 188;
                    break;
                }
                case 151: {
                    shift = 217;
                    break;
                }
                case 152: {
                    shift = 128;
                    break;
                }
                case 153: {
                    shift = 22;
                    break;
                }
                case 154: {
                    shift = 101;
                    break;
                }
                case 155: {
                    shift = 161;
                    break;
                }
                case 156: {
                    shift = 232;
                    break;
                }
                case 157: {
                    shift = 75;
                    break;
                }
                case 158: {
                    shift = 254;
                    break;
                }
                case 159: {
                    shift = 14;
                    break;
                }
                case 160: {
                    shift = 17;
                    break;
                }
                case 161: {
                    shift = 53;
                    break;
                }
                case 162: {
                    shift = 203;
                    break;
                }
                case 163: {
                    shift = 50;
                    break;
                }
                case 164: {
                    shift = 190;
                    break;
                }
                case 165: {
                    shift = 47;
                    break;
                }
                case 166: {
                    shift = 112;
                    break;
                }
                case 167: {
                    shift = 19;
                    break;
                }
                case 168: {
                    shift = 200;
                    break;
                }
                case 169: {
                    shift = 67;
                    break;
                }
                case 170: {
                    shift = 229;
                    break;
                }
                case 171: {
                    shift = 178;
                    break;
                }
                case 172: {
                    shift = 28;
                    break;
                }
                case 173: {
                    shift = 121;
                    break;
                }
                case 174: {
                    shift = 4;
                    break;
                }
                case 175: {
                    shift = 170;
                    break;
                }
                case 176: {
                    shift = 142;
                    break;
                }
                case 177: {
                    shift = 30;
                    break;
                }
                case 178: {
                    shift = 86;
                    break;
                }
                case 179: {
                    shift = 204;
                    break;
                }
                case 180: {
                    shift = 159;
                    break;
                }
                case 181: {
                    shift = 193;
                    break;
                }
                case 182: {
                    shift = 241;
                    break;
                }
                case 183: {
                    shift = 126;
                    break;
                }
                case 184: {
                    shift = 13;
                    break;
                }
                case 185: {
                    shift = 140;
                    break;
                }
                case 186: {
                    shift = 198;
                    break;
                }
                case 187: {
                    shift = 196;
                    break;
                }
                case 188: {
                    shift = 31;
                    break;
                }
                case 189: {
                    shift = 177;
                    break;
                }
                case 190: {
                    shift = 176;
                    break;
                }
                case 191: {
                    shift = 244;
                    break;
                }
                case 192: {
                    shift = 222;
                    break;
                }
                case 193: {
                    shift = 226;
                    break;
                }
                case 194: {
                    shift = 209;
                    break;
                }
                case 195: {
                    shift = 45;
                    break;
                }
                case 196: {
                    shift = 64;
                    break;
                }
                case 197: {
                    shift = 225;
                    break;
                }
                case 198: {
                    shift = 111;
                    break;
                }
                case 199: {
                    shift = 129;
                    break;
                }
                case 200: {
                    shift = 33;
                    break;
                }
                case 201: {
                    shift = 186;
                    break;
                }
                case 202: {
                    shift = 138;
                    break;
                }
                case 203: {
                    shift = 77;
                    break;
                }
                case 204: {
                    shift = 120;
                    break;
                }
                case 205: {
                    shift = 171;
                    break;
                }
                case 206: {
                    shift = 20;
                    break;
                }
                case 207: {
                    shift = 68;
                    break;
                }
                case 208: {
                    shift = 15;
                    break;
                }
                case 209: {
                    shift = 61;
                    break;
                }
                case 210: {
                    shift = 227;
                    break;
                }
                case 211: {
                    shift = 73;
                    break;
                }
                case 212: {
                    shift = 247;
                    break;
                }
                case 213: {
                    shift = 136;
                    break;
                }
                case 214: {
                    shift = 206;
                    break;
                }
                case 215: {
                    shift = 114;
                    break;
                }
                case 216: {
                    shift = 218;
                    break;
                }
                case 217: {
                    shift = 211;
                    break;
                }
                case 218: {
                    shift = 239;
                    break;
                }
                case 219: {
                    shift = 151;
                    break;
                }
                case 220: {
                    shift = 23;
                    break;
                }
                case 221: {
                    shift = 197;
                    break;
                }
                case 222: {
                    shift = 38;
                    break;
                }
                case 223: {
                    shift = 96;
                    break;
                }
                case 224: {
                    shift = 242;
                    break;
                }
                case 225: {
                    shift = 139;
                    break;
                }
                case 226: {
                    shift = 74;
                    break;
                }
                case 227: {
                    shift = 12;
                    break;
                }
                case 228: {
                    shift = 62;
                    break;
                }
                case 229: {
                    shift = 37;
                    break;
                }
                case 230: {
                    shift = 212;
                    break;
                }
                case 231: {
                    shift = 224;
                    break;
                }
                case 232: {
                    shift = 145;
                    break;
                }
                case 233: {
                    shift = 59;
                    break;
                }
                case 234: {
                    shift = 92;
                    break;
                }
                case 235: {
                    shift = 118;
                    break;
                }
                case 236: {
                    shift = 16;
                    break;
                }
                case 237: {
                    shift = 26;
                    break;
                }
                case 238: {
                    shift = 220;
                    break;
                }
                case 239: {
                    shift = 228;
                    break;
                }
                case 240: {
                    shift = 185;
                    break;
                }
                case 241: {
                    shift = 78;
                    break;
                }
                case 242: {
                    shift = 255;
                    break;
                }
                case 243: {
                    shift = 158;
                    break;
                }
                case 244: {
                    shift = 102;
                    break;
                }
                case 245: {
                    shift = 72;
                    break;
                }
                case 246: {
                    shift = 167;
                    break;
                }
                case 247: {
                    shift = 108;
                    break;
                }
                case 248: {
                    shift = 125;
                    break;
                }
                case 249: {
                    shift = 132;
                    break;
                }
                case 250: {
                    shift = 90;
                    break;
                }
                case 251: {
                    shift = 216;
                    break;
                }
                case 252: {
                    shift = 237;
                    break;
                }
                case 253: {
                    shift = 253;
                    break;
                }
                case 254: {
                    shift = 66;
                    break;
                }
                default: {
                    shift = 81;
                }
            }

            // The key's low byte minus the shift, wrapped into 0 to 255 by adding 256; e.g. a low
            // byte of 10 with shift 20 gives -10, then 246.
            int low = (key & 255) - shift;
            if(low < 0) {
                low += 256;
            }
            // Masking with 65535 keeps 16 bits before taking the upper byte, so negative keys work
            // as well; e.g. key 4660 gives a low byte of 52 and a high byte of 18.
            int high = ((key & 65535) >>> 8) - shift;
            if(high < 0) {
                high += 256;
            }

            /* Even and odd positions use separate rolling keys */
            for(int i = 0; i < chars.length; i++) {
                // Each rolling key is rotated right by 3 within 8 bits and mixed with the char
                // just decoded, so every char depends on all earlier chars of the same parity;
                // e.g. a key of 1 rotates to 32 before the XOR.
                if(i % 2 == 0) {
                    chars[i] = (char)(chars[i] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[i]) & 255;
                }
                else {
                    chars[i] = (char)(chars[i] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[i]) & 255;
                }
            }

            // Interning makes repeated decodes of equal text share one instance, and storing it in
            // decoded skips the work on later calls.
            decoded[index] = new String(chars).intern();
        }

        return decoded[index];
    }

    /* Builds the encoded string table from two length-prefixed blobs */
    static {
        // Builds the four encoded entries by cutting two blobs into segments and XOR-masking each
        // segment; strings receives them in the order they are cut.
        String[] strings = new String[4];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        // The first segment's length is fixed; each later segment's length is read from the char
        // just before it.
        int segmentLength = 3;
        // Starting at -1 lets the increment at the top of the loop land on index 0 for the first
        // segment and step past the length char for each later one.
        int position = -1;
        int blobKey = 79;
        boolean secondBlob = false;
        // Slots not written by the loop stay "" rather than null, so decrypt can call toCharArray
        // on any index.
        Arrays.fill(strings, "");
        // Each pass cuts and decodes one segment; the condition is checked again after switching
        // to the second blob.
        while(blobLength > 0) {
            position++;
            char[] chars = blob.substring(position, position + segmentLength).toCharArray();
            int j = 0;
            do {
                int mask;
                // The mask cycles with period seven over the position inside the segment, e.g. j =
                // 8 takes case 1; it is combined with the blob key, 79 for the first blob and 87
                // for the second.
                switch(j % 7) {
                    case 0: {
                        mask = 94;
                        break;
                    }
                    case 1: {
                        mask = 56;
                        break;
                    }
                    case 2: {
                        mask = 37;
                        break;
                    }
                    case 3: {
                        mask = 112;
                        break;
                    }
                    case 4: {
                        mask = 122;
                        break;
                    }
                    case 5: {
                        mask = 101;
                        break;
                    }
                    default: {
                        mask = 120;
                    }
                }
                chars[j] = (char)(chars[j] ^ (blobKey ^ mask));
                j++;
            }
            while(j < chars.length);

            // The table has four slots, so at most four segments across both blobs fit.
            strings[count++] = new String(chars).intern();
            position += segmentLength;
            // While more text remains, the char at position gives the next segment's length; e.g.
            // after a 3-char segment at 0 to 2, the char at 3 holds the length and the next
            // segment starts at 4.
            if(position < blobLength) {
                segmentLength = blob.charAt(position);
                continue;
            }
            // The end of the second blob finishes the build.
            if(secondBlob) {
                break;
            }

            // Switches to the second blob, with its own first-segment length of 6 and key 87, and
            // marks it so its end breaks the loop.
            blob = "";
            blobLength = blob.length();
            segmentLength = 6;
            position = -1;
            blobKey = 87;
            secondBlob = true;
        }

        // decoded gets its own array of four nulls, so each entry is decoded on first use.
        encoded = strings;
        decoded = new String[4];
    }
}
