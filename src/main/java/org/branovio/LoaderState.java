package org.branovio;

/**
 * The game loader's state.
 */
public enum LoaderState {
    STOPPED
}
