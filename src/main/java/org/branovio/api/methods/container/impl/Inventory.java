/*
 * Tracks the 28-slot inventory by rebuilding a cached slot list from the client's item hash table,
 * and answers lookup, count and occupancy questions over that list. The lookup methods go through
 * all(), which rewrites the shared list in place and returns it, so each answer reflects client
 * state at call time. Screen positions come from slotBounds, a four-column grid anchored at an
 * origin re-read from visible widgets at most once per second. Interactions and drops pick a slot,
 * open the inventory tab if needed, optionally hold shift, and click that slot's rectangle. Menu
 * action text comes from resolve, which decodes entries of a table filled in the static
 * initializer.
 */
package org.branovio.api.methods.container.impl;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.branovio.KeyHolder;
import org.branovio.api.Client;
import org.branovio.api.ClientSettings;
import org.branovio.api.input.Mouse;
import org.branovio.api.input.event.impl.InteractionEvent;
import org.branovio.api.input.mouse.destination.impl.shape.RectangleDestination;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.filter.impl.IdFilter;
import org.branovio.api.methods.filter.impl.ItemFilter;
import org.branovio.api.methods.filter.impl.NameFilter;
import org.branovio.api.methods.input.Keyboard;
import org.branovio.api.methods.tabs.Tab;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.utilities.NodeContainerUtilities;
import org.branovio.api.wrappers.cache.HashTable;
import org.branovio.api.wrappers.cache.nodes.ItemNode;
import org.branovio.api.wrappers.cache.nodes.NodeWrapper;
import org.branovio.api.wrappers.items.Item;
import org.branovio.api.wrappers.widgets.Menu;
import org.branovio.api.wrappers.widgets.WidgetChild;

public class Inventory {

    /**
     * Width in pixels of each slot's click rectangle; slotBounds uses it with SLOT_HEIGHT, while
     * SLOT_SPACING_X/Y set the distance between slot corners.
     */
    public final static int SLOT_WIDTH = 31;

    public final static int SLOT_HEIGHT = 31;

    private static final int WIDGET_PARENT_ID = 149;

    private static final int WIDGET_CHILD_ID = 0;

    /**
     * Number of slots that all() refreshes and that the counting loops walk; the cache list starts
     * with this many null entries.
     */
    private static final int CAPACITY = 28;

    private static final int SLOT_SPACING_X = 42, SLOT_SPACING_Y = 36;

    /**
     * Hash key looked up in the client item table to find the node that holds this container's IDs
     * and stack sizes.
     */
    private static final int ITEM_TABLE_HASH = 93;

    /**
     * Pre-sized with 28 nulls so set(i, ...) can replace by index from the first call; a
     * copy-on-write list lets callers keep iterating a list returned by all() while a later all()
     * call rewrites slots.
     */
    private static final List<Item> items = new CopyOnWriteArrayList<>(Collections.nCopies(capacity(), null));

    private static boolean forceNoShift = false;

    /**
     * System.nanoTime() value of the last origin refresh; 0 forces refreshOrigin to re-read
     * widgets on its next call.
     */
    private static long lastUpdate = 0L;

    /**
     * Screen position of the top-left slot; these defaults are used until refreshOrigin accepts a
     * widget, and the last accepted values stay if later lookups fail.
     */
    private static int originX = 563, originY = 213;

    private static Inventory instance;

    /**
     * Sets the order in which drop and dropAll visit matching items; its comparator is applied to
     * the filtered items before clicking.
     */
    private static DropPattern dropPattern = StandardDropPattern.LEFT_TO_RIGHT;

    @Deprecated
    public Inventory() {
    }

    @Deprecated
    public static Inventory getInventory() {
        // Created on the first call and returned unchanged afterwards; every method is static, so
        // the instance carries no state of its own.
        if (instance == null) {
            instance = new Inventory();
        }

        return instance;
    }

    public static DropPattern getDropPattern() {
        return dropPattern;
    }

    public static void setDropPattern(DropPattern pattern) {
        dropPattern = pattern;
    }

    public static int widgetParentId() {
        return WIDGET_PARENT_ID;
    }

    public static int widgetChildId() {
        return WIDGET_CHILD_ID;
    }

    public static int capacity() {
        return CAPACITY;
    }

