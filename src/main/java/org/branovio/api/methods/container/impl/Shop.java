package org.branovio.api.methods.container.impl;

/**
 * The module a script reaches through {@code MethodContext.getShop()}.
 */
public class Shop {

    private static final Shop SHOP = new Shop();

    public static Shop getShop() {
        return SHOP;
    }
}
