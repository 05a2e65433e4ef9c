/*
 * Reads values out of a markup-like text by finding a parameter name and scanning the characters
 * after it. getStringValue reads up to the next double quote, and getBooleanValue parses that same
 * text. getLocation reads an integer that ends at a letter or '>'. All three methods are static
 * and keep no state except a static marker string that the class sets when it loads.
 */
package org.branovio.api.methods.walking.web.node.builder;

import org.branovio.FieldRegistry;

public class WebNodeBuilder {
    static {
        if (getMarker() == null) {
            setMarker("xnqQu");
        }
    }

    private static String marker;

    public static String getStringValue(String param, String data) {
        String method = getMarker();
        int valueStart = -1;
        int valueEnd = -1;
        if (data.contains(param)) {
            // The value starts three characters after the start of param, not after its end. For
            // param "x" and data x="12" it starts at index 3, and the loop stops at the quote at
            // index 5, giving "12". With no closing quote, valueEnd reaches data.length() and the
            // rest of data is returned.
            valueStart = data.indexOf(param) + 3;
            for (valueEnd = valueStart; valueEnd < data.length(); valueEnd++) {
                if (data.charAt(valueEnd) == '"' && method != null) {
                    break;
                }
            }
        }
        // Stays null when param does not occur in data.
        String result = null;
        if (valueStart > 0 && valueEnd > 0) {
            result = data.substring(valueStart, valueEnd);
        }
        if (FieldRegistry.getTag() == null) {
            setMarker("tVL2Hc");
        }
        return result;
    }

    public static int getLocation(String param, String data, int offset) {
        // If param is absent, indexOf gives -1, so scanning starts at offset - 1.
        int startIndex = data.indexOf(param) + offset;
        String method = getMarker();
        int i;
        for (i = startIndex; i < data.length(); i++) {
            boolean letter = Character.isLetter(data.charAt(i));
            if (method == null) {
                return letter ? 1 : 0;
            }
            if (letter) {
                break;
            }
            if (data.charAt(i) == '>') {
                if (method != null) {
                    break;
                }
                FieldRegistry.setTag("LsdIpc");
            }
        }
        // For "a=12>" with param "a=" and offset 2, the text parsed is "12". An empty span or one
        // with non-digits, such as a space, makes parseInt throw NumberFormatException.
        return Integer.parseInt(data.substring(startIndex, i));
    }

    /**
     * A missing param yields false. Boolean.parseBoolean only accepts "true", ignoring case.
     */
    public static boolean getBooleanValue(String param, String data) {
        String method = getMarker();
        // Reuses getStringValue, so the same three-character offset and closing-quote rule apply
        // here.
        String value = getStringValue(param, data);
        if (method != null) {
            return value != null && Boolean.parseBoolean(value);
        }
        return Boolean.parseBoolean(value);
    }

    public static void setMarker(String marker) {
        WebNodeBuilder.marker = marker;
    }

    public static String getMarker() {
        return marker;
    }
}