    /**
     * Rebuilds the cached slot list from the client and returns the live list itself, not a copy.
     * Slot i takes ids[i] and sizes[i]; a negative ID or an index past the end of the ID array
     * leaves the slot null. If the container node is missing or has no ID array, every slot is
     * cleared, so callers see an empty inventory instead of stale items.
     */
    public static List<Item> all() {
        HashTable itemTable = Client.getItemTable();
        NodeWrapper containerNode = NodeContainerUtilities.findNodeByHash(itemTable, ITEM_TABLE_HASH);

        boolean loaded = false;

        if (containerNode != null) {
            ItemNode node = new ItemNode(containerNode.getReference());

            if (node.getIDs() != null) {
                loaded = true;
                int[] ids = node.getIDs();
                int[] sizes = node.getStackSizes();

                for (int i = 0; i < capacity(); i++) {
                    if (i < ids.length && ids[i] >= 0) {
                        // Slot 0 always gets a fresh Item; other slots keep the cached object when
                        // its ID, amount and destination still hold, so callers holding it see the
                        // same instance.
                        Item previous = i > 0 ? items.get(i) : null;
                        //only create a new item if the cached one is missing or outdated
                        Item item = null == previous || previous.getID() != ids[i] || previous.getAmount() != sizes[i] || previous.getDestination() == null ? new Item(ids[i], sizes[i], i) : previous;
                        //set the cursor destination for the item
                        item.setDestination(new RectangleDestination(slotBounds(i)));
                        set(i, item);
                    } else {
                        set(i, null);
                    }
                }
            }
        }

        if (!loaded) {
            for (int i = 0; i < capacity(); i++) {
                set(i, null);
            }
        }

        return items;
    }

    /**
     * Returns false at once for an empty or out-of-range slot, so callers that pass -1 for "not
     * found" get false without any input.
     */
    public static boolean slotInteract(int slot, String action) {

        //Valid item slot check.
        if (!isSlotFull(slot)) {
            return false;
        }

        //Inventory selected check.
        if (!Tabs.isOpen(Tab.INVENTORY) && !Tabs.isDisabled(Tab.INVENTORY)) {
            // The tab is opened only when it is neither open nor disabled; the wait ends after
            // 1000 ms even if the tab never opens, and the click still proceeds.
            Tabs.open(Tab.INVENTORY);
            MethodProvider.sleepUntil(() -> Tab.INVENTORY.equals(Tabs.getOpen()), 1000);
        }

        // For any action other than the one resolved entry, a selected item is deselected first so
        // the click acts on the slot, not as a use-with on it; a null action skips this check.
        if (action != null && !action.equalsIgnoreCase(resolve(-24571, 32236))) {
            if (isItemSelected()) {
                deselect();
            }
        }

        RectangleDestination destination = new RectangleDestination(slotBounds(slot));
        return new InteractionEvent(destination).interact(action);
    }

    /**
     * Returns true when nothing is selected. Otherwise it makes up to five attempts: when the
     * menu's default action equals a resolved entry it clicks and waits for the selection to
     * clear, and otherwise it only moves the mouse so the menu can update.
     */
    public static boolean deselect() {
        if (!isItemSelected()) { //Nothing selected.
            return true;
        }

        for (int i = 0; i < 5; i++) {
            if (resolve(-24569, -31422).equals(Menu.getDefaultAction())) {
                Mouse.click();
                if (MethodProvider.sleepUntil(() -> !isItemSelected(), 1000, 300)) {
                    return true;
                }
            } else {
                Mouse.move();
            }
        }

        return false;
    }

    public static boolean interact(int id, String action) {
        return slotInteract(slot(id), action);
    }

    public static boolean interact(Filter<Item> filter, String action) {
        Item item = get(filter);
        // A filter with no match passes slot -1, which slotInteract rejects.
        return slotInteract(item == null ? -1 : item.getSlot(), action);
    }

    public static boolean interact(String name, String action) {
        return slotInteract(slot(name), action);
    }

    public static boolean drop(int id) {
        return drop(new IdFilter(id));
    }

    public static boolean drop(String name) {
        return drop(new NameFilter(name));
    }

