package org.branovio.api.methods.input;

import org.branovio.api.Client;

/**
 * The game camera: its position and angles as the client holds them, and how it is turned.
 */
public class Camera {

    private static Camera instance;
    private static CameraMode cameraMode = CameraMode.MOUSE_OR_KEYBOARD;

    /**
     * Internal usage only
     */
    @Deprecated
    public static Camera getCamera() {
        if (instance == null) {
            instance = new Camera();
        }
        return instance;
    }

    public static int getX() {
        return Client.getCameraX();
    }

    public static int getY() {
        return Client.getCameraY();
    }

    public static int getZ() {
        return Client.getCameraZ();
    }

    public static int getPitch() {
        return Client.getCameraPitch();
    }

    public static int getYaw() {
        return Client.getCameraYaw();
    }

    public static CameraMode getCameraMode() {
        return cameraMode;
    }

    public static void setCameraMode(CameraMode cameraMode) {
        Camera.cameraMode = cameraMode;
    }
}
