/*
 * Matches an item only when it has the same ID, slot and amount as the stored reference, so a
 * stack whose amount changes stops matching.
 */
package org.branovio.api.methods.filter.impl;

import org.branovio.api.methods.filter.Filter;
import org.branovio.api.wrappers.items.Item;

public class ItemFilter<E extends Item> implements Filter<E> {

    private final E itemRef;

    public ItemFilter(E itemRef) {
        this.itemRef = itemRef;
    }

    @Override
    public boolean match(E acceptable) {
        return acceptable != null && itemRef != null && itemRef.getID() == acceptable.getID() && itemRef.getSlot() == acceptable.getSlot() && itemRef.getAmount() == acceptable.getAmount();
    }
}
