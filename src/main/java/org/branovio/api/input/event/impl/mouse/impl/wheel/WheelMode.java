package org.branovio.api.input.event.impl.mouse.impl.wheel;

/**
 * The direction of one wheel notch; the rotation is the AWT wheel rotation.
 */
public enum WheelMode {
    UP(-1),
    DOWN(1);

    private final int rotation;

    WheelMode(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }
}
