package org.branovio.api.methods.input;

/**
 * How the camera is turned: here with the mouse or the arrow keys.
 */
public enum CameraMode {
    MOUSE_OR_KEYBOARD
}
