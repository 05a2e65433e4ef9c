package org.branovio;

/**
 * The game loader's state.
 */
public enum _1P {
    STOPPED
}
