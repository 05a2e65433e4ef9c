package org.branovio;

/**
 * Builder of a web-node entry _2u.
 */
public final class _2uBuilder {
    private String key = "";
    private String value = "";

    _2uBuilder() {
    }

    /** Sets the key. */
    public _2uBuilder _8_2(Object[] os) {
        key = (String) os[0];
        return this;
    }

    /** Sets the value. */
    public _2uBuilder _0c_2(Object[] os) {
        value = (String) os[0];
        return this;
    }

    /** The entry. */
    public _2u _2_2(Object[] os) {
        return new _2u(key, value);
    }
}