    /**
     * Drops one matching item, the first in drop-pattern order. Shift is held for up to 2000 ms
     * only when shouldShift allows it, and it is released on both the no-match and the click path
     * so it is not left held.
     */
    public static boolean drop(Filter<Item> filter) {

        boolean shouldShift = shouldShift();

        if (shouldShift) {
            Keyboard.holdShift(null, 2000L);
        }

        // Sorting happens before findFirst, so the drop pattern decides which of several matches
        // is dropped, not slot order.
        Item item = all(filter).stream().sorted(getDropPattern().getComparator()).collect(Collectors.toList()).stream().findFirst().orElse(null);

        if (item == null) {
            if (shouldShift) {
                Keyboard.setHoldingShift(false);
            }
            return false;
        }

        boolean result = slotInteract(item.getSlot(), resolve(-24572, 20055));

        if (shouldShift) {
            Keyboard.setHoldingShift(false);
        }

        return result;
    }

    public static boolean dropAll() {
        // Objects::nonNull matches every occupied slot, so this empties the inventory.
        return dropAll(Objects::nonNull);
    }

    public static boolean dropAll(int id) {
        return dropAll(new IdFilter(id));
    }

    public static boolean dropAll(String name) {
        return dropAll(new NameFilter(name));
    }

    public static boolean dropAll(Integer... ids) {
        return dropAll(new IdFilter(ids));
    }

    public static boolean dropAll(String... names) {
        return dropAll(new NameFilter(names));
    }

    /**
     * Used to drop all items that match the filter.
     *
     * @param filter the filter to validate items against
     * @return true if the item(s) are no longer in the inventory, false if they exist after the dropping
     */
    public static boolean dropAll(Filter<Item> filter) {

        // Computed once so the shift release at the end matches the hold at the start, even if
        // settings change mid-loop.
        boolean shouldShift = shouldShift();

        if (shouldShift) {
            Keyboard.holdShift(null, 45_000L);
        }

        // Three passes, each re-reading matching items, so items missed because a click did not
        // register get another try; an item already dropped is no longer in all() on the next
        // pass.
        for (int i = 0; i < 3; i++) {
            all(filter).stream().sorted(getDropPattern().getComparator()).forEach(item -> {

                // A selected item would turn the next click into a use action, so it is cleared
                // before each slot.
                if (isItemSelected()) {
                    deselect();
                }

                slotInteract(item.getSlot(), resolve(-24570, 12184));

                // Pause between clicks is 90 to 150 with shift held and 30 to 120 without, both as
                // passed to MethodProvider.sleep.
                if (shouldShift) {
                    MethodProvider.sleep(90, 150);
                } else {
                    MethodProvider.sleep(30, 120);
                }
            });
        }

        if (shouldShift) {
            Keyboard.setHoldingShift(false);
        }
        // Success is judged by the fresh contents after all passes, not by the individual click
        // results.
        return !contains(filter);
    }

    public static boolean dropAllExcept(String... names) {
        return dropAllExcept(new NameFilter(names));
    }


    public static boolean dropAllExcept(Integer... ids) {
        return dropAllExcept(new IdFilter(ids));
    }

    /**
     * Drops all items NOT matching the given filter
     *
     * @param filter the filter to use
     * @return true if the only items left are what were matched by the filter, false otherwise
     */
    public static boolean dropAllExcept(Filter<Item> filter) {
        // Waits up to 1000 ms for the inventory to hold only matches. onlyContains is false for an
        // empty inventory, so if nothing matched and everything was dropped this returns false.
        return dropAll(filter.negate()) && MethodProvider.sleepUntil(() -> onlyContains(filter), 1000);
    }

    /**
     * Maps an item to its slot's rectangle by matching slot numbers in the refreshed list; a null
     * item or an emptied slot yields a rectangle at 0,0 with width and height -1.
     */
    public static Rectangle itemBounds(final Item item) {
        Rectangle rectangle = new Rectangle(-1, -1);
        if (item != null) {
            rectangle = Inventory.all().stream().filter(i -> i != null && i.getSlot() == item.getSlot()).findFirst().map(item1 -> {
                return Inventory.slotBounds(item1.getSlot());
            }).orElse(rectangle);

        }
        return rectangle;
    }

    /**
     * Slots run left to right in rows of four. Example: slot 5 gives row 1, column 1; with the
     * default origin 563,213 the rectangle starts at 605,249 and is 31 by 31.
     */
    public static Rectangle slotBounds(final int slot) {
        final int row = slot / 4;

        final int column = slot % 4;

        return new Rectangle(originX() + (column * SLOT_SPACING_X), originY() + (row * SLOT_SPACING_Y), SLOT_WIDTH, SLOT_HEIGHT);
    }

