/*
 * Resolves two shared static getters, one for an array and one for its size, from keys that the
 * static initializer builds, and applies them to the reference held by each instance. getSize
 * reads the count and getNameProviders reads the array and wraps each element in a NameProvider.
 * Subclasses such as FriendHandler inherit the getters and the reference, so every handler uses
 * the same two getters.
 */
package org.branovio.api.methods.friend;

import java.util.Arrays;

import org.branovio.FieldRegistry;
import org.branovio.LabeledValue;
import org.branovio.ScaledField;

/**
 * Handles retrieval of NameProvider information.
 */
public class NameProviderHandler {

    /**
     * Set during static initialization to a two-element array whose slots stay null; in these
     * files only getKeys reads it.
     */
    private static String[] keys;

    /**
     * Protected so that subclasses such as FriendHandler read the same array and size through
     * these getters.
     */
    protected static ScaledField<Object> arrayGetter;
    protected static ScaledField<Object> sizeGetter;

    static {
        final String[] arr = new String[2];
        final String[] arr0 = new String[2];
        int i = 0;
        final String s = "";
        final int length = s.length();
        setKeys(arr0);
        int chunk = 24;
        int j = -1;
        // Decodes the invoker keys, one chunk at a time
        Arrays.fill(arr, "");
        // Each pass takes chunk characters starting at j, transforms them, stores the interned
        // result in the next slot of arr, then takes the next chunk length from the character just
        // after the chunk.
        while (length > 0) {
            j++;
            final char[] chars = s.substring(j, j + chunk).toCharArray();
            int k = 0;
            do {
                final int mask;
                switch (k % 7) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 27;
                        break;
                    case 2:
                        mask = 4;
                        break;
                    case 3:
                        mask = 20;
                        break;
                    case 4:
                        mask = 44;
                        break;
                    case 5:
                        mask = 65;
                        break;
                    default:
                        mask = 31;
                        break;
                }
                // The mask depends on the position modulo 7; for example, position 8 gives 8 % 7 =
                // 1 and so uses the case-1 mask, combined with 82.
                chars[k] = (char) (chars[k] ^ (82 ^ mask));
                k++;
            } while (k < chars.length);
            // arr has two slots, so a third chunk would throw ArrayIndexOutOfBoundsException, and
            // any slot the loop does not reach keeps the empty string set by Arrays.fill.
            arr[i++] = new String(chars).intern();
            // The character at j holds the next chunk length, and the j++ at the top of the next
            // pass steps over it.
            if ((j += chunk) < length) {
                chunk = s.charAt(j);
                continue;
            }
            break;
        }
        // The slot order matters: arr[1] feeds the array getter and arr[0] feeds the size getter.
        arrayGetter = FieldRegistry.getFieldRef(new Object[]{arr[1]});
        sizeGetter = FieldRegistry.getFieldRef(new Object[]{arr[0]});
    }

    protected Object reference;

    public NameProviderHandler(Object ref) {
        this.reference = ref;
    }

    /**
     * Gets the size of the NameProvider array.
     *
     * @return the size
     */
    public int getSize() {
        // Any Number result is accepted; intValue narrows it, so a long count is truncated to an
        // int.
        return ((Number) sizeGetter.computeValue(new Object[]{reference})).intValue();
    }

    /**
     * Gets all NameProviders.
     *
     * @return the NameProvider[]
     */
    public NameProvider[] getNameProviders() {
        final String[] arr = LabeledValue.getCache();
        final int size = getSize();
        // When getCache() returns non-null, an array of size nulls is returned without reading the
        // array getter.
        if (arr != null) {
            return new NameProvider[size];
        }
        // A zero size returns an empty array before the array getter is called.
        if (size == 0) {
            return new NameProvider[0];
        }
        // If this array holds fewer elements than size, the loop throws
        // ArrayIndexOutOfBoundsException.
        final Object[] providerRefs = (Object[]) arrayGetter.computeValue(new Object[]{reference});
        int i = 0;
        NameProvider[] nameProviders;
        for (nameProviders = new NameProvider[size]; i < nameProviders.length; ++i) {
            if (arr != null) {
                break;
            }
            nameProviders[i] = new NameProvider(providerRefs[i]);
            if (arr != null) {
                break;
            }
        }
        return nameProviders;
    }

    /**
     * The given array is stored as it is, so later changes the caller makes to it are visible
     * through getKeys.
     */
    public static void setKeys(final String[] keys) {
        NameProviderHandler.keys = keys;
    }

    public static String[] getKeys() {
        return keys;
    }
}
