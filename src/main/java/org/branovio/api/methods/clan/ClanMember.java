/*
 * Wraps one game-side clan member object and reads its world and rank through two field getters
 * that the static initializer resolves once, when the class loads. The initializer registers a
 * three-slot FieldRegistry array, decodes two field keys and looks up both getters. The instance
 * methods pass the wrapped reference to those getters, and getRank turns the raw rank value into a
 * Rank constant.
 */
package org.branovio.api.methods.clan;

import java.util.Arrays;
import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.methods.friend.NameProvider;

public class ClanMember extends NameProvider {

    private static final ScaledField<Integer> worldGetter, rankValueGetter;

    public ClanMember(Object object) {
        super(object);
    }

    public int getWorld() {
        // A getter the registry could not resolve gives 0 instead of throwing.
        if (worldGetter == null) {
            return 0;
        }
        return (Integer) worldGetter.computeValue(new Object[]{reference});
    }

    public int getRankValue() {
        if (rankValueGetter == null) {
            return 0;
        }
        return (Integer) rankValueGetter.computeValue(new Object[]{reference});
    }

    /**
     * Unknown values give null. A missing rank getter gives 0, which maps to FRIEND, not to
     * NOT_IN_CLAN.
     */
    public Rank getRank() {
        return Rank.getRank(getRankValue());
    }


    public static void setFieldsHolder(FieldRegistry[] fieldsHolder) {
        ClanMember.fieldsHolder = fieldsHolder;
    }

    private static FieldRegistry[] fieldsHolder;

    public static FieldRegistry[] getFieldsHolder() {
        return fieldsHolder;
    }

    // Splits length-prefixed chunks out of the encoded data and XOR-decodes each one.
    private static String[] decodeStrings(String data, int count) {
        int[] mask = {100, 16, 94, 41, 44, 43, 19};
        int key = 62;
        String[] strings = new String[count];
        int found = 0;
        int length = 14;
        int index = 0;
        // Slots that no chunk reaches stay as empty strings.
        Arrays.fill(strings, "");
        if (data.isEmpty()) {
            return strings;
        }
        while (true) {
            // Each chunk is XORed char by char with key ^ mask[i % 7], and i restarts at 0 for
            // each chunk, so the first char of every chunk is XORed with 62 ^ 100 = 90. The first
            // chunk is 14 chars long, and each later length is read from the char that follows the
            // previous chunk.
            char[] chars = data.substring(index, index + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
            }
            strings[found++] = new String(chars).intern();
            index += length;
            if (index >= data.length()) {
                return strings;
            }
            length = data.charAt(index++);
        }
    }

    static {
        FieldRegistry[] fieldsHolder1 = new FieldRegistry[3];
        setFieldsHolder(fieldsHolder1);
        String[] strings = decodeStrings("", 2);
        worldGetter = FieldRegistry.getFieldRef(new Object[]{strings[1]});
        rankValueGetter = FieldRegistry.getFieldRef(new Object[]{strings[0]});
    }

    /** The ranks of the clan chat, by the game's rank value. */
    public enum Rank {
        NOT_IN_CLAN(-1), FRIEND(0), RECRUIT(1), CORPORAL(2), SERGEANT(3), LIEUTENANT(4), CAPTAIN(5), GENERAL(6),
        OWNER(7), JMOD(127);

        private final int value;

        Rank(int value) {
            this.value = value;
        }

        /** @return the rank of that value, or null */
        public static Rank getRank(int value) {
            // Rank values are unique, so the first match is the only one.
            for (Rank rank : values()) {
                if (rank.value == value) {
                    return rank;
                }
            }
            return null;
        }
    }
}
