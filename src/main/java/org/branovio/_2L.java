package org.branovio;

/**
 * Builds a {@link _2J} base address.
 */
public class _2L {

    private String url;

    private _2L() {
    }

    /**
     * @return a new builder
     */
    public static _2L _0_2(Object[] args) {
        return new _2L();
    }

    /**
     * Sets the base address.
     *
     * @param args the address at index 0
     * @return this builder
     */
    public _2L _1_2(Object[] args) {
        this.url = (String) args[0];
        return this;
    }

    /**
     * @return the built base address
     */
    public _2J _0_3(Object[] args) {
        return new _2J(url);
    }
}