    /**
     * Throttled to one widget read per second. The main inventory widget is tried first, then two
     * fallback widgets, each accepted only if visible with x at least 200; when none qualifies
     * lastUpdate is reset so the next call retries at once.
     */
    private static void refreshOrigin() {

        // Refresh our cached values every second.
        if (System.nanoTime() - lastUpdate > 1_000_000_000L) {

            lastUpdate = System.nanoTime();

            WidgetChild originWidget = Widgets.getWidgetChild(WIDGET_PARENT_ID, WIDGET_CHILD_ID);
            if (originWidget == null || originWidget.getX() < 200 || !originWidget.isVisible()) {
                originWidget = Widgets.getWidgetChild(467, 0, 0);
            }

            if (originWidget == null || originWidget.getX() < 200 || !originWidget.isVisible()) {
                originWidget = Widgets.getWidgetChild(15, 3, 0);
            }

            if (originWidget != null && originWidget.getX() >= 200 && originWidget.isVisible()) {
                originX = originWidget.getX();
                originY = originWidget.getY();
            } else {
                lastUpdate = 0L;
            }

        }
    }

    //Upper left item slot x-coordinate
    private static int originX() {
        refreshOrigin();
        return originX;
    }

    //Upper left item slot y-coordinate
    private static int originY() {
        refreshOrigin();
        return originY;
    }

    public static boolean isItemSelected() {
        // Any positive selection state counts as selected; zero and negative values mean no item
        // is selected.
        return Client.getSelectionState() > 0;
    }

    /**
     * Returns null when nothing is selected even if the client still holds a last name; otherwise
     * every match of a resolved regex is removed from that name.
     */
    public static String getSelectedItemName() {
        String result = Client.getLastSelectedItemName();

        if (result == null || !isItemSelected()) {
            return null;
        }

        return result.replaceAll(resolve(-24575, 1480), "");
    }

    public static int getSelectedItemIndex() {
        return isItemSelected() ? Client.getSelectedItemIndex() : -1;
    }

    /**
     * Counts null slots only, whereas isSlotEmpty also treats IDs below 1 as empty, so the two can
     * differ for such entries.
     */
    public static int getEmptySlots() {
        int emptySlots = 0;

        for (int i = 0; i < capacity(); i++) {
            Item item = getItemInSlot(i);
            if (item == null) {
                emptySlots++;
            }
        }

        return emptySlots;
    }

    public static Item getRandom(String... itemNames) {
        return getRandom(new NameFilter(itemNames));
    }

    public static Item getRandom(int... itemIDs) {
        // Boxes each int into an Integer array because IdFilter is built from Integer values here.
        Integer[] other = new Integer[itemIDs.length];
        for (int i = 0; i < itemIDs.length; i++) {
            other[i] = itemIDs[i];
        }

        return getRandom(new IdFilter(other));
    }

    public static Item getRandom(Filter<Item> itemFilter) {
        // Picks from the matches with Calculations.random over 0 to list size; no match returns
        // null.
        List<Item> list = all(itemFilter);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(Calculations.random(0, list.size()));
    }

    public static boolean isForceNoShift() {
        return forceNoShift;
    }

    public static void setForceNoShift(boolean noShift) {
        forceNoShift = noShift;
    }

    public static boolean shouldShift() {
        // True only when forceNoShift is off, the client's shift-interaction setting is on, and
        // shift is not already held; the last condition keeps the drop methods from re-holding or
        // releasing a shift held elsewhere.
        return !(isForceNoShift() || !ClientSettings.isShiftInteractionEnabled()) && !Keyboard.isHoldingShift();
    }

    public static int fullSlotCount() {
        return size();
    }

    public static int emptySlotCount() {
        // Derived from size(), which ignores entries with ID 0 or below, so such entries count as
        // empty here.
        return capacity() - size();
    }

    public static boolean isSlotEmpty(int slot) {
        // Indices past the list size count as empty; a negative index also ends up empty because
        // getItemInSlot returns null for it.
        if (slot < items.size()) {
            Item item = getItemInSlot(slot);
            return item == null || item.getID() < 1;
        }
        return true;
    }

    public static boolean isSlotFull(int slot) {
        return !isSlotEmpty(slot);
    }

    public static boolean onlyContains(String... names) {
        return onlyContains(new NameFilter(names));
    }

