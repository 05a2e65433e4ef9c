/*
 * Resolves two static getters in the static initializer and applies them to this object's
 * reference to build social handlers. getFriendHandler builds its FriendHandler on the first call
 * and then keeps returning that instance. getClanMemberHandler rebuilds its ClanMemberHandler once
 * the previous one is at least 300 ms old. When LabeledValue.getCache() returns non-null, both
 * getters skip building and return whatever handler is already stored, which may be null.
 */
package org.branovio.api.methods.friend;

import java.util.Arrays;

import org.branovio.FieldRegistry;
import org.branovio.LabeledValue;
import org.branovio.ScaledField;
import org.branovio.api.methods.clan.ClanMemberHandler;

/**
 * Handles retrieval of social content (e.g. FriendHandler).
 */
public class SocialHandler {

    /**
     * Both are assigned exactly once, at the end of the static block.
     */
    private static final ScaledField<Object> friendGetter, clanMemberGetter;

    static {
        final String[] arr = new String[2];
        int i = 0;
        final String s = "";
        final int length = s.length();
        // Gives only the length of the first chunk; each later length is read from a character of
        // s.
        int chunk = 27;
        int j = -1;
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
                        mask = 49;
                        break;
                    case 1:
                        mask = 68;
                        break;
                    case 2:
                        mask = 16;
                        break;
                    case 3:
                        mask = 110;
                        break;
                    case 4:
                        mask = 40;
                        break;
                    case 5:
                        mask = 38;
                        break;
                    default:
                        mask = 17;
                        break;
                }
                // Each character is XORed with 91 combined with a mask chosen by its position
                // modulo 7.
                chars[k] = (char) (chars[k] ^ (91 ^ mask));
                k++;
            } while (k < chars.length);
            arr[i++] = new String(chars).intern();
            if ((j += chunk) < length) {
                chunk = s.charAt(j);
                continue;
            }
            break;
        }
        // arr[0] feeds the friend getter and arr[1] the clan member getter, so swapping them would
        // make each handler wrap the other's value.
        friendGetter = FieldRegistry.getFieldRef(new Object[]{arr[0]});
        clanMemberGetter = FieldRegistry.getFieldRef(new Object[]{arr[1]});
    }

    private final Object reference;
    /**
     * Built on the first getFriendHandler call and then reused for the life of this object.
     */
    private FriendHandler friendHandler;
    private ClanMemberHandler clanMemberHandler;
    /**
     * Records when the clan handler was last built, or when the getter last ran while getCache()
     * was non-null; cache hits leave it unchanged.
     */
    private long lastClanCheck = 0L;

    public SocialHandler(Object ref) {
        this.reference = ref;
    }

    /**
     * Gets the ClanMemberHandler.
     *
     * @return the ClanMemberhandler
     */
    public ClanMemberHandler getClanMemberHandler() {
        final String[] arr = LabeledValue.getCache();
        if (arr == null) {
            // Reuse the cached handler if it was refreshed less than 300 ms ago
            if (clanMemberHandler != null && System.currentTimeMillis() - lastClanCheck < 300L) {
                return clanMemberHandler;
            }
            // Calls at 0 ms and 250 ms share one handler, but a call at 310 ms builds a new one,
            // because the stamp is only updated here and not on reuse.
            clanMemberHandler = new ClanMemberHandler(clanMemberGetter.computeValue(new Object[]{reference}));
        }
        // Also reached when getCache() returns non-null, which restamps the time without building
        // and may return null.
        lastClanCheck = System.currentTimeMillis();
        return clanMemberHandler;
    }

    /**
     * Gets the FriendHandler.
     *
     * @return the FriendHandler
     */
    public FriendHandler getFriendHandler() {
        final String[] arr = LabeledValue.getCache();
        // When getCache() returns non-null, the stored handler is returned as is, which is null
        // before the first build.
        if (arr == null) {
            if (friendHandler == null) {
                // Built only once, so later calls keep wrapping the value read on the first call
                // even if the underlying value changes.
                friendHandler = new FriendHandler(friendGetter.computeValue(new Object[]{reference}));
            }
        }
        return friendHandler;
    }
}
