package org.branovio.api.methods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.Arrays;
import java.util.Map;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.Client;
import org.branovio.api.input.RecordingCanvas;
import org.branovio.api.methods.map.Tile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Fixed mode, scene based at (0, 0), flat ground at height -160. The camera stands over scene tile (50, 30),
 * 1200 up, turned by yaw 200 and pitched down by 300 (2048 to a turn). The game's fields are this class's fields.
 */
class ViewportToolsTest {

    static final int GROUND = -160;
    static int cameraX = 50 * 128, cameraY = 30 * 128, cameraZ = -1200, cameraPitch = 300, cameraYaw = 200;
    static int viewportZoom = 512;
    static int[][][] tileHeights = new int[4][105][105];
    static byte[][][] tileSettings = new byte[4][104][104];

    private static final String[] HOOKS = {"cameraX", "cameraY", "cameraZ", "cameraPitch", "cameraYaw", "viewportZoom",
            "tileHeights", "tileSettings"};

    @SuppressWarnings("unchecked")
    private static Map<String, ScaledField<?>> hooks() {
        return FieldRegistry.getFieldRefs(new Object[0]);
    }

    @BeforeEach
    void hookTheGame() throws NoSuchFieldException {
        RecordingCanvas.install();
        for (int[][] plane : tileHeights) {
            for (int[] column : plane) {
                Arrays.fill(column, GROUND);
            }
        }
        for (String hook : HOOKS) {
            hooks().put("Client." + hook, new ScaledField<>(ViewportToolsTest.class.getDeclaredField(hook)));
        }
    }

    @AfterEach
    void unhook() {
        for (String hook : HOOKS) {
            hooks().remove("Client." + hook);
        }
    }

    /**
     * Casts the ray of the camera through a screen point down to the ground.
     */
    private static Tile groundUnder(Point screen) {
        double pitch = cameraPitch * Math.PI / 1024, yaw = cameraYaw * Math.PI / 1024;
        double right = (screen.x - 260) / (double) viewportZoom, down = (screen.y - 171) / (double) viewportZoom;
        double z = Math.cos(pitch) * down + Math.sin(pitch);
        double ahead = Math.cos(pitch) - Math.sin(pitch) * down;
        double x = Math.cos(yaw) * right - Math.sin(yaw) * ahead;
        double y = Math.sin(yaw) * right + Math.cos(yaw) * ahead;
        double t = (GROUND - cameraZ) / z;
        return new Tile((int) Math.floor((cameraX + t * x) / 128), (int) Math.floor((cameraY + t * y) / 128), 0);
    }

    @Test
    void tileToScreenAndBackAgree() {
        ViewportTools viewport = Client.getViewportTools();
        for (Tile tile : new Tile[]{new Tile(48, 40, 0), new Tile(44, 36, 0), new Tile(46, 33, 0)}) {
            Point screen = viewport.tileToScreen(tile);
            assertTrue(viewport.isOnGameScreen(screen), tile + " in view at " + screen);
            assertEquals(tile, groundUnder(screen));
        }
        assertEquals(new Point(-1, -1), viewport.tileToScreen(new Tile(52, 15, 0)), "behind the camera");
    }
}
