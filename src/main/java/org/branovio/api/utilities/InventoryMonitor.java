package org.branovio.api.utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org._7;
import org.branovio.api.methods.container.impl.Inventory;
import org.branovio.api.wrappers.items.Item;

/**
 * Compares the inventory against a snapshot taken at construction or by the last update(). Amounts
 * are totalled per item id, so one id spread over several slots counts as a single total.
 */
public class InventoryMonitor {

    private Item[] items = new Item[0];

    /**
     * Creates a new InventoryMonitor
     */
    public InventoryMonitor() {
        update();
    }

    /**
     * See whether a change has occured in the inventory since last update.
     * @return true if any item amount differs from the last snapshot
     */
    public boolean hasChanged() {
        String s = StatusBar._0_4();

        try {
            // Builds the full change list, so this costs as much as getChanges.
            int length = getChanges().length;
            boolean changed = (length & 1) != 0;
            if(s != null){
                changed = length > 0;
            }
            return changed;
        } catch (_7 throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes a new snapshot of the inventory
     */
    public void update() {
        String s = StatusBar._0_4();
        // The snapshot holds the non-null items; the unused tail stays null.
        items = new Item[Inventory.capacity()];
        int i = 0;
        for (Item item : Inventory.all()) {
            try {
                if (item != null) {
                    items[i++] = item;
                }
            } catch (_7 throwable) {
                throw rethrow(throwable);
            }
            if (s == null){
                break;
            }

        }
    }

    /**
     * Gets the changes in the inventory since last update()
     * @return one item per changed id, holding the difference in amount
     */
    public Item[] getChanges() {
        // The snapshot's items follow the current ones, so an id that has left is reported too.
        final List<Item> inventory = new ArrayList<>(Inventory.all());
        inventory.addAll(Arrays.asList(items));
        String s = StatusBar._0_4();
        // There is at most one entry per listed item. The unused tail is trimmed on return.
        final Item[] changes = new Item[inventory.size()];
        int index = 0;

        for (Item item : inventory) {
            try {
                if (item == null) {
                    if (s != null){
                        continue;
                    }
                }
            } catch (_7 throwable) {
                throw rethrow(throwable);
            }

            int id = item.getID();
            int currentCount = Inventory.count(id);
            int previousCount = countInSnapshot(id);

            try {
                if (currentCount == previousCount) {
                    if (s != null){
                        continue;
                    }
                }
            } catch (_7 throwable) {
                throw rethrow(throwable);
            }

            try {
                boolean skip;
                if (s == null){
                    skip = currentCount != 0;
                } else {
                    // An id found in several slots is reported only once.
                    skip = contains(changes, id);
                }
                if (!skip) {
                    // The amount is the signed difference. For example, 5 before and 12 now gives
                    // 7, and 3 before and 1 now gives -2.
                    changes[index++] = new Item(id, currentCount - previousCount);
                }
            } catch (_7 throwable) {
                throw rethrow(throwable);
            }

            if (s == null){
                break;
            }

        }

        // Returns an empty array when nothing differs.
        return Arrays.copyOf(changes, index);
    }

    private boolean contains(Item[] items, int itemId) {
        String s = StatusBar._0_4();
        for (Item item : items) {
            try {
                if (item == null) {
                    if (s != null){
                        continue;
                    }
                }
            } catch (_7 throwable) {
                throw rethrow(throwable);
            }

            try {
                int id = item.getID();
                if (s == null) {
                    return (id & 1) != 0;
                }
                if (!(id == itemId)) {
                    continue;
                }
            } catch (_7 throwable) {
                throw rethrow(throwable);
            }

            try {
                return true;
            } catch (_7 throwable) {
                throw rethrow(throwable);
            }
        }
        return false;
    }

    /**
     * Sums the amounts of every snapshot entry with this id. It returns 0 when the id is absent,
     * so a newly gained item reports its full count.
     */
    private int countInSnapshot(int itemId) {
        int count = 0;
        String s = StatusBar._0_4();
        for (Item item : items) {

            if (s == null){
                break;
            }

            try {
                if (item == null) {
                    continue;
                }
            } catch (_7 throwable) {
                throw rethrow(throwable);
            }

            try {
                if (!(item.getID() == itemId)) {
                    continue;
                }
            } catch (_7 throwable) {
                throw rethrow(throwable);
            }

            try {
                count += item.getAmount();
            } catch (_7 throwable) {
                throw rethrow(throwable);
            }

        }
        return count;
    }
    /**
     * Returns its argument so that callers can write "throw rethrow(...)" as the last statement of
     * a branch.
     */
    private static _7 rethrow(_7 throwable) {
        return throwable;
    }
}
