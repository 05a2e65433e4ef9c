/*
 * Keeps a static list of the player's equipped items, one entry per slot, and answers queries and
 * actions against it. all() does the work: it finds the container node keyed by ITEM_TABLE_HASH in
 * the client item table, rewrites the shared items list in place slot by slot, and returns that
 * same list. Nearly every query therefore calls all() and re-reads game state before it filters.
 * Actions go either through Inventory or through the equipment tab widgets under WIDGET_PARENT_ID,
 * and their action strings come from decrypt, which decodes entries of the table built in the
 * static initializer on first use.
 */
package org.branovio.api.methods.container.impl.equipment;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.branovio.api.Client;
import org.branovio.api.input.mouse.destination.impl.shape.RectangleDestination;
import org.branovio.api.methods.container.impl.Inventory;
import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.filter.impl.IdFilter;
import org.branovio.api.methods.filter.impl.ItemFilter;
import org.branovio.api.methods.filter.impl.NameFilter;
import org.branovio.api.methods.tabs.Tab;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.utilities.NodeContainerUtilities;
import org.branovio.api.wrappers.cache.HashTable;
import org.branovio.api.wrappers.cache.nodes.ItemNode;
import org.branovio.api.wrappers.cache.nodes.NodeWrapper;
import org.branovio.api.wrappers.items.Item;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * This class deals with interactions with the player equipment.
 */
public class Equipment {
	
	/**
	 * Parent id handed to Widgets.getWidgetChild; each EquipmentSlot supplies the matching child
	 * id.
	 */
	private static final int WIDGET_PARENT_ID = 387;
    private static final int WIDGET_CHILD_ID = 0;
    /**
     * Number of cache slots. It bounds the clearing loop in all(), the slot scans in
     * getFirstEmptySlot, getFirstFullSlot and isFull, and the arithmetic in emptySlotCount.
     */
    private static final int CAPACITY = 11;
    /**
     * Hash that NodeContainerUtilities.findNodeByHash looks up in the client item table to reach
     * the node holding equipped ids and stack sizes.
     */
    private static final int ITEM_TABLE_HASH = 94;
    /**
     * Shared slot cache, pre-filled with CAPACITY nulls so set(index, item) can replace any index
     * from 0 to 10 without growing the list; null means an empty slot. CopyOnWriteArrayList lets a
     * caller keep iterating a list returned by all() while a later call rewrites entries, because
     * each write copies the backing array.
     */
    private static final List<Item> items = new CopyOnWriteArrayList<>(Collections.nCopies(CAPACITY, null));

    /**
     * Encoded entries read by decrypt. DECRYPTED_STRINGS holds the decoded text at the same index
     * and stays null there until that index is first requested.
     */
    private static final String[] ENCRYPTED_STRINGS;
    private static final String[] DECRYPTED_STRINGS;

