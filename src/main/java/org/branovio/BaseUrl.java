package org.branovio;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A base address that relative paths are resolved against.
 */
public class BaseUrl {

    private final String base;

    BaseUrl(String base) {
        this.base = base;
    }

    /**
     * Resolves a path against the base address.
     *
     * @param args the path at index 0 (an absolute address is taken as it is)
     * @return the address
     */
    public URL resolve(Object[] args) throws MalformedURLException {
        String path = (String) args[0];
        return path == null || path.isEmpty() ? new URL(base) : new URL(new URL(base), path);
    }

    /**
     * @return the base address
     */
    public String getBase(Object[] args) {
        return base;
    }
}
