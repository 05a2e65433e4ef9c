package org.branovio;

/**
 * Builder of a web-node entry WebNodeEntryMessage.
 */
public final class WebNodeEntryMessageBuilder {
    private String key = "";
    private String value = "";

    WebNodeEntryMessageBuilder() {
    }

    /** Sets the key. */
    public WebNodeEntryMessageBuilder _8_2(Object[] os) {
        key = (String) os[0];
        return this;
    }

    /** Sets the value. */
    public WebNodeEntryMessageBuilder _0c_2(Object[] os) {
        value = (String) os[0];
        return this;
    }

    /** The entry. */
    public WebNodeEntryMessage _2_2(Object[] os) {
        return new WebNodeEntryMessage(key, value);
    }
}
