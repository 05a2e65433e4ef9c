package org.branovio.api.methods.grandexchange;

import org.branovio.api._4;
import org.branovio.api.wrappers.items.Item;

/**
 * Wraps {@link org.branovio.api._4}.
 */
public class LivePrices {

    private LivePrices() {
    }

    /**
     * Static utility wrapper; the private constructor above prevents instances.
     */
    public static int get(int id) {
        return _4.get(id);
    }

    public static int get(String itemName) {
        return _4.get(itemName);
    }

    public static int get(Item item) {
        // A null item yields 0 instead of a lookup; the same rule holds for getHigh and getLow.
        return item != null ? get(item.getID()) : 0;
    }

    public static int getHigh(int id) {
        return _4.getHigh(id);
    }

    public static int getHigh(String itemName) {
        return _4.getHigh(itemName);
    }

    public static int getHigh(Item item) {
        return item != null ? getHigh(item.getID()) : 0;
    }

    public static int getLow(int id) {
        return _4.getLow(id);
    }

    public static int getLow(String itemName) {
        return _4.getLow(itemName);
    }

    public static int getLow(Item item) {
        return item != null ? getLow(item.getID()) : 0;
    }
}
