/*
 * Holds a fixed int value and a settable index, with a class-wide default string that the static
 * initializer sets to empty when it is still null.
 */
package org.branovio;

public class IndexedValue {

    private final int value;
    private int index = -1;
    private static String defaultString;

    public IndexedValue(int value) {
        this.value = value;
    }

    public int getValue(Object[] args) {
        return this.value;
    }

    /**
     * Expects args[0] to be an IndexedValue and args[1] an Integer; it stores the Integer as that
     * object's index and returns it.
     */
    static int setIndex(Object[] args) {
        Object source = args[0];
        Integer index = (Integer) args[1];
        IndexedValue target = (IndexedValue) source;
        target.index = index;
        return index;
    }

    public static void setDefaultString(String string) {
        defaultString = string;
    }

    public static String getDefaultString() {
        return defaultString;
    }

    static {
        if (getDefaultString() == null) {
            setDefaultString("");
        }
    }
}