    public static boolean onlyContains(Integer... id) {
        return onlyContains(new IdFilter(id));
    }

    public static boolean onlyContains(Filter<Item> f) {
        // An empty inventory returns false, so "only contains" requires at least one item and
        // every present item to match.
        boolean result = !isEmpty();
        if (result) {
            for (Item item : all()) {
                if (item != null && !f.match(item)) {
                    return false;
                }
            }
            return true;
        }
        return result;
    }

    public static boolean slotContains(int slot, String... names) {
        return slotContains(slot, new NameFilter(names));
    }

    public static boolean slotNameContains(int slot, String sub) {
        Item itemInSlot = getItemInSlot(slot);
        if (itemInSlot == null) {
            return false;
        }

        // Plain substring match on the item name, case-sensitive.
        return itemInSlot.getName().contains(sub);
    }

    public static boolean slotContains(int slot, Integer... ids) {
        return slotContains(slot, new IdFilter(ids));
    }

    public static boolean slotContains(int slot, Item t) {
        return slotContains(slot, new ItemFilter(t));
    }

    public static boolean slotContains(int slot, Filter<Item> filter) {
        Item itemInSlot = getItemInSlot(slot);
        return itemInSlot != null && filter.match(itemInSlot);
    }

    /**
     * Returns -1 when every slot is full.
     */
    public static int getFirstEmptySlot() {
        int empty = -1;

        for (int i = 0; i < capacity(); i++) {
            if (isSlotEmpty(i)) {
                empty = i;
                break;
            }
        }

        return empty;
    }

    /**
     * Returns -1 when every slot is empty.
     */
    public static int getFirstFullSlot() {
        int full = -1;

        for (int i = 0; i < capacity(); i++) {
            if (isSlotFull(i)) {
                full = i;
                break;
            }
        }
        return full;
    }

    public static int getIdForSlot(int slot) {
        // Uses List.get directly, so an out-of-range slot throws IndexOutOfBoundsException rather
        // than returning -1, unlike getItemInSlot.
        Item item = all().get(slot);
        return item == null ? -1 : item.getID();
    }

    public static String getNameForSlot(int slot) {
        Item item = all().get(slot);
        // An empty slot gives an empty name, not null.
        return item == null ? "" : item.getName();
    }

    public static int slot(int id) {
        return slot(new IdFilter(id));
    }

    public static int slot(String name) {
        return slot(new NameFilter(name));
    }

    /**
     * Returns the index of the first matching entry in slot order, or -1 for a null filter or no
     * match; entries are passed to the filter as stored.
     */
    public static int slot(Filter<Item> filter) {
        if (filter != null) {
            List<Item> items = all();
            for (int i = 0; i < items.size(); i++) {
                if (filter.match(items.get(i))) {
                    return i;
                }
            }
        }

        return -1;
    }

    public static boolean add(Item t) {
        // Appends past the fixed 28 slots; all() only refreshes the first capacity() entries, so
        // added entries stay as given.
        return items.add(t);
    }

    public static Object[] toArray() {
        return all().toArray();
    }

    public static void add(int index, Item t) {
        // Inserting shifts later entries up one index, so their list position no longer equals
        // their slot number.
        items.add(index, t);
    }

    public static List<Item> all(Filter<Item> filter) {
        // Nulls are removed before the filter runs, so filters never see empty slots here; order
        // stays slot order.
        return all().stream().filter(Objects::nonNull).filter(filter::match).collect(Collectors.toList());
    }

    public static Item getItemInSlot(int index) {
        // The bounds check uses the cached list size before all() refreshes it, so indices 0 to
        // size-1 are read and others give null.
        return index > -1 && index < items.size() ? all().get(index) : null;
    }

    public static Item get(int id) {
        List<Item> result = all(new IdFilter(id));
        // The first match in slot order is returned; a later slot with the same ID is ignored.
        return result.isEmpty() ? null : result.get(0);
    }

    public static Item get(Integer... ids) {
        List<Item> result = all(new IdFilter(ids));
        return result.isEmpty() ? null : result.get(0);
    }

    public static Item get(String name) {
        List<Item> result = all(new NameFilter(name));
        return result.isEmpty() ? null : result.get(0);
    }

    public static Item get(String... names) {
        List<Item> result = all(new NameFilter(names));
        return result.isEmpty() ? null : result.get(0);
    }

