package org.branovio.api.methods.input.mouse;

/**
 * The game's crosshair after a click: none, a plain click (yellow) or an interaction (red).
 */
public enum CrosshairState {
    IDLE,
    CLICKED,
    INTERACTED
}