    // Unpacks the encoded string table; each chunk is prefixed by its length.
    static {
        // Room for three entries; Arrays.fill below makes any entry the loop does not reach an
        // empty string rather than null.
        final String[] strings = new String[3];
        int count = 0;
        final String packed = "";
        final int packedLength = packed.length();
        // Length of the first chunk; each later chunk length is read from the char that follows
        // the previous chunk.
        int chunkLength = 4;
        // Starts at -1 because the loop increments offset before each substring, which also steps
        // over the length char between chunks.
        int offset = -1;
        Arrays.fill(strings, "");
        while (packedLength > 0) {
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                final int mask;
                // Each char is XORed with 90 ^ a mask picked by its position modulo 7, so the mask
                // pattern repeats every seven chars within a chunk and restarts at each chunk.
                switch (k % 7) {
                    case 0: mask = 116; break;
                    case 1: mask = 119; break;
                    case 2: mask = 112; break;
                    case 3: mask = 93; break;
                    case 4: mask = 6; break;
                    case 5: mask = 91; break;
                    default: mask = 19; break;
                }
                chars[k] = (char) (chars[k] ^ (90 ^ mask));
            }
            // intern makes equal decoded texts share one String instance.
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
            } else {
                break;
            }
        }
        // DECRYPTED_STRINGS starts with every element null, which is the marker decrypt tests
        // before decoding an index.
        ENCRYPTED_STRINGS = strings;
        DECRYPTED_STRINGS = new String[3];
    }

    /**
     * Created lazily by getEquipment. All data lives in static fields, so the instance carries no
     * state of its own.
     */
    private static Equipment instance;
	
	@Deprecated
    public Equipment() {

    }

	/**
	 * Gets the instance of equipment - don't use this, use the static methods.
	 * @return the original equipment Instance.
	 */
	@Deprecated
	public static Equipment getEquipment() {
		if(instance == null) {
			instance = new Equipment();
		}
		return instance;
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
     * Rebuilds the cache from the client and returns it. When the container has an ids array, raw
     * indices 0 to 13 are scanned. EquipmentSlot.forSlotId maps each raw index to a slot, and that
     * slot's getSlot value is the cache index. Occupied raw indices with a slot get a cached or
     * new Item. Unoccupied ones clear their cache index, falling back to the raw index when no
     * slot maps.
     */
    public static List<Item> all() {
        final HashTable itemTable = Client.getItemTable();
        // With no item table the method returns a fresh empty list and leaves the cache untouched,
        // so callers such as size() and isEmpty() see nothing equipped for that call.
        if (itemTable == null) {
            return new ArrayList<>();
        }
        final NodeWrapper containerNode = NodeContainerUtilities.findNodeByHash(itemTable, ITEM_TABLE_HASH);
        // Wraps the raw node reference so its ids and stack-size arrays can be read.
        final ItemNode itemNode = containerNode != null ? new ItemNode(containerNode.getReference()) : null;
        if (itemNode != null && itemNode.getIDs() != null) {
            var ids = itemNode.getIDs();
            var amounts = itemNode.getStackSizes();
            // Raw container indices run past CAPACITY. Only indices that map to an EquipmentSlot
            // are stored; others can only reach the clearing branch.
            for (var i = 0; i <= 13; ++i) {
                var slot = EquipmentSlot.forSlotId(i);
                // When no slot maps, the raw index is used, and only the clearing branch uses it.
                // set ignores indices at or above items.size(), so raw index 12 with no slot does
                // nothing while the list holds 11 entries.
                var slotIndex = slot != null ? slot.getSlot() : i;
                // A positive id at raw index i means occupied. An id of 0 or less, or an i past
                // the end of the ids array, clears the cache entry.
                if (i < ids.length && ids[i] > 0) {
                    if (slot != null) {
                        // The bounds check guards items.get; a slotIndex outside 0 to 10 is
                        // treated as having no cached item.
                        var cached = slotIndex >= 0 && slotIndex < capacity() ? items.get(slotIndex) : null;
                        if (cached != null) {
                            // The mouse destination is refreshed on every call from
                            // slot.getPosition, even when the item itself is unchanged.
                            cached.setDestination(new RectangleDestination(slot.getPosition()));
                        }
                        // A cached Item is kept only while its id and amount both match, which
                        // keeps the same object across calls. Otherwise a new Item built with raw
                        // index i replaces it. For example, cached id 1 amount 1 and now amount 5
                        // produces a new Item.
                        if (cached == null || cached.getID() != ids[i] || cached.getAmount() != amounts[i]) {
                            cached = new Item(ids[i], amounts[i], i);
                            cached.setDestination(new RectangleDestination(slot.getPosition()));
                            set(slotIndex, cached);
                        }
                    }
                } else {
                    set(slotIndex, null);
                }
            }
        } else {
            // The container is absent or has no ids, so every one of the CAPACITY slots is
            // cleared.
            for (int i = 0; i < capacity(); i++) {
                set(i, null);
            }
        }
         // Returns the live shared list, not a copy, so callers see later refreshes and writes
         // made through set and add.
         return items;
    }


    /**
     * Wraps the ids in an IdFilter and equips through the filter overload.
     */
    public static boolean equip(final EquipmentSlot slot, final Integer... ids) {
        return equip(slot, new IdFilter(ids));
    }

    public static boolean equip(final EquipmentSlot slot, final String... names) {
        return equip(slot, new NameFilter(names));
    }

    /**
     * Acts only when the target slot is empty or holds something the filter rejects; if the slot
     * already holds a match it returns false without interacting. It tries the first decoded
     * action on a matching inventory item, then the second if the first interaction reports
     * failure. The result is whatever Inventory.interact reports, not a re-check of the slot.
     */
    public static boolean equip(final EquipmentSlot slot, final Filter<Item> filter) {
        if (isSlotEmpty(slot.getSlot()) || !slotContains(slot.getSlot(), filter)) {
            final boolean interacted = Inventory.interact(filter, decrypt(-31962, 18835));
            if (!interacted) {
                return Inventory.interact(filter, decrypt(-31964, -16374));
            }
            return interacted;
        }
        return false;
    }

    /**
     * Checks slots in EquipmentSlot declaration order and returns the first whose cached item
     * matches; null when none does.
     */
    public static EquipmentSlot getSlotForItem(final Filter<Item> filter) {
        for (final EquipmentSlot slot : EquipmentSlot.values()) {
            if (slotContains(slot.getSlot(), filter)) {
                return slot;
            }
        }

        return null;
    }

    /**
     * An empty slot counts as success and returns true without opening anything. Otherwise the
     * equipment tab must open before the slot widget gets the decoded action. It returns false if
     * the tab fails to open or the widget is missing.
     */
    public static boolean unequip(final EquipmentSlot slot) {
        if (isSlotEmpty(slot.getSlot())) {
            return true;
        }

        if (Tabs.open(Tab.EQUIPMENT)) {
            final WidgetChild widgetForSlot = getWidgetForSlot(slot);
            return widgetForSlot != null && widgetForSlot.interact(decrypt(-31961, -23225));
        }

        return false;
    }

    /**
     * When no slot holds a match, the result is true, matching the empty-slot case of
     * unequip(EquipmentSlot).
     */
    public static boolean unequip(final Filter<Item> filter) {
        final EquipmentSlot slot = getSlotForItem(filter);
        if (slot != null)
        {
        	return unequip(slot);
        }
        
        return true;
    }

    public static boolean open()
    {
        return Tabs.open(Tab.EQUIPMENT);
    }

    /**
     * Returns false at once for an empty slot. Unlike unequip, the result of Tabs.open is ignored,
     * and the widget interaction is attempted even if the tab did not open.
     */
    public static boolean interact(final EquipmentSlot slot, final String action)
    {
        if(!isSlotFull(slot.getSlot())) {
            return false;
        }

        if(!Tabs.isOpen(Tab.EQUIPMENT)) {
            Tabs.open(Tab.EQUIPMENT);
        }

        final WidgetChild widgetForSlot = getWidgetForSlot(slot);

        if(widgetForSlot != null) {
            return widgetForSlot.interact(action);
        }

        return false;
    }

    /**
     * May return null while the widget is not loaded; getSlotBounds, interact and unequip all
     * check for that.
     */
    public static WidgetChild getWidgetForSlot(final EquipmentSlot slot)
    {
        return Widgets.getWidgetChild(WIDGET_PARENT_ID, slot.getChildWidget());
    }

    public static Rectangle getSlotBounds(final EquipmentSlot slot) {
        final WidgetChild widgetChild = getWidgetForSlot(slot);

        return widgetChild != null ? widgetChild.getRectangle() : null;
    }

    /**
     * Counts entries with a positive id, re-reading the client through size().
     */
    public static int fullSlotCount()
    {
        return size();
    }

    public static int emptySlotCount()
    {
        // For example, 3 equipped items give 11 - 3 = 8.
        return capacity() - size();
    }

    /**
     * The slot here is a cache index. An index at or above the list size counts as empty, and so
     * does a negative one, because getItemInSlot returns null for it. An item with id below 1 also
     * counts as empty.
     */
    public static boolean isSlotEmpty(final int slot) {
        final Item item = slot < items.size() ? getItemInSlot(slot) : null;
        return item == null || item.getID() < 1;
    }

    public static boolean isSlotFull(final int slotId)
    {
        return !isSlotEmpty(slotId);
    }

    public static boolean onlyContains(final String... names)
    {
        return onlyContains(new NameFilter(names));
    }

    public static boolean onlyContains(final Integer... id)
    {
        return onlyContains(new IdFilter(id));
    }

    /**
     * Returns false when nothing is equipped, so empty equipment never only contains anything.
     * Otherwise every non-null entry must match; the loop stops at the first mismatch.
     */
    public static boolean onlyContains(final Filter<Item> f)
    {
        boolean allMatch = !isEmpty();
        if (!allMatch)
        {
            return false;
        }

        for (final Item item : all()) {
            if (item != null)
            {
                allMatch = f.match(item);
                if (!allMatch)
                {
                    break;
                }
            }
        }

        return allMatch;
    }

    public static boolean slotContains(final int slot, final String... names)
    {
        return slotContains(slot, new NameFilter(names));
    }

    public static boolean slotNameContains(final int slot, final String sub)
    {
        final Item item = getItemInSlot(slot);

        // Case-sensitive substring test through String.contains, and false for an empty slot.
        return item != null && item.getName().contains(sub);
    }

    public static boolean slotContains(final int slot, final Integer... ids)
    {
        return slotContains(slot, new IdFilter(ids));
    }

    public static boolean slotContains(final int slot, final Item t)
    {
        return slotContains(slot, new ItemFilter(t));
    }

    /**
     * An empty slot yields false without the filter being called.
     */
    public static boolean slotContains(final int slot, final Filter<Item> filter)
    {
        final Item item = getItemInSlot(slot);

        if (item == null)
            return false;

        return filter.match(item);
    }

    /**
     * Returns -1 when all 11 slots are full. For example, slots 0 and 1 full and slot 2 empty
     * gives 2.
     */
    public static int getFirstEmptySlot()
    {
        int slot = -1;
        for (int i = 0; i < capacity(); i++)
        {
            if (isSlotEmpty(i))
            {
                slot = i;
                break;
            }
        }
        return slot;
    }

    /**
     * Returns -1 when nothing is equipped.
     */
    public static int getFirstFullSlot()
    {
        int slot = -1;
        for (int i = 0; i < capacity(); i++)
        {
            if (isSlotFull(i))
            {
                slot = i;
                break;
            }
        }
        return slot;
    }

    public static int getIdForSlot(final int slotId)
    {
        // slotId must lie from 0 to 10, because List.get throws IndexOutOfBoundsException
        // otherwise. An empty slot gives -1.
        final Item item = all().get(slotId);
        return item != null ? item.getID() : -1;
    }

    public static String getNameForSlot(final int slotId)
    {
        // An empty slot gives the empty string; the index rule matches getIdForSlot.
        final Item item = all().get(slotId);
        return item != null ? item.getName() : "";
    }

    public static int slot(final int id)
    {
        return slot(new IdFilter(id));
    }

    public static int slot(final String name)
    {
        return slot(new NameFilter(name));
    }

    /**
     * Returns the cache index of the first matching entry, or -1 for a null filter or no match.
     * Null entries for empty slots are passed to filter.match as they are.
     */
    public static int slot(final Filter<Item> filter)
    {
        if (filter != null) {
            final List<Item> equipped = all();
            for (int i = 0; i < equipped.size(); i++) {
                if (filter.match(equipped.get(i))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Appends to the shared list, growing it past CAPACITY; indices 0 to 10 keep their positions.
     */
    public static boolean add(final Item t)
    {
        return items.add(t);
    }

    public static Object[] toArray()
    {
        return all().toArray();
    }

    public static void add(final int index, final Item t)
    {
        // Inserts at index and shifts every later entry up by one, so cache positions after index
        // move by one slot.
        items.add(index, t);
    }

    public static List<Item> all(final Filter<Item> filter)
    {
        // Null entries are dropped before filtering, so the filter never sees null here. The
        // result is a new list in cache order.
        return all().stream().filter(Objects::nonNull).filter(filter::match).collect(Collectors.toList());
    }

    public static Item getItemInSlot(final int index)
    {
        // The bounds check uses the list size before all() refreshes it; negative indices give
        // null. all() is called once per lookup.
        final Item item = index > -1 && index < items.size() ? all().get(index) : null;
        if (item == null)
        {
            return null;
        }
        // Chooses the widget by the EquipmentSlot constant at position index in values(), whereas
        // all() files items under getSlot(). The two line up only when each constant's position
        // equals its slot value.
        final WidgetChild widgetChild = Widgets.getWidgetChild(WIDGET_PARENT_ID, EquipmentSlot.values()[index].getChildWidget());

        if (widgetChild != null)
        {
            // The destination is overwritten with the live widget rectangle, replacing the slot
            // position set by all().
            item.setDestination(new RectangleDestination(widgetChild.getRectangle()));
        }

        return item;
    }

    public static Item getItemInSlot(final EquipmentSlot equipmentSlot)
    {
        return getItemInSlot(equipmentSlot.getSlot());
    }

    public static Item get(final int id)
    {
        // Returns the first match in cache order, or null when none matches; the get overloads
        // below follow the same pattern.
        List<Item> list = all(new IdFilter(id));
        return list.isEmpty() ? null : list.get(0);
    }

    public static Item get(final Integer... ids) {
        final List<Item> list = all(new IdFilter(ids));
        return list.isEmpty() ? null : list.get(0);
    }

    public static Item get(final String name) {
        final List<Item> list = all(new NameFilter(name));
        return list.isEmpty() ? null : list.get(0);
    }

    public static Item get(final String... names) {
        final List<Item> list = all(new NameFilter(names));
        return list.isEmpty() ? null : list.get(0);
    }

    public static Item get(final Filter<Item> filter) {
        final List<Item> list = all(filter);
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<Item> except(final Filter<Item> filter)
    {
        // Unlike all(filter), nulls are not removed, so filter.match is also called on empty slots
        // and must accept null.
        return all().stream().filter(i -> !filter.match(i)).collect(Collectors.toList());
    }

    public static int size()
    {
        // A null entry counts as id 0, so only entries with a positive id are counted.
        return (int) all().stream().filter(i -> (i != null ? i.getID() : 0) > 0).count();
    }

    public static boolean isEmpty()
    {
        // True only when every entry is null. An entry with id 0 would make this false even though
        // size() ignores it.
        boolean empty = true;

        for (final Item item : all())
        {
            if (item != null)
            {
                empty = false;
            }
        }

        return empty;
    }

    public static boolean contains(final int id)
    {
        return contains(new IdFilter(id));
    }

    public static boolean contains(final String string)
    {
        return contains(new NameFilter(string));
    }

    public static boolean containsAll(final String... names)
    {
        // A null name, or any name without a matching slot, gives false. An empty array gives
        // true.
        for (final String name : names)
        {
            if (name == null || slot(name) == -1)
            {
                return false;
            }
        }
        
        return true;
    }

    public static boolean containsAll(final int... ids)
    {
        for (final int id : ids)
        {
            // A non-positive id counts as missing, so containsAll(1, 0) is false whatever is
            // equipped.
            if (id > 0 ? slot(id) == -1 : true)
            {
                return false;
            }
        }
        
        return true;
    }

    public static boolean containsAll(final Collection<?> collection)
    {
        // Each element goes through contains(Object), so elements of unsupported types count as
        // absent and the result is false.
        return collection.stream().allMatch(Equipment::contains);
    }

    public static boolean contains(final Integer... ids)
    {
        return contains(new IdFilter(ids));
    }

    public static boolean contains(final String... names)
    {
        return contains(new NameFilter(names));
    }

    public static boolean contains(final Filter<Item> filter)
    {
        // Null entries are skipped rather than passed to the filter.
        return all().stream().anyMatch(i -> i != null ? filter.match(i) : false);
    }

    public static boolean contains(final Object o)
    {
        boolean contains = false;

        // Dispatches on runtime type: Integer to the id check, String to the name check, Filter
        // through an unchecked cast, and Item through List.contains, which uses equals. Any other
        // type gives false.
        if (o instanceof Integer)
        {
            contains = contains((int) o);
        } else if (o instanceof String)
        {
            contains = contains((String) o);
        } else if (o instanceof Filter)
        {
            contains = contains((Filter<Item>) o);
        } else if (o instanceof Item)
        {
            contains = all().contains(o);
        }

        return contains;
    }

    /**
     * Scans slots 0 to 10 and stops at the first one without a positive id. It returns true only
     * if all 11 hold an item. Each getItemInSlot call refreshes through all(), so a full scan
     * reads the client up to 11 times.
     */
    public static boolean isFull()
    {
        boolean filled = true;
        int i = 0;

        while (filled)
        {
            if (i < capacity())
            {
                final Item item = getItemInSlot(i);

                if ((item != null ? item.getID() : 0) < 1)
                {
                    filled = false;
                }
            } else
            {
                break;
            }

            i++;
        }

        return filled;
    }

    public static int count(final String name)
    {
        return count(new NameFilter(name));
    }

    public static int count(final int id)
    {
        return count(new IdFilter(id));
    }

    /**
     * Sums stack amounts, not entries. For example, two matching entries with amounts 1 and 50
     * give 51.
     */
    public static int count(final Filter<Item> filter)
    {
        int total = 0;

        for (final Item item : all())
        {
            if (item != null)
            {
                final boolean matches = filter.match(item);
                if (matches)
                {
                	total += item.getAmount();
                }
            }
        }

        return total;
    }

    public static Item set(final int index, final Item element)
    {
        // An index at or above the list size is ignored and yields null. Otherwise the previous
        // entry is returned. A negative index reaches items.set, which throws
        // IndexOutOfBoundsException.
        return index < items.size() ? items.set(index, element) : null;
    }

    // Decodes an entry of the string table on first use and caches the result.
    private static String decrypt(final int id, final int key) {
        // The table index is the low 16 bits of id XORed with a fixed constant. key supplies the
        // two starting bytes for the loop below.
        final int index = (id ^ 0xffff8326) & 0xffff;
        // Each index is decoded at most once; later calls return the cached String.
        if (DECRYPTED_STRINGS[index] == null) {
            final char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            final int seed;
            // The seed comes from the low byte of the entry's first char; an empty entry uses case
            // 0.
            switch (chars.length == 0 ? 0 : chars[0] & 0xff) {
                case 0: seed = 242; break;
                case 1: seed = 69; break;
                case 2: seed = 135; break;
                case 3: seed = 137; break;
                case 4: seed = 103; break;
                case 5: seed = 19; break;
                case 6: seed = 157; break;
                case 7: seed = 210; break;
                case 8: seed = 205; break;
                case 9: seed = 191; break;
                case 10: seed = 110; break;
                case 11: seed = 77; break;
                case 12: seed = 131; break;
                case 13: seed = 213; break;
                case 14: seed = 172; break;
                case 15: seed = 231; break;
                case 16: seed = 18; break;
                case 17: seed = 117; break;
                case 18: seed = 237; break;
                case 19: seed = 198; break;
                case 20: seed = 186; break;
                case 21: seed = 214; break;
                case 22: seed = 180; break;
                case 23: seed = 53; break;
                case 24: seed = 144; break;
                case 25: seed = 123; break;
                case 26: seed = 14; break;
                case 27: seed = 169; break;
                case 28: seed = 70; break;
                case 29: seed = 195; break;
                case 30: seed = 246; break;
                case 31: seed = 11; break;
                case 32: seed = 36; break;
                case 33: seed = 251; break;
                case 34: seed = 168; break;
                case 35: seed = 124; break;
                case 36: seed = 200; break;
                case 37: seed = 129; break;
                case 38: seed = 94; break;
                case 39: seed = 96; break;
                case 40: seed = 37; break;
                case 41: seed = 31; break;
                case 42: seed = 43; break;
                case 43: seed = 41; break;
                case 44: seed = 29; break;
                case 45: seed = 244; break;
                case 46: seed = 10; break;
                case 47: seed = 245; break;
                case 48: seed = 140; break;
                case 49: seed = 139; break;
                case 50: seed = 30; break;
                case 51: seed = 115; break;
                case 52: seed = 209; break;
                case 53: seed = 99; break;
                case 54: seed = 61; break;
                case 55: seed = 62; break;
                case 56: seed = 91; break;
                case 57: seed = 239; break;
                case 58: seed = 227; break;
                case 59: seed = 114; break;
                case 60: seed = 13; break;
                case 61: seed = 58; break;
                case 62: seed = 215; break;
                case 63: seed = 188; break;
                case 64: seed = 173; break;
                case 65: seed = 42; break;
                case 66: seed = 104; break;
                case 67: seed = 154; break;
                case 68: seed = 47; break;
                case 69: seed = 16; break;
                case 70: seed = 76; break;
                case 71: seed = 101; break;
                case 72: seed = 122; break;
                case 73: seed = 253; break;
                case 74: seed = 27; break;
                case 75: seed = 207; break;
                case 76: seed = 102; break;
                case 77: seed = 143; break;
                case 78: seed = 15; break;
                case 79: seed = 156; break;
                case 80: seed = 119; break;
                case 81: seed = 38; break;
                case 82: seed = 127; break;
                case 83: seed = 125; break;
                case 84: seed = 224; break;
                case 85: seed = 212; break;
                case 86: seed = 89; break;
                case 87: seed = 112; break;
                case 88: seed = 9; break;
                case 89: seed = 100; break;
                case 90: seed = 158; break;
                case 91: seed = 219; break;
                case 92: seed = 8; break;
                case 93: seed = 106; break;
                case 94: seed = 65; break;
                case 95: seed = 240; break;
                case 96: seed = 17; break;
                case 97: seed = 51; break;
                case 98: seed = 208; break;
                case 99: seed = 211; break;
                case 100: seed = 50; break;
                case 101: seed = 160; break;
                case 102: seed = 28; break;
                case 103: seed = 190; break;
                case 104: seed = 249; break;
                case 105: seed = 3; break;
                case 106: seed = 178; break;
                case 107: seed = 138; break;
                case 108: seed = 93; break;
                case 109: seed = 54; break;
                case 110: seed = 183; break;
                case 111: seed = 155; break;
                case 112: seed = 229; break;
                case 113: seed = 81; break;
                case 114: seed = 52; break;
                case 115: seed = 33; break;
                case 116: seed = 241; break;
                case 117: seed = 247; break;
                case 118: seed = 185; break;
                case 119: seed = 82; break;
                case 120: seed = 153; break;
                case 121: seed = 59; break;
                case 122: seed = 175; break;
                case 123: seed = 64; break;
                case 124: seed = 159; break;
                case 125: seed = 133; break;
                case 126: seed = 35; break;
                case 127: seed = 164; break;
                case 128: seed = 193; break;
                case 129: seed = 223; break;
                case 130: seed = 113; break;
                case 131: seed = 141; break;
                case 132: seed = 44; break;
                case 133: seed = 234; break;
                case 134: seed = 177; break;
                case 135: seed = 78; break;
                case 136: seed = 197; break;
                case 137: seed = 22; break;
                case 138: seed = 26; break;
                case 139: seed = 176; break;
                case 140: seed = 236; break;
                case 141: seed = 220; break;
                case 142: seed = 189; break;
                case 143: seed = 163; break;
                case 144: seed = 4; break;
                case 145: seed = 148; break;
                case 146: seed = 235; break;
                case 147: seed = 126; break;
                case 148: seed = 48; break;
                case 149: seed = 248; break;
                case 150: seed = 216; break;
                case 151: seed = 85; break;
                case 152: seed = 109; break;
                case 153: seed = 225; break;
                case 154: seed = 57; break;
                case 155: seed = 243; break;
                case 156: seed = 21; break;
                case 157: seed = 12; break;
                case 158: seed = 1; break;
                case 159: seed = 218; break;
                case 160: seed = 5; break;
                case 161: seed = 238; break;
                case 162: seed = 254; break;
                case 163: seed = 166; break;
                case 164: seed = 74; break;
                case 165: seed = 202; break;
                case 166: seed = 150; break;
                case 167: seed = 80; break;
                case 168: seed = 192; break;
                case 169: seed = 136; break;
                case 170: seed = 24; break;
                case 171: seed = 121; break;
                case 172: seed = 97; break;
                case 173: seed = 162; break;
                case 174: seed = 204; break;
                case 175: seed = 56; break;
                case 176: seed = 128; break;
                case 177: seed = 116; break;
                case 178: seed = 67; break;
                case 179: seed = 217; break;
                case 180: seed = 130; break;
                case 181: seed = 49; break;
                case 182: seed = 98; break;
                case 183: seed = 40; break;
                case 184: seed = 199; break;
                case 185: seed = 2; break;
                case 186: seed = 145; break;
                case 187: seed = 6; break;
                case 188: seed = 146; break;
                case 189: seed = 39; break;
                case 190: seed = 118; break;
                case 191: seed = 171; break;
                case 192: seed = 152; break;
                case 193: seed = 134; break;
                case 194: seed = 88; break;
                case 195: seed = 151; break;
                case 196: seed = 221; break;
                case 197: seed = 142; break;
                case 198: seed = 7; break;
                case 199: seed = 68; break;
                case 200: seed = 233; break;
                case 201: seed = 66; break;
                case 202: seed = 174; break;
                case 203: seed = 108; break;
                case 204: seed = 167; break;
                case 205: seed = 222; break;
                case 206: seed = 250; break;
                case 207: seed = 161; break;
                case 208: seed = 111; break;
                case 209: seed = 147; break;
                case 210: seed = 165; break;
                case 211: seed = 60; break;
                case 212: seed = 228; break;
                case 213: seed = 23; break;
                case 214: seed = 72; break;
                case 215: seed = 90; break;
                case 216: seed = 201; break;
                case 217: seed = 86; break;
                case 218: seed = 83; break;
                case 219: seed = 25; break;
                case 220: seed = 203; break;
                case 221: seed = 184; break;
                case 222: seed = 0; break;
                case 223: seed = 32; break;
                case 224: seed = 149; break;
                case 225: seed = 120; break;
                case 226: seed = 105; break;
                case 227: seed = 20; break;
                case 228: seed = 194; break;
                case 229: seed = 45; break;
                case 230: seed = 63; break;
                case 231: seed = 187; break;
                case 232: seed = 84; break;
                case 233: seed = 73; break;
                case 234: seed = 34; break;
                case 235: seed = 170; break;
                case 236: seed = 95; break;
                case 237: seed = 75; break;
                case 238: seed = 132; break;
                case 239: seed = 46; break;
                case 240: seed = 71; break;
                case 241: seed = 255; break;
                case 242: seed = 226; break;
                case 243: seed = 182; break;
                case 244: seed = 230; break;
                case 245: seed = 92; break;
                case 246: seed = 252; break;
                case 247: seed = 206; break;
                case 248: seed = 181; break;
                case 249: seed = 87; break;
                case 250: seed = 107; break;
                case 251: seed = 196; break;
                case 252: seed = 179; break;
                case 253: seed = 55; break;
                case 254: seed = 232; break;
                default: seed = 79; break;
            }
            // Subtracting the seed can go negative, so 256 is added to keep the key in 0 to 255.
            // For example, a low key byte of 10 with seed 20 gives -10 + 256 = 246.
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Same derivation from the second byte of key.
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use evenKey and odd positions oddKey. After each char, that key is
            // rotated right by 3 within a byte and XORed with the decoded char, so each char
            // depends on every earlier char of the same parity. For example, a key of 1 rotates to
            // 32 before the XOR.
            for (int k = 0; k < chars.length; k++) {
                if (k % 2 == 0) {
                    chars[k] = (char) (chars[k] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[k]) & 0xff;
                } else {
                    chars[k] = (char) (chars[k] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[k]) & 0xff;
                }
            }
            // Stores the decoded text so later calls with the same index skip the loop.
            DECRYPTED_STRINGS[index] = new String(chars).intern();
        }
        return DECRYPTED_STRINGS[index];
    }
}
