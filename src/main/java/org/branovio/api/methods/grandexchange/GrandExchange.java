package org.branovio.api.methods.grandexchange;

/**
 * The module a script reaches through {@code MethodContext.getGrandExchange()}.
 */
public class GrandExchange {

    private static final GrandExchange GRAND_EXCHANGE = new GrandExchange();

    public static GrandExchange getGrandExchange() {
        return GRAND_EXCHANGE;
    }
}
