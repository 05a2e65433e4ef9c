package org.branovio.api.methods.container.impl.bank;

/**
 * The bank, as the last read of it left it: the read is cached until a script stops.
 */
public final class Bank {

    private static final Bank INSTANCE = new Bank();
    private static volatile long cachedAt;

    private Bank() {
    }

    public static Bank getBank() {
        return INSTANCE;
    }

    public static void resetCache() {
        cachedAt = 0;
    }
}
