/*
 * Builds a Friend for each slot of the array that the inherited array getter reads from this
 * handler's reference, and sizes the result with the inherited getSize.
 */
package org.branovio.api.methods.friend;

import org.branovio.FieldRegistry;
import org.branovio.LabeledValue;

/**
 * Handles retrieval of Friend information.
 */
public class FriendHandler extends NameProviderHandler {

    public FriendHandler(Object ref) {
        super(ref);
    }

    /**
     * Gets all friends.
     *
     * @return the Friend[]
     */
    public Friend[] getFriends() {
        final Object[] friendRefs = (Object[]) arrayGetter.computeValue(new Object[]{reference});
        final String[] arr0 = LabeledValue.getCache();
        int i = 0;
        Friend[] friends;
        // When getCache() returns non-null, the loop stops before filling any slot, so a size of 3
        // gives three nulls.
        for (friends = new Friend[getSize()]; i < friends.length; ++i) {
            if (arr0 != null) {
                break;
            }
            friends[i] = new Friend(friendRefs[i]);
            if (arr0 != null) {
                FieldRegistry.setTag("");
                break;
            }
        }
        return friends;
    }
}
