package org.branovio.api.methods.container.impl;

import java.util.Comparator;

import org.branovio.api.wrappers.items.Item;

/**
 * The order in which {@link Inventory} drops items.
 */
public interface DropPattern {

    Comparator<Item> getComparator();
}