    public static Item get(Filter<Item> filter) {
        List<Item> result = all(filter);
        return result.isEmpty() ? null : result.get(0);
    }

    public static List<Item> except(Filter<Item> filter) {
        // Works on the full list including empty slots, so null entries reach the filter here,
        // unlike all(filter).
        return all().stream().filter(item -> !filter.match(item)).collect(Collectors.toList());
    }

    public static int size() {
        // Counts only entries with an ID above 0, so a null slot or a non-positive ID both count
        // as empty.
        return (int) all().stream().filter(i -> i != null && i.getID() > 0).count();
    }

    public static boolean isEmpty() {
        // Only a null check here, so a non-null entry with ID 0 makes the inventory non-empty even
        // though size() would be 0.
        for (Item item : all()) {
            if (item != null) {
                return false;
            }
        }
        return true;
    }

    public static boolean contains(int id) {
        return contains(new IdFilter(id));
    }

    public static boolean contains(String string) {
        return contains(new NameFilter(string));
    }

    public static boolean containsAll(String... names) {
        for (String s : names) {
            // A null name fails the whole check; for names {"a","b"} both must be found somewhere.
            if (s == null || slot(s) == -1) {
                return false;
            }
        }

        return true;
    }

    public static boolean containsAll(int... ids) {
        for (int id : ids) {
            // IDs of 0 or below fail at once without a lookup.
            if (id <= 0 || slot(id) == -1) {
                return false;
            }
        }

        return true;
    }

    public static boolean containsAll(Collection<?> collection) {
        // Each element goes through contains(Object), so elements that are not an Integer, String,
        // Filter or Item count as missing and make the result false.
        return collection.stream().allMatch(Inventory::contains);
    }

    public static boolean contains(Integer... ids) {
        return contains(new IdFilter(ids));
    }

    public static boolean contains(String... names) {
        return contains(new NameFilter(names));
    }

    public static boolean contains(final Filter<Item> filter) {
        return all().stream().anyMatch(i -> i != null && filter.match(i));
    }

    public static boolean contains(Object o) {
        boolean contains = false;

        // The type checks run in sequence and each match overwrites the result; an object of none
        // of these types returns false.
        if (o instanceof Integer) {
            contains = contains((int) o);
        }

        if (o instanceof String) {
            contains = contains((String) o);
        }

        if (o instanceof Filter) {
            contains = contains((Filter) o);
        }

        if (o instanceof Item) {
            // Uses the list's equality check against the current contents, so a match depends on
            // Item's own equals.
            contains = all().contains(o);
        }

        return contains;
    }

    public static boolean isFull() {
        boolean result = true;
        int slot = 0;

        // Stops at the first slot that is null or has ID below 1, so a single empty slot makes the
        // result false.
        while (result && slot < capacity()) {
            Item item = getItemInSlot(slot++);
            result = item != null && item.getID() >= 1;
        }

        return result;
    }

    public static int count(String name) {
        return count(new NameFilter(name));
    }

    public static int count(int id) {
        return count(new IdFilter(id));
    }

    /**
     * Sums stack amounts, not slots: two matching stacks of 5 and 3 return 8.
     */
    public static int count(Filter<Item> filter) {
        int totalAmount = 0;

        for (Item item : all()) {
            if (item == null) {
                continue;
            }

            if (filter.match(item)) {
                totalAmount += item.getAmount();
            }
        }

        return totalAmount;
    }

    public static Item set(int index, Item element) {
        // Returns the previous entry, or null without storing anything when the index is past the
        // list end.
        return index < items.size() ? items.set(index, element) : null;
    }

    public static void setKeys(KeyHolder[] k) {
        // Stores the caller's array itself, with no copy.
        keys = k;
    }

    public static KeyHolder[] getKeys() {
        return keys;
    }
    private static KeyHolder[] keys;

    private static final String[] encodedStrings;

    /**
     * Cache of decoded entries; resolve fills each slot on first use and returns the same interned
     * string afterwards.
     */
    private static final String[] decodedStrings = new String[5];

    /**
     * Seven-value cycle XOR-ed with the chunk key to unmask each char in unpack; position j uses
     * CHUNK_KEYS[j % 7].
     */
    private static final int[] CHUNK_KEYS = {60, 78, 91, 43, 82, 101, 42};

