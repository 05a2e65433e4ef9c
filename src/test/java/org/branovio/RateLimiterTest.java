package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RateLimiterTest {

    @Test
    void firstCallSetsTheBaselineAndLaterCallsReturnTheChange() {
        RateLimiter counter = new RateLimiter();
        assertEquals(0, counter.update(new Object[]{100}));
        assertEquals(25, counter.update(new Object[]{125}));
        assertEquals(0, counter.update(new Object[]{125}));
        assertEquals(-5, counter.update(new Object[]{120}));
    }
}
