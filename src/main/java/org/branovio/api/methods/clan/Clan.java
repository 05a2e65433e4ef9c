package org.branovio.api.methods.clan;

import java.util.Arrays;
import java.util.List;

import org.branovio.api.Client;
import org.branovio.api.WidgetQuery;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.clan.chat.ClanChat;
import org.branovio.api.methods.clan.chat.ClanChatTab;
import org.branovio.api.methods.input.Keyboard;
import org.branovio.api.wrappers.widgets.WidgetChild;

public class Clan {
    private static final WidgetQuery chatTabQuery;
    private static final WidgetQuery clanChatWidgetQuery;
    private static final WidgetQuery chatStatusQuery;

    private static Clan instance;

    static {
        String[] strings = new String[4];
        int count = decodeStrings(strings, 0, "", 96);
        decodeStrings(strings, count, "", 69);
        chatTabQuery = WidgetQuery.any().withAction(strings[2]).withSize(72, 32).build();
        clanChatWidgetQuery = WidgetQuery.any().withTextAndAction(strings[0], strings[3]).withSize(72, 32).inGroupOf(chatTabQuery).build();
        chatStatusQuery = WidgetQuery.any().withText(strings[1]).build();
    }

    // Splits length-prefixed chunks out of the encoded data and XOR-decodes each one into out,
    // returning the next free index.
    private static int decodeStrings(String[] out, int offset, String data, int key) {
        int[] mask = {86, 114, 35, 114, 107, 60, 89};
        int length = 5;
        int index = 0;
        if (data.isEmpty()) {
            Arrays.fill(out, offset, out.length, "");
            return out.length;
        }
        while (true) {
            char[] chars = data.substring(index, index + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
            }
            out[offset++] = new String(chars).intern();
            index += length;
            if (index >= data.length()) {
                return offset;
            }
            length = data.charAt(index++);
        }
    }

    @Deprecated
    public Clan() { }

    @Deprecated
    public static Clan getClan() {
        if (instance == null) {
            instance = new Clan();
        }
        return instance;
    }

    /**
     * Handy method to join a clan
     *
     * @return true if in the clan chat afterwards
     */
    public static boolean joinChat(String clanChat) {
        if (!inChat()) {
            if (!ClanChat.openChatTab(ClanChatTab.CHAT_CHANNEL)) {
                return false;
            }
            WidgetChild chatWidget = clanChatWidgetQuery.findFirst();
            if (chatWidget != null && chatWidget.isVisible()) {
                chatWidget.interact();
                MethodProvider.sleepUntil(Clan::isChatStatusVisible, Calculations.random(3000, 4000));
            }

            if (isChatStatusVisible()) {
                Keyboard.type(clanChat, true);
                MethodProvider.sleepUntil(Clan::inChat, Calculations.random(3000, 4000));
            }

            return inChat();
        }

        return true;
    }

    private static boolean isChatStatusVisible() {
        WidgetChild chatWidget = chatStatusQuery.findFirst();
        return chatWidget != null && chatWidget.isVisible();
    }

    /**
     * Handy method to leave a clan
     *
     * @return true if no longer in a clan chat
     */
    public static boolean leaveChat() {
        if (inChat()) {
            if (!ClanChat.openChatTab(ClanChatTab.CHAT_CHANNEL)) {
                return false;
            }
            WidgetChild chatWidget = clanChatWidgetQuery.findFirst();
            if (chatWidget != null && chatWidget.isVisible()) {
                chatWidget.interact();
                MethodProvider.sleepUntil(() -> !inChat(), Calculations.random(3000, 4000));
            }
            return !inChat();
        }
        return true;
    }

    /**
     * Checks if we're currently in a clan
     *
     * @return true if in a clan
     */
    public static boolean inChat() {
        return getChatName() != null;
    }

    /**
     * Gets a list of all the listed clan members
     *
     * @return list of members in clan
     */
    public static List<ClanMember> getMembers() {
        return Client.getClanMembers();
    }

    /**
     * Gets the size of the clan
     *
     * @return size of the clan
     */
    public static int getClanSize() {
        return getMembers().size();
    }

    /**
     * The name of the current clan
     *
     * @return the clan name
     */
    public static String getChatName() {
        return Client.getSocialHandler().getClanMemberHandler().getClanName();
    }

    /**
     * Returns the name of the clan owner
     *
     * @return String
     */
    public static String getChatOwner() {
        return Client.getSocialHandler().getClanMemberHandler().getClanOwner();
    }
}
