/*
 * Static price lookups served by ItemCache, each available by numeric id, by item name or by Item
 * wrapper; the Item overloads take the wrapper's id and delegate to the matching id overload.
 */
package org.branovio.api.methods.grandexchange;

import org.branovio.api.ItemCache;
import org.branovio.api.wrappers.items.Item;

/**
 * Wraps {@link org.branovio.api.ItemCache}.
 */
public class LivePrices {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private LivePrices() {
    }

    /**
     * The middle of the item's low and high price.
     */
    public static int get(int id) {
        return ItemCache.getPrice(id);
    }

    public static int get(String itemName) {
        return ItemCache.getPriceByName(itemName);
    }

    public static int get(Item item) {
        // A null Item yields 0 without calling ItemCache; otherwise the lookup runs on
        // item.getID().
        return item != null ? get(item.getID()) : 0;
    }

    public static int getHigh(int id) {
        return ItemCache.getHigh(id);
    }

    public static int getHigh(String itemName) {
        return ItemCache.getHighByName(itemName);
    }

    public static int getHigh(Item item) {
        return item != null ? getHigh(item.getID()) : 0;
    }

    public static int getLow(int id) {
        return ItemCache.getLow(id);
    }

    public static int getLow(String itemName) {
        return ItemCache.getLowByName(itemName);
    }

    public static int getLow(Item item) {
        return item != null ? getLow(item.getID()) : 0;
    }
}
