package org.branovio.api.wrappers.interactive;

/**
 * Something that can tell whether it is still in the game.
 */
public interface Verified {

    boolean exists();
}
