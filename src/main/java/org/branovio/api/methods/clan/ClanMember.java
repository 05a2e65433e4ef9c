package org.branovio.api.methods.clan;

import org.branovio._07;
import org.branovio._0b;
import org.branovio.api.methods.friend.NameProvider;

public class ClanMember extends NameProvider {

    private static final _0b<Integer> worldGetter, rankValueGetter;

    public ClanMember(Object object) {
        super(object);
    }

    public int getWorld() {
        if (worldGetter == null) {
            return 0;
        }
        return worldGetter._1_2(_3_2);
    }

    public int getRankValue() {
        if (rankValueGetter == null) {
            return 0;
        }
        return rankValueGetter._1_2(_3_2);
    }

    public ClanMember$Rank getRank() {
        return ClanMember$Rank.getRank(getRankValue());
    }


    public static void setFieldsHolder(_07[] fieldsHolder) {
        ClanMember.fieldsHolder = fieldsHolder;
    }

    private static _07[] fieldsHolder;

    public static _07[] getFieldsHolder() {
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
        while (true) {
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
        _07[] fieldsHolder1 = new _07[3];
        setFieldsHolder(fieldsHolder1);
        String[] strings = decodeStrings("", 2);
        worldGetter = _07._0_5(new Object[]{strings[1]});
        rankValueGetter = _07._0_5(new Object[]{strings[0]});
    }
}
