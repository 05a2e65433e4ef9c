/*
 * Wraps the game's clan chat handler object. It reads the clan name and owner through two getters
 * resolved once in the static initializer, and wraps the raw member array in ClanMember objects.
 * Clan.getChatName and Clan.getChatOwner reach these methods, and Clan.inChat treats a null name
 * as not being in a chat.
 */
package org.branovio.api.methods.clan;

import java.util.Arrays;
import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.methods.friend.NameProviderHandler;

public class ClanMemberHandler extends NameProviderHandler {

    private static final ScaledField<String> clanNameGetter, clanOwnerGetter;

    public ClanMemberHandler(Object object) {
        super(object);
    }

    public String getClanName() {
        String name = (String) clanNameGetter.computeValue(new Object[]{reference});

        if(name!= null) {
            name = name.replace('\u00A0', ' ');
        }

        return name;
    }

    public String getClanOwner() {
        String name = (String) clanOwnerGetter.computeValue(new Object[]{reference});

        if(name != null) {
            name = name.replace('\u00A0', ' ');
        }

        return name;
    }

    public ClanMember[] getClanMembers() {
        Object[] array = (Object[]) arrayGetter.computeValue(new Object[]{reference});

        // The result is sized by getSize(), not by the array's length, so only the first getSize()
        // entries are wrapped. A size larger than the array would overrun it.
        ClanMember[] members = new ClanMember[getSize()];

        for(int i = 0; i < members.length; i++) {
            members[i] = new ClanMember(array[i]);
        }

        return members;
    }

    public static void setBootstrap(String bootstrap) {
        ClanMemberHandler.bootstrap = bootstrap;
    }

    private static String bootstrap;

    public static String getBootstrap() {
        return bootstrap;
    }

    // Splits length-prefixed chunks out of the encoded data and XOR-decodes each one.
    private static String[] decodeStrings(String data, int count) {
        int[] mask = {39, 26, 54, 49, 4, 44, 4};
        int key = 53;
        String[] strings = new String[count];
        int found = 0;
        int length = 26;
        int index = 0;
        Arrays.fill(strings, "");
        if (data.isEmpty()) {
            return strings;
        }
        while (true) {
            // This uses the same chunk scheme as ClanMember, but with key 53 and a first chunk of
            // 26 chars. The first char of each chunk is XORed with 53 ^ 39 = 18.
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
        setBootstrap("");
        String[] strings = decodeStrings("", 2);
        clanNameGetter = FieldRegistry.getFieldRef(new Object[]{strings[0]});
        clanOwnerGetter = FieldRegistry.getFieldRef(new Object[]{strings[1]});
    }
}
