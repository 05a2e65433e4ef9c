package org.branovio.api.methods.trade;

/**
 * The module a script reaches through {@code MethodContext.getTrade()}.
 */
public class Trade {

    private static final Trade TRADE = new Trade();

    public static Trade getTrade() {
        return TRADE;
    }
}
