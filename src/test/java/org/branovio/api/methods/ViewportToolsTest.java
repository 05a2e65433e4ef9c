package org.branovio.api.methods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.Client;
import org.branovio.api.input.RecordingCanvas;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.interactive.Model;
import org.branovio.api.wrappers.interactive.SceneObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Fixed mode unless a test says otherwise, scene based at (0, 0), flat ground at height -160. The camera stands over
 * scene tile (50, 30), 1200 up, turned by yaw 200 and pitched down by 300 (2048 to a turn). The game's fields are this
 * class's fields; the canvas lies at the applet's origin, as the game's does.
 */
class ViewportToolsTest {

    static final int GROUND = -160;
    static int cameraX = 50 * 128, cameraY = 30 * 128, cameraZ = -1200, cameraPitch = 300, cameraYaw = 200;
    static int viewportZoom = 512;
    static boolean isResized;
    static int[][][] tileHeights = new int[4][105][105];
    static byte[][][] tileSettings = new byte[4][104][104];

    private static final String[] HOOKS = {"cameraX", "cameraY", "cameraZ", "cameraPitch", "cameraYaw", "viewportZoom",
            "tileHeights", "tileSettings", "isResized"};

    @SuppressWarnings("unchecked")
    private static Map<String, ScaledField<?>> hooks() {
        return FieldRegistry.getFieldRefs(new Object[0]);
    }

    @BeforeEach
    void hookTheGame() throws NoSuchFieldException {
        RecordingCanvas canvas = RecordingCanvas.install();
        canvas.getParent().setLayout(null);
        canvas.setLocation(0, 0);
        isResized = false;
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

    /**
     * A box 80 wide and 100 high on a scene object of scene tile (44, 36), turned by the given angle.
     */
    private static Model box(int orientation) {
        Model box = new Model();
        box.setVerticesX(new int[]{-40, 40, 40, -40, -40, 40, 40, -40});
        box.setVerticesY(new int[]{0, 0, 0, 0, -100, -100, -100, -100});
        box.setVerticesZ(new int[]{-40, -40, 40, 40, -40, -40, 40, 40});
        box.setVertexCount(8);
        box.setIndicesX(new int[]{0, 0, 4, 4, 0, 0, 1, 1, 2, 2, 3, 3});
        box.setIndicesY(new int[]{1, 2, 5, 6, 1, 5, 2, 6, 3, 7, 0, 4});
        box.setIndicesZ(new int[]{2, 3, 6, 7, 5, 4, 6, 5, 7, 6, 4, 7});
        box.setIndicesCount(12);
        box.setEntity(new SceneObject(null, 0) {
            @Override
            public int getOrientation() {
                return orientation;
            }

            @Override
            public Tile getTile() {
                return new Tile(44, 36, 0);
            }
        });
        return box;
    }

    @Test
    void projectionsAgreeWithTileToScreenInBothModes() {
        ViewportTools viewport = Client.getViewportTools();
        Model box = box(512);
        int x = 44 * 128 + 64, y = 36 * 128 + 64;
        for (boolean resizable : new boolean[]{false, true}) {
            isResized = resizable;
            Point centre = viewport.tileToScreen(x, y, 0);
            assertEquals(centre, viewport.getScreenCoordinatesPoint(x, y, 0, 0), "resizable " + resizable);
            assertEquals(centre, new Point(viewport.getScreenCoordinates(x, y, 0, 0)[0], viewport.getScreenCoordinates(x, y, 0, 0)[1]));
            int[][] vertices = box.getVertexMap(44, 36, false);
            for (int face = 0; face < box.getIndicesCount(); face++) {
                int[][] corners = viewport.getTriangluatedFaces(x, y, 0, box, face);
                assertNotNull(corners, "face " + face + ", resizable " + resizable);
                int[] indices = {box.getIndicesX()[face], box.getIndicesY()[face], box.getIndicesZ()[face]};
                for (int i = 0; i < 3; i++) {
                    int[] vertex = vertices[indices[i]];
                    assertTrue(Math.abs(vertex[0] - corners[i][0]) <= 1 && Math.abs(vertex[1] - corners[i][1]) <= 1,
                            Arrays.toString(vertex) + " and " + Arrays.toString(corners[i]) + ", resizable " + resizable);
                }
            }
        }
    }

    @Test
    void verticesAreTheModelsProjectedCorners() {
        Model box = box(0);
        HashSet<Point> corners = new HashSet<>();
        for (int[] vertex : box.getVertexMap(44, 36, false)) {
            corners.add(new Point(vertex[0], vertex[1]));
        }
        assertEquals(corners, new HashSet<>(Client.getViewportTools().getVertices(box)));
    }

    @Test
    void anAreaOffTheClickableRegionIsNotVisible() {
        isResized = true;
        ViewportTools viewport = Client.getViewportTools();
        assertTrue(viewport.isVisibleOnMainScreen(new Area(new Rectangle(200, 150, 40, 40))));
        assertFalse(viewport.isVisibleOnMainScreen(new Area(new Rectangle(900, 700, 40, 40))));
    }
}
