package org.branovio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.branovio.api.wrappers.items.Item;

/**
 * Another form of an item: the placeholder or bought (discardable) item its definition links to.
 * The price lookup turns to these when an item id has no price of its own.
 */
public class ItemVariant {
    private final int id;

    private ItemVariant(int id) {
        this.id = id;
    }

    /** The forms item {id} links to, or null when it has no definition. */
    public static Collection<ItemVariant> forItem(Object[] args) {
        Item item = new Item((Integer) args[0], 1);
        if (item.getComposite() == null) {
            return null;
        }

        List<ItemVariant> variants = new ArrayList<>();
        for (int linked : new int[]{item.getPlaceholderID(), item.getDiscardableID()}) {
            if (linked > 0) {
                variants.add(new ItemVariant(linked));
            }
        }
        return variants;
    }

    /** The id of this form. */
    public int getId(Object[] args) {
        return id;
    }
}
