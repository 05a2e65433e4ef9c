package org.branovio.api.methods.walking.web.node.impl.dynamic;

/**
 * An item a dynamic teleport needs, and how many.
 */
public class DynamicTeleportItem {

    private final String name;
    private final int quantity;

    public DynamicTeleportItem(String name, int quantity) {
        this.name = name;
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public String toString() {
        return name + " x" + quantity;
    }
}
