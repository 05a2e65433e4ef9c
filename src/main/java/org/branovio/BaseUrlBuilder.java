package org.branovio;

/**
 * Builds a {@link BaseUrl} base address.
 */
public class BaseUrlBuilder {

    private String url;

    private BaseUrlBuilder() {
    }

    /**
     * @return a new builder
     */
    public static BaseUrlBuilder builder(Object[] args) {
        return new BaseUrlBuilder();
    }

    /**
     * Sets the base address.
     *
     * @param args the address at index 0
     * @return this builder
     */
    public BaseUrlBuilder url(Object[] args) {
        this.url = (String) args[0];
        return this;
    }

    /**
     * @return the built base address
     */
    public BaseUrl build(Object[] args) {
        return new BaseUrl(url);
    }
}
