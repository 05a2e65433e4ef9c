package org.branovio;

/**
 * The owner of {@link KeyReleaseHandler}. Nothing in the client creates the handler or tells what a key
 * release in its field does, so the release does nothing.
 */
final class _1H {

    private _1H() {
    }

    static void access$10600(Object[] args) {
    }
}
