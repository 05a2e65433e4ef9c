/*
 * Wraps one object reference and reads player appearance data from it through shared ScaledField
 * accessors. The static initializer decodes six lookup keys, resolves each through
 * FieldRegistry.getFieldRef, and stores the accessors in static fields before any instance can
 * exist. Each getter passes the wrapped reference to its accessor's computeValue and casts the
 * result to the declared type. The static int array is shared by all instances and is touched only
 * through setCache and getCache.
 */
package org.branovio.api.wrappers.interactive.composite;

import java.util.Arrays;
import org.branovio.FieldRegistry;
import org.branovio.ScaledField;

public class PlayerComposite
{
    private static final ScaledField<int[]> APPEARANCE;
    private static final ScaledField<int[]> BODY_COLORS;
    private static final ScaledField<Boolean> FEMALE;
    private static final ScaledField<Long> STATIC_MODEL_ID;
    private static final ScaledField<Long> ANIMATED_MODEL_ID;
    private static final ScaledField<Integer> NPC_ID;
    private final Object reference;
    /**
     * Held statically, so one setCache call replaces the array seen by every instance.
     */
    private static int[] cache = null;

    public PlayerComposite(final Object reference) {
        super();
        this.reference = reference;
    }

    public long getStaticModelId() {
        return (Long) PlayerComposite.STATIC_MODEL_ID.computeValue(new Object[] { this.reference });
    }

    public long getAnimatedModelId() {
        return (Long) PlayerComposite.ANIMATED_MODEL_ID.computeValue(new Object[] { this.reference });
    }

    public int[] getAppearance() {
        return (int[]) PlayerComposite.APPEARANCE.computeValue(new Object[] { this.reference });
    }

    public int[] getBodyColors() {
        return (int[]) PlayerComposite.BODY_COLORS.computeValue(new Object[] { this.reference });
    }

    public boolean getFemale() {
        return (Boolean) PlayerComposite.FEMALE.computeValue(new Object[] { this.reference });
    }

    public int getNPCID() {
        return (Integer) PlayerComposite.NPC_ID.computeValue(new Object[] { this.reference });
    }

    public static void setCache(final int[] cache) {
        PlayerComposite.cache = cache;
    }

    public static int[] getCache() {
        return PlayerComposite.cache;
    }

    static {
        // Decodes the lookup keys of the accessors from two encoded parts
        final String[] array = new String[6];
        int n = 0;
        String encoded = "";
        int length = encoded.length();
        // The first chunk has a fixed length of 26; each later chunk length is read from the
        // encoded text itself.
        char chunkLength = '\u001a';
        int offset = -1;
        int key = 102;
        boolean lastPart = false;
        Arrays.fill(array, "");
        while (length > 0) {
            ++offset;
            // Offset first steps past the length character: on the first chunk from -1 to 0,
            // afterwards from the length position to the chunk start, e.g. 26 to 27 with the
            // substring running to 27 plus the new length.
            final char[] charArray = encoded.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            // The body runs before the bound check, so every chunk must hold at least one
            // character.
            do {
                final int mask;
                // Masks cycle by position within the chunk, e.g. index 8 gives index % 7 = 1 and
                // mask 108, so with key 102 that character is XORed with 102 ^ 108 = 10.
                switch (index % 7) {
                    case 0:
                        mask = 34;
                        break;
                    case 1:
                        mask = 108;
                        break;
                    case 2:
                        mask = 26;
                        break;
                    case 3:
                        mask = 25;
                        break;
                    case 4:
                        mask = 121;
                        break;
                    case 5:
                        mask = 52;
                        break;
                    default:
                        mask = 95;
                        break;
                }
                charArray[index] = (char) (charArray[index] ^ (key ^ mask));
                ++index;
            } while (index < charArray.length);
            // Each decoded chunk takes the next slot, so both parts together may yield at most six
            // chunks; slots not reached keep the fill value rather than null.
            array[n++] = new String(charArray).intern();
            offset += chunkLength;
            if (offset < length) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            // Once a part is used up, the loop either stops after the second part or restarts on
            // the second encoded part with key 112.
            if (lastPart) {
                break;
            }
            encoded = "";
            length = encoded.length();
            chunkLength = '\u001a';
            offset = -1;
            key = 112;
            lastPart = true;
        }
        // Slots are assigned in decode order, which differs from field order, e.g. the fifth
        // decoded key backs APPEARANCE.
        APPEARANCE = FieldRegistry.getFieldRef(new Object[] { array[4] });
        BODY_COLORS = FieldRegistry.getFieldRef(new Object[] { array[0] });
        FEMALE = FieldRegistry.getFieldRef(new Object[] { array[2] });
        STATIC_MODEL_ID = FieldRegistry.getFieldRef(new Object[] { array[1] });
        ANIMATED_MODEL_ID = FieldRegistry.getFieldRef(new Object[] { array[5] });
        NPC_ID = FieldRegistry.getFieldRef(new Object[] { array[3] });
    }
}
