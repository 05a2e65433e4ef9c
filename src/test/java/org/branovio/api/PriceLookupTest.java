package org.branovio.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.branovio.api.methods.grandexchange.LivePrices;
import org.junit.jupiter.api.Test;

class PriceLookupTest {

    @Test
    void lookupThatCannotReachThePriceServiceGivesNoPrice() {
        // the service's URL is a hidden (blank) value, so the request is never sent
        assertEquals(0, LivePrices.get(4151));
    }

    @Test
    void middleOfTwoLargePricesIsTheirMean() {
        assertEquals(1_500_000_000, new Range(1_000_000_000, 2_000_000_000).middle());
    }
}
