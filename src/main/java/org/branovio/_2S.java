package org.branovio;

/**
 * Marker type whose only value is null; it selects the package constructors of the messages.
 */
final class _2S {
    private _2S() {
    }
}
