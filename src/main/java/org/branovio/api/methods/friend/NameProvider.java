package org.branovio.api.methods.friend;

import java.util.Arrays;

import org.branovio.FieldRegistry;
import org.branovio.LabeledValue;
import org.branovio.ScaledField;
import org.branovio.api.wrappers.interactive.composite.NameComposite;

/**
 * Provides methods relating to name information.
 */
public class NameProvider {

    private static final ScaledField<Object> nameGetter;
    private static final ScaledField<Object> previousNameGetter;

    static {
        final String[] arr = new String[2];
        int i = 0;
        final String s = "";
        final int length = s.length();
        int chunk = 25;
        int j = -1;
        setFlag(false);
        // Decodes the invoker keys, one chunk at a time
        Arrays.fill(arr, "");
        while (length > 0) {
            j++;
            final char[] chars = s.substring(j, j + chunk).toCharArray();
            int k = 0;
            do {
                final int mask;
                switch (k % 7) {
                    case 0:
                        mask = 72;
                        break;
                    case 1:
                        mask = 83;
                        break;
                    case 2:
                        mask = 117;
                        break;
                    case 3:
                        mask = 56;
                        break;
                    case 4:
                        mask = 60;
                        break;
                    case 5:
                        mask = 24;
                        break;
                    default:
                        mask = 79;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (11 ^ mask));
                k++;
            } while (k < chars.length);
            arr[i++] = new String(chars).intern();
            if ((j += chunk) < length) {
                chunk = s.charAt(j);
                continue;
            }
            break;
        }
        nameGetter = FieldRegistry.getFieldRef(new Object[]{arr[1]});
        previousNameGetter = FieldRegistry.getFieldRef(new Object[]{arr[0]});
    }

    private static boolean flag;
    protected Object reference;

    public NameProvider(Object ref) {
        this.reference = ref;
    }

    /**
     * Gets the name composite.
     *
     * @return the NameComposite
     */
    public NameComposite getNameComposite() {
        return new NameComposite(nameGetter.computeValue(new Object[]{reference}));
    }

    /**
     * Gets the previous name composite.
     *
     * @return the previous name composite
     */
    public NameComposite getPreviousNameComposite() {
        return new NameComposite(previousNameGetter.computeValue(new Object[]{reference}));
    }

    /**
     * Gets the name of the NameProvider, null-safe and formatted.
     *
     * @return the name or null if there is none.
     */
    public String getName() {
        final String[] arr = LabeledValue.getCache();
        final String name = getNameComposite().getName();
        if (arr != null) {
            return name;
        }
        return (name != null) ? getNameComposite().getName().replace('\u00a0', ' ') : null;
    }

    /**
     * Gets the name the NameProvider has/had, null-safe and formatted.
     *
     * @return the name or null if there has been none.
     */
    public String getOtherName() {
        final String[] arr = LabeledValue.getCache();
        final String name = getPreviousNameComposite().getName();
        return (arr != null || name != null) ? name.replace('\u00a0', ' ') : null;
    }

    /**
     * Sets the flag.
     *
     * @param value the new flag
     */
    public static void setFlag(final boolean value) {
        flag = value;
    }

    /**
     * Determine if the flag is true.
     *
     * @return the flag
     */
    public static boolean getFlag() {
        return flag;
    }

    /**
     * Determine whether or not the flag is false.
     *
     * @return whether or not the flag is false
     */
    public static boolean isFlagClear() {
        final boolean flag = getFlag();
        return !flag;
    }
}
