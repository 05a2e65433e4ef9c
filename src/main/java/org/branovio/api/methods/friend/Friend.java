package org.branovio.api.methods.friend;

/**
 * A player on the friends list.
 */
public class Friend extends NameProvider {

    public Friend(Object ref) {
        super(ref);
    }
}
