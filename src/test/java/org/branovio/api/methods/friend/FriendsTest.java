package org.branovio.api.methods.friend;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.branovio.FieldRegistry;
import org.branovio.LabeledValue;
import org.junit.jupiter.api.Test;

class FriendsTest {

    /** The game's settings: the friends list (not the ignore list) is shown. */
    static class GameSettings {
        static int[] varps = new int[2000];
    }

    @Test
    void addingAFriendWhileTheFriendsInterfaceIsNotLoadedFails() {
        FieldRegistry.getClassCache(new Object[0]).put(GameSettings.class.getName(), GameSettings.class);
        FieldRegistry.registerField(new Object[]{"varps", new LabeledValue(GameSettings.class.getName(), "varps", null)});
        try {
            // no interface is loaded, so there is no add button to click
            assertFalse(Friends.addFriend("bob"));
        } finally {
            FieldRegistry.getFieldRefs(new Object[0]).remove("varps");
        }
    }
}
