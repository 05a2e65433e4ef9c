/*
 * An IOException carrying a message and cause, plus a static String array holder that
 * initialization sets to five empty slots when still null.
 */
package org.branovio;

import java.io.IOException;

public class ResourceException extends IOException {

    public ResourceException(String message, Exception e) {
        super(message, e);
    }

    private static String[] strings;

    static {
        if (getStrings() == null) {
            setStrings(new String[5]);
        }
    }

    public static void setStrings(String[] strings) {
        ResourceException.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }
}