    /**
     * 256-entry table indexed by the low byte of an entry's first char, giving the offset
     * subtracted from both starting keys in resolve.
     */
    private static final int[] CHAR_KEYS = {
            137, 60, 206, 111, 63, 143, 22, 23, 147, 184, 250, 84, 199, 4, 154, 138,
            94, 172, 178, 198, 5, 245, 6, 226, 65, 31, 194, 174, 161, 26, 248, 216,
            91, 212, 88, 153, 156, 225, 229, 83, 105, 80, 64, 52, 102, 150, 210, 246,
            207, 164, 95, 71, 21, 231, 126, 165, 217, 58, 13, 110, 189, 186, 46, 35,
            188, 190, 121, 195, 232, 255, 249, 241, 223, 130, 82, 183, 192, 205, 140, 106,
            66, 215, 209, 136, 230, 34, 7, 54, 12, 132, 17, 152, 208, 182, 142, 39,
            237, 8, 236, 129, 25, 112, 10, 104, 44, 176, 252, 86, 144, 109, 103, 177,
            15, 78, 155, 227, 24, 202, 116, 18, 67, 222, 175, 251, 181, 169, 38, 87,
            171, 211, 1, 97, 214, 244, 160, 125, 100, 131, 61, 201, 11, 81, 93, 162,
            113, 33, 239, 0, 204, 85, 20, 228, 75, 243, 163, 135, 51, 191, 119, 127,
            29, 37, 69, 254, 179, 76, 73, 14, 92, 90, 133, 247, 124, 28, 55, 79,
            196, 99, 200, 234, 62, 16, 240, 158, 224, 42, 193, 30, 145, 219, 68, 146,
            41, 166, 220, 89, 118, 233, 43, 2, 167, 187, 197, 114, 36, 45, 9, 134,
            151, 59, 3, 168, 120, 139, 141, 157, 173, 74, 148, 253, 50, 117, 40, 203,
            218, 159, 123, 170, 122, 235, 128, 180, 101, 242, 19, 49, 213, 27, 185, 107,
            57, 98, 115, 96, 53, 47, 32, 238, 56, 48, 108, 77, 70, 72, 149, 221
    };

    static {
        // Two packed segments fill one five-entry array; the second call starts at the count the
        // first returned, so its entries follow the first segment's.
        String[] strings = new String[5];
        int count = unpack("", 3, 87, strings, 0);
        unpack("", 4, 107, strings, count);
        encodedStrings = strings;
    }

    // Splits a length-prefixed packed string into its entries, unmasking each one
    private static int unpack(String packed, int firstLength, int key, String[] out, int count) {
        // The first entry's length is passed in; each later length is read from the char right
        // after the previous entry.
        int length = firstLength;
        int index = 0;
        if (packed.isEmpty()) {
            // Empty input fills the remaining slots and reports the array as full.
            Arrays.fill(out, count, out.length, "");
            return out.length;
        }
        while (true) {
            char[] chars = packed.substring(index, index + length).toCharArray();
            int j = 0;
            do {
                // Each char is XOR-ed with the segment key combined with a cycling chunk key.
                chars[j] = (char) (chars[j] ^ (key ^ CHUNK_KEYS[j % 7]));
                j++;
            } while (j < chars.length);
            out[count++] = new String(chars).intern();
            index += length;
            if (index >= packed.length()) {
                return count;
            }
            length = packed.charAt(index);
            index++;
        }
    }

    // Decodes an entry of the packed string table once and caches it
    private static String resolve(int id, int seed) {
        // The id is XOR-ed with a constant and masked to 16 bits to give the table index; the seed
        // only affects decoding, not which entry is chosen.
        int index = (id ^ 0xffffa005) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int offset = chars.length == 0 ? 0 : CHAR_KEYS[chars[0] & 0xff];
            // The seed's low byte starts the key for even positions and its second byte the key
            // for odd positions, each reduced by the offset and wrapped into 0 to 255.
            int even = (seed & 0xff) - offset;
            if (even < 0) {
                even += 256;
            }
            int odd = ((seed & 0xffff) >>> 8) - offset;
            if (odd < 0) {
                odd += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ even);
                    // After each char the key is rotated right by three within eight bits and
                    // mixed with the decoded char, so each char's key depends on the ones before
                    // it at the same parity.
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning lets callers compare the result with other interned strings, as deselect
            // does with equals.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
