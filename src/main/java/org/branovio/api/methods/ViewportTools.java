/*
 * Projects game-world coordinates onto the client canvas and answers where on screen things are
 * visible and clickable. Every projection follows the same path. It subtracts the camera position,
 * rotates by camera yaw and then pitch using the shared 16.16 sine and cosine tables, and rejects
 * points whose depth is below 50. It then divides by the client zoom and adds the canvas centre,
 * or the fixed centre 260,171 when resizable mode is off. Model methods turn per-vertex screen
 * coordinates into triangles, bounding boxes and Areas, and the point pickers draw random points
 * inside those shapes. Canvas bounds and the clickable area are cached in static fields on timers,
 * so every instance sees the same cached values.
 */
package org.branovio.api.methods;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.List;

import org.branovio.api.Client;
import org.branovio.api.ClientSettings;
import org.branovio.api.methods.dialogues.Dialogues;
import org.branovio.api.methods.input.Camera;
import org.branovio.api.methods.map.Map;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.settings.PlayerSettings;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.methods.widget.Widget;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.graphics.Viewport;
import org.branovio.api.wrappers.interactive.Entity;
import org.branovio.api.wrappers.interactive.Model;
import org.branovio.api.wrappers.interactive.SceneObject;
import org.branovio.api.wrappers.items.GroundItem;
import org.branovio.api.wrappers.widgets.WidgetChild;
import org.branovio.core.Instance;

public class ViewportTools implements Viewport {
    //Fixed-point (16.16) sine and cosine lookup tables over 2048 angle steps, used to project 3D coordinates onto the screen
    public static final int[] SIN_TABLE;
    public static final int[] COS_TABLE;
    public static final int MARGIN = 7;
    /**
     * Chosen once when the class loads and fixed for the life of the JVM, together with
     * ABSOLUTE_Y.
     */
    private static final int ABSOLUTE_X;
    private static final int ABSOLUTE_Y;
    /**
     * Cache behind getFullCanvasRectangle. Because canvasBoundsTime starts at 0, the first call
     * always replaces the initial 756x503 value with the real canvas bounds.
     */
    private static Rectangle canvasBounds;
    private static long canvasBoundsTime;
    /**
     * Cache behind getClickableArea in resizable mode. Null forces a rebuild on the next call.
     */
    private static Shape clickableArea;
    private static long clickableAreaTime;
    /**
     * Per-instance cache for findChildId. The value -1 means no matching child has been found yet.
     */
    private int cachedChildId = -1;
    private static String[] storedStrings;
    private static final String ILLEGAL_STATE_MESSAGE;

    static {
        if (getStrings() != null) {
            setStrings(new String[1]);
        }
        //decode the obfuscated message string
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 26;
                    break;
                case 4:
                    key = 102;
                    break;
                case 5:
                    key = 99;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (102 ^ key));
        }
        ILLEGAL_STATE_MESSAGE = new String(chars).intern();
        SIN_TABLE = new int[2048];
        COS_TABLE = new int[2048];
        canvasBounds = new Rectangle(0, 0, 756, 503);
        canvasBoundsTime = 0L;
        clickableArea = null;
        clickableAreaTime = 0L;
        int absoluteX;
        int absoluteY;
        // getMaximumWindowBounds throws when no display is available, for example in a headless
        // environment. The catch then picks from the smaller fixed ranges instead.
        try {
            absoluteX = Calculations.random(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width - 765);
            absoluteY = Calculations.random(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height - 503);
        } catch (Exception e) {
            absoluteX = Calculations.random(800);
            absoluteY = Calculations.random(400);
        }
        ABSOLUTE_X = absoluteX;
        ABSOLUTE_Y = absoluteY;

        // The step 0.0030679615 is about 2π/2048, so index i is the angle i/2048 of a full turn.
        // Values are scaled by 65536 so that products can be shifted right by 16. For example,
        // COS_TABLE[0] is 65536 and SIN_TABLE[512] is about 65536 (a quarter turn). Any angle
        // passed in as an index must lie in 0..2047.
        for (int i = 0; i < 2048; ++i) {
            SIN_TABLE[i] = (int) (65536.0 * Math.sin(i * 0.0030679615));
            COS_TABLE[i] = (int) (65536.0 * Math.cos(i * 0.0030679615));
        }
    }

    public static int getAbsoluteYCoordinate() {
        return ABSOLUTE_Y;
    }

    public static int getAbsoluteXCoordinate() {
        return ABSOLUTE_X;
    }

    /**
     * Uses the cached full-canvas width, so right after a resize the range can lag by up to 3
     * seconds.
     */
    public static int getRandomXCoordOnCanvas() {
        return Calculations.random(getFullCanvasRectangle().width - 1) + 1;
    }

    /**
     * Returns the shared cached Rectangle itself, not a copy. A caller that changes it changes
     * what every later caller sees until the next refresh.
     */
    public static Rectangle getFullCanvasRectangle() {
        long now = System.currentTimeMillis();

        //refresh the cached canvas bounds at most every 3 seconds
        if (now > canvasBoundsTime + 3000L) {
            canvasBoundsTime = System.currentTimeMillis();
            canvasBounds = Instance.getCanvas().getBounds();
        }

        return canvasBounds;
    }

    public static int getRandomYCoordOnCanvas() {
        return Calculations.random(getFullCanvasRectangle().height - 1) + 1;
    }

    public static Point getRandomPointOnCanvas() {
        return new Point(getRandomXCoordOnCanvas(), getRandomYCoordOnCanvas());
    }

    /**
     * In fixed mode this returns a fresh getCanvasRectangle on each call and is never cached. In
     * resizable mode it starts from the full canvas and subtracts the rectangles of the interface
     * widget children that are present. The result is reused for 1.5 seconds.
     */
    public static Shape getClickableArea() {
        if (!ClientSettings.isResizableActive()) {
            return getCanvasRectangle();
        }

        if (clickableArea != null && System.currentTimeMillis() - clickableAreaTime < 1500L) {
            return clickableArea;
        }
        // The timestamp is taken before the Area is built, so the 1.5 second reuse window counts
        // from the start of the rebuild.
        clickableAreaTime = System.currentTimeMillis();

        Area clickable = new Area();
        clickable.add(new Area(getFullCanvasRectangle()));

        boolean transparentChatbox = PlayerSettings.getBitValue(4608) == 1 && PlayerSettings.getBitValue(2570) == 0;

        //cut out the interface regions that cover the game view
        WidgetChild globalBox = Widgets.getWidgetChild(162, 55);

        // The widget child at 162,34 is removed when the box at 162,55 is visible and the chatbox
        // is not transparent. It is also removed during any dialogue, whatever the chatbox state.
        if ((globalBox != null && globalBox.isVisible() && !transparentChatbox) || Dialogues.inDialogue()) {
            WidgetChild dialog = Widgets.getWidgetChild(162, 34);

            if (dialog != null) {
                clickable.subtract(new Area(dialog.getRectangle()));
            }
        }

        WidgetChild chat = Widgets.getWidgetChild(162, 3);

        if (chat != null) {
            clickable.subtract(new Area(chat.getRectangle()));
        }

        boolean sidePanels = PlayerSettings.getBitValue(4607) == 1;

        WidgetChild child;

        // Which widget children are subtracted depends on this setting bit. When it is 1, the
        // children of group 164 are used, and child 94 only while a tab is open. Otherwise the
        // single child at 161,95 is used.
        if (sidePanels) {
            if (Tabs.getOpen() != null) {
                child = Widgets.getWidgetChild(164, 94);

                if (child != null) {
                    clickable.subtract(new Area(child.getRectangle()));
                }
            }

            child = Widgets.getWidgetChild(164, 92);

            if (child != null) {
                clickable.subtract(new Area(child.getRectangle()));
            }

            child = Widgets.getWidgetChild(164, 93);

            if (child != null) {
                clickable.subtract(new Area(child.getRectangle()));
            }
        } else {
            child = Widgets.getWidgetChild(161, 95);

            if (child != null) {
                clickable.subtract(new Area(child.getRectangle()));
            }
        }

        child = Widgets.getWidgetChild(164, 21);

        if (child != null) {
            clickable.subtract(new Area(child.getRectangle()));
        }

        // Callers receive the cached Area object itself, so changing the returned shape would
        // alter the cache for up to 1.5 seconds.
        clickableArea = clickable;

        return clickableArea;
    }

    /**
     * In resizable mode the rectangle is anchored at the origin and trimmed by 244 pixels of width
     * and 170 of height. For example, a 1000x700 canvas gives 756x530.
     */
    public static Rectangle getCanvasRectangle() {
        if (!ClientSettings.isResizableActive()) {
            return new Rectangle(2, 2, 512, 334);
        }

        int width = Instance.getCanvas().getWidth();
        int height = Instance.getCanvas().getHeight();

        return new Rectangle(0, 0, width - 244, height - 170);
    }

    @Override
    public Point tileToScreen(Tile tile) {
        // Aims at the middle of the tile through the 0.5 offsets, at height 0. A null tile yields
        // the failure value (-1,-1).
        return (tile != null) ? tileToScreen(tile.getX(), tile.getY(), 0.5, 0.5, 0) : new Point(-1, -1);
    }

    /**
     * x and y are local scene coordinates in 1/128-tile units. The bounds 128..13056 limit them to
     * tiles 1 through 102. tileHeight is subtracted from the interpolated ground height at that
     * spot. Unlike getScreenCoordinates, the result is not clipped to the canvas.
     */
    @Override
    public Point tileToScreen(int x, int y, int tileHeight) {
        Point point = new Point(-1, -1);
        boolean resizable = ClientSettings.isResizableActive();
        if (x < 128 || y < 128 || x > 13056 || y > 13056) {
            return point;
        }

        int z = getTileHeight(x, y, Client.getPlane()) - tileHeight;
        int width = Instance.getCanvas().getWidth();
        int height = Instance.getCanvas().getHeight();
        x -= Camera.getX();
        z -= Camera.getZ();
        y -= Camera.getY();
        // Pitch and yaw are used directly as table indexes with no sign check here, so they must
        // lie in 0..2047.
        int pitchSin = SIN_TABLE[Camera.getPitch()];
        int pitchCos = COS_TABLE[Camera.getPitch()];
        int yawSin = SIN_TABLE[Camera.getYaw()];
        int yawCos = COS_TABLE[Camera.getYaw()];

        //rotate by the camera yaw, then by the camera pitch
        int rotatedX = yawSin * y + yawCos * x >> 16;
        // This line needs the unrotated x, which is why the new x is held in rotatedX and assigned
        // only afterwards.
        y = y * yawCos - x * yawSin >> 16;
        x = rotatedX;
        int rotatedZ = pitchCos * z - pitchSin * y >> 16;
        y = pitchSin * z + pitchCos * y >> 16;

        // After rotation, y is the depth in front of the camera. Points at depth below 50 are
        // behind the camera or too close to it for the division below to give a usable position.
        if (y < 50) {
            return point;
        }

        // Perspective divide. For example, x = 100 with zoom 512 at depth 1000 lands 51 pixels
        // right of the centre, which is 260 in fixed mode or half the canvas width in resizable
        // mode.
        int screenX = x * Client.getZoom() / y + (resizable ? width / 2 : 260);
        int screenY = rotatedZ * Client.getZoom() / y + (resizable ? height / 2 : 171);
        return new Point(screenX, screenY);
    }

    @Override
    public Point tileToScreen(int tileX, int tileY, double offsetX, double offsetY, int tileHeight) {
        // Converts world tile coordinates to local units relative to the scene base. For example,
        // a tile 10 east of the base with offset 0.5 becomes (10 + 0.5) * 128 = 1344.
        return tileToScreen((int) ((tileX - Client.getBaseX() + offsetX) * 128.0),
                (int) ((tileY - Client.getBaseY() + offsetY) * 128.0), tileHeight);
    }

    @Override
    public Point localTileToScreen(Tile tile) {
        // Passes the tile's x and y straight through as local coordinates and its z as the height,
        // so the Tile must already hold local units. A null tile is not handled here.
        return tileToScreen(tile.getX(), tile.getY(), tile.getZ());
    }

    /**
     * Returns the ground height at a local point by bilinear interpolation between the four corner
     * heights of the scene tile it falls in. Points outside the 104x104 scene, or on a negative
     * plane, give 0.
     */
    public int getTileHeight(int localX, int localY, int tilePlane) {
        int sceneX = localX >> 7;
        int sceneY = localY >> 7;

        if (sceneX < 0 || sceneY < 0 || sceneX > 103 || sceneY > 103) {
            return 0;
        }
        if (tilePlane < 0) {
            return 0;
        }

        int plane = tilePlane;
        // When bit 2 is set for this tile in the plane-1 settings, heights are read from the next
        // plane up. The plane < 3 guard keeps the plane at 3 or below.
        if (plane < 3 && (Client.getTileSettings()[1][sceneX][sceneY] & 2) == 2) {
            plane++;
        }

        // Position inside the tile, from 0 to 127. For example, localX 200 gives sceneX 1 and
        // offsetX 72.
        int offsetX = localX & 127;
        int offsetY = localY & 0x7f;
        // The two inner terms interpolate along x at the near and far tile edges, and the outer
        // terms blend them along y. For example, a flat tile with every corner at height h gives
        // ((128 - oy) * h + oy * h) >> 7 = h.
        return (128 - offsetY) * ((128 - offsetX) * Client.getTileHeights()[plane][sceneX][sceneY]
                + Client.getTileHeights()[plane][sceneX + 1][sceneY] * offsetX >> 7) + offsetY
                * (Client.getTileHeights()[plane][sceneX][sceneY + 1] * (128 - offsetX)
                + offsetX * Client.getTileHeights()[plane][sceneX + 1][sceneY + 1] >> 7) >> 7;
    }

    @Override
    public boolean isOnGameScreen(Point point) {
        // Tests against the clickable area, so a point under a subtracted interface panel counts
        // as off the game screen.
        return point != null && getClickableArea().contains(point);
    }

    public boolean isOnGameScreen(double x, double y) {
        return getClickableArea().contains(x, y);
    }

    private int toLocalX(int x) {
        return (x - Client.getBaseX()) * 128;
    }

    private int toLocalY(int y) {
        return (y - Client.getBaseY()) * 128;
    }

    /**
     * Projects the three corners of one model triangle to screen pixels. Each corner is first
     * turned by the entity's own rotation and then carried through the camera transform. A corner
     * with depth below 50 leaves its slot null. If any projected corner falls outside the canvas,
     * the whole result is null.
     */
    public int[][] getTriangluatedFaces(int gridX, int gridY, int plane, Model model, int triangle) {
        int vertexA = model.getIndicesX()[triangle];
        int vertexB = model.getIndicesY()[triangle];
        int vertexC = model.getIndicesZ()[triangle];
        if (vertexA > model.getVertexCount() || vertexB > model.getVertexCount() || vertexC > model.getVertexCount()) {
            return null;
        }

        boolean resizable = ClientSettings.isResizableActive();
        int width = Instance.getCanvas().getWidth();
        int height = Instance.getCanvas().getHeight();
        int cameraX = Camera.getX();
        int cameraY = Camera.getY();
        int cameraZ = Camera.getZ();
        int pitchSin = SIN_TABLE[Camera.getPitch()];
        int pitchCos = COS_TABLE[Camera.getPitch()];
        int yawSin = SIN_TABLE[Camera.getYaw()];
        int yawCos = COS_TABLE[Camera.getYaw()];
        int[] verticesX = model.getVerticesX();
        int[] verticesY = model.getVerticesY();
        int[] verticesZ = model.getVerticesZ();
        int heightOffset = 0;
        int rotation = 0;

        // The checks run in this order and each only sets its own value. A Character or
        // SceneObject supplies the rotation index, and a GroundItem supplies a height offset.
        Entity entity = model.getEntity();
        if (entity instanceof org.branovio.api.wrappers.interactive.Character) {
            rotation = ((org.branovio.api.wrappers.interactive.Character) model.getEntity()).getRotation();
        }
        entity = model.getEntity();
        if (entity instanceof SceneObject) {
            rotation = ((SceneObject) model.getEntity()).getOrientation();
        }
        entity = model.getEntity();
        if (entity instanceof GroundItem) {
            heightOffset = ((GroundItem) model.getEntity()).getHeight();
        }

        int rotationSin = SIN_TABLE[rotation];
        int rotationCos = COS_TABLE[rotation];
        int[] vertices = {vertexA, vertexB, vertexC};
        int[][] faces = new int[3][];

        for (int i = 0; i < 3; i++) {
            int x = verticesX[vertices[i]];
            int y = verticesY[vertices[i]];
            int z = verticesZ[vertices[i]];

            //apply the entity's own rotation first
            if (rotation != 0) {
                int turnedX = z * rotationSin + x * rotationCos >> 16;
                z = z * rotationCos - x * rotationSin >> 16;
                x = turnedX;
                if (heightOffset != 0) {
                    y -= heightOffset;
                }
            }

            // In model space, vertex y is vertical while vertex z runs along the ground. That is
            // why z is offset by gridY and y by the terrain height.
            x += gridX - cameraX;
            y += getTileHeight(gridX, gridY, plane) - cameraZ;
            z += gridY - cameraY;
            int rotatedX = z * yawSin + x * yawCos >> 16;
            int rotatedZ = z * yawCos - x * yawSin >> 16;
            x = rotatedX;
            int projectedY = y * pitchCos - rotatedZ * pitchSin >> 16;
            z = y * pitchSin + rotatedZ * pitchCos >> 16;

            if (z >= 50) {
                int screenX = x * Client.getZoom() / z + (resizable ? width / 2 : 260);
                int screenY = projectedY * Client.getZoom() / z + (resizable ? height / 2 : 171);
                if (screenX < 0 || screenY < 0 || screenX >= width || screenY >= height) {
                    return null;
                }
                // Stored as short-cast values, so screen coordinates outside the short range would
                // wrap. The canvas check above keeps them inside the canvas in practice.
                faces[i] = new int[]{(short) screenX, (short) screenY};
            }
        }

        return faces;
    }

    /**
     * The plane argument is not passed on. The per-vertex screen map comes entirely from the
     * model's own getVertexMap.
     */
    private int[][] getVertexMap(int gridX, int gridY, int plane, Model model, boolean predictMovement) {
        if (model == null) {
            return null;
        }
        return model.getVertexMap(gridX, gridY, predictMovement);
    }

    public int[][] getScreenCoordinates(int gridX, int gridY, int plane, Model model) {
        return getVertexMap(gridX, gridY, plane, model, false);
    }

    /**
     * Projects every face corner relative to the centre of the entity's tile. Adding 64 reaches
     * the middle of the 128-unit tile, and the vertex y is negated to serve as the height
     * argument. The result is a list of distinct on-screen points. Each contains check is a linear
     * search, so the cost grows with the square of the point count.
     */
    public List<Point> getVertices(Model model) {
        List<Point> points = new ArrayList<>();
        if (model == null || model.getVerticesX() == null || model.getVerticesY() == null
                || model.getVerticesZ() == null) {
            return points;
        }

        Tile tile = model.getEntity().getTile();
        int localX = tile.getGridX() * 128 + 64;
        int localY = tile.getGridY() * 128 + 64;
        int length = model.getIndicesCount();

        for (int i = 0; i < length; i++) {
            Point first = tileToScreen(localX + model.getVerticesX()[model.getIndicesX()[i]],
                    localY + model.getVerticesZ()[model.getIndicesX()[i]],
                    -model.getVerticesY()[model.getIndicesX()[i]]);
            Point second = tileToScreen(localX + model.getVerticesX()[model.getIndicesY()[i]],
                    localY + model.getVerticesZ()[model.getIndicesY()[i]],
                    -model.getVerticesY()[model.getIndicesY()[i]]);
            Point third = tileToScreen(localX + model.getVerticesX()[model.getIndicesZ()[i]],
                    localY + model.getVerticesZ()[model.getIndicesZ()[i]],
                    -model.getVerticesY()[model.getIndicesZ()[i]]);

            // Skips any face whose listed coordinates are negative, which includes the (-1,-1)
            // failure value from tileToScreen.
            if (first.x < 0 || second.x < 0 || second.y < 0 || third.x <= 0 || third.y <= 0) {
                continue;
            }

            if (!points.contains(first)) {
                points.add(first);
            }

            if (!points.contains(second)) {
                points.add(second);
            }

            if (!points.contains(third)) {
                points.add(third);
            }
        }

        return points;
    }

    /**
     * Same projection as tileToScreen(int, int, int), with three differences. It takes the plane
     * explicitly and returns null when pitch or yaw is negative. It also returns (-1,-1) for
     * points outside the canvas as well as for points behind the camera.
     */
    public int[] getScreenCoordinates(int gridX, int gridY, int plane, int height) {
        if (gridX < 128 || gridY < 128 || gridX > 13056 || gridY > 13056) {
            return new int[]{-1, -1};
        }

        int width = Instance.getCanvas().getWidth();
        int canvasHeight = Instance.getCanvas().getHeight();
        int cameraX = Camera.getX();
        int cameraY = Camera.getY();
        int cameraZ = Camera.getZ();
        int pitch = Camera.getPitch();
        int yaw = Camera.getYaw();
        if (pitch < 0 || yaw < 0) {
            return null;
        }

        int pitchSin = SIN_TABLE[pitch];
        int pitchCos = COS_TABLE[pitch];
        int yawSin = SIN_TABLE[yaw];
        int yawCos = COS_TABLE[yaw];
        int x = gridX - cameraX;
        int z = getTileHeight(gridX, gridY, plane) - height - cameraZ;
        int y = gridY - cameraY;
        // Here y is still the horizontal ground axis. After the yaw rotation, rotatedY becomes the
        // input to the pitch step, and depth is the distance used for the divide.
        int rotatedX = y * yawSin + x * yawCos >> 16;
        int rotatedY = y * yawCos - x * yawSin >> 16;
        int projectedY = z * pitchCos - rotatedY * pitchSin >> 16;
        int depth = z * pitchSin + rotatedY * pitchCos >> 16;

        if (depth < 50) {
            return new int[]{-1, -1};
        }

        boolean resizable = ClientSettings.isResizableActive();
        int screenX = rotatedX * Client.getZoom() / depth + (resizable ? width / 2 : 260);
        int screenY = projectedY * Client.getZoom() / depth + (resizable ? canvasHeight / 2 : 171);
        if (screenX < 0 || screenY < 0 || screenX >= width || screenY >= canvasHeight) {
            return new int[]{-1, -1};
        }

        return new int[]{(short) screenX, (short) screenY};
    }

    /**
     * Scans the children of widget 548 for one sized exactly 172x156. forEach keeps overwriting,
     * so when several match the last one wins. A match is cached for this instance. When nothing
     * matches, an IllegalStateException is thrown.
     */
    private int findChildId() {
        if (cachedChildId != -1) {
            return cachedChildId;
        }

        Widget widget = Widgets.getWidget(548);
        if (widget != null) {
            widget.getChildren().stream()
                    .filter(child -> child.getWidth() == 172 && child.getHeight() == 156)
                    .forEach(child -> cachedChildId = child.getID());
        }

        if (cachedChildId != -1) {
            return cachedChildId;
        }
        throw new IllegalStateException(ILLEGAL_STATE_MESSAGE);
    }

    /**
     * Converts a world tile to a minimap pixel. Each tile is 4 minimap pixels, +2 aims at the tile
     * centre, and the player's local position divided by 32 converts 128-unit local coordinates
     * into the same 4-per-tile scale. For example, a destination 10 tiles from the base with the
     * player at local X 1280 gives 40 + 2 - 40 = 2. The offset is rotated by the map angle and
     * placed around the centre of the minimap bounds.
     */
    public Point getMiniMapCoordinate(int destinationX, int destinationY) {
        try {
            int deltaX = destinationX - Client.getBaseX();
            int deltaY = destinationY - Client.getBaseY();
            int mapX = deltaX * 4 + 2 - Client.getLocalPlayer().getLocalX() / 32;
            int mapY = deltaY * 4 + 2 - Client.getLocalPlayer().getLocalY() / 32;
            // Masking with 0x7ff keeps the angle inside the 2048-entry tables.
            int angle = Client.getMapAngle() & 0x7ff;
            int sin = SIN_TABLE[angle];
            int cos = COS_TABLE[angle];
            int rotatedX = mapX * cos + mapY * sin >> 16;
            int rotatedY = mapY * cos - mapX * sin >> 16;
            Rectangle bounds = Map.getMinimapShape().getBounds();
            int x = rotatedX + (int) bounds.getX();
            // Subtracted rather than added because a positive map offset points north, which is
            // upward on screen.
            int y = (int) bounds.getY() - rotatedY;
            x += bounds.width / 2;
            y += bounds.height / 2;
            return new Point(x, y);
        } catch (Exception e) {
            e.printStackTrace();
            return new Point(-1, -1);
        }
    }

    public Rectangle getBoundingBox(int[][] vertex) {
        // The cast clamps 2^31 to Integer.MAX_VALUE, so the start values sit near the int limits
        // and any real coordinate replaces them. Null entries, meaning unprojected vertices, are
        // skipped.
        int minX = (int) Math.pow(2.0, 31.0) - 1;
        int minY = (int) Math.pow(2.0, 31.0) - 1;
        int maxX = -(int) Math.pow(2.0, 31.0);
        int maxY = -(int) Math.pow(2.0, 31.0);

        for (int[] point : vertex) {
            if (point == null) {
                continue;
            }

            if (point[0] < minX) {
                minX = point[0];
            }

            if (point[1] < minY) {
                minY = point[1];
            }

            if (point[0] > maxX) {
                maxX = point[0];
            }

            if (point[1] > maxY) {
                maxY = point[1];
            }
        }

        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }

    public Rectangle getModelBoundingBox(int gridX, int gridY, int z, Model model) {
        return model == null ? null : getBoundingBox(getScreenCoordinates(gridX, gridY, z, model));
    }

    /**
     * Unlike getScreenCoordinates, a negative plane falls back to the client's current plane and a
     * negative height is treated as 0. The result is not clipped to the canvas. It returns null
     * for a negative pitch or yaw, and (-1,-1) out of bounds or behind the camera.
     */
    public Point getScreenCoordinatesPoint(int gridX, int gridY, int plane, int height) {
        if (plane < 0) {
            plane = Client.getPlane();
        }

        if (height < 0) {
            height = 0;
        }

        if (gridX < 128 || gridY < 128 || gridX > 13056 || gridY > 13056) {
            return new Point(-1, -1);
        }

        int z = getTileHeight(gridX, gridY, plane) - height;
        gridX -= Camera.getX();
        z -= Camera.getZ();
        gridY -= Camera.getY();
        int pitch = Camera.getPitch();
        int yaw = Camera.getYaw();
        if (pitch < 0 || yaw < 0) {
            return null;
        }

        int pitchSin = SIN_TABLE[pitch];
        int pitchCos = COS_TABLE[pitch];
        int yawSin = SIN_TABLE[yaw];
        int yawCos = COS_TABLE[yaw];
        int rotatedX = gridY * yawSin + gridX * yawCos >> 16;
        gridY = gridY * yawCos - gridX * yawSin >> 16;
        gridX = rotatedX;
        int projectedY = z * pitchCos - gridY * pitchSin >> 16;
        gridY = z * pitchSin + gridY * pitchCos >> 16;

        if (gridY >= 50) {
            boolean resizable = ClientSettings.isResizableActive();
            return new Point(gridX * Client.getZoom() / gridY + (resizable ? Instance.getCanvas().getWidth() / 2 : 260),
                    projectedY * Client.getZoom() / gridY + (resizable ? Instance.getCanvas().getHeight() / 2 : 171));
        }
        return new Point(-1, -1);
    }

    /**
     * Picks random faces, at most 1000 attempts, and returns the first sampled point that lands in
     * the clickable area. Each face is marked in tried after it fails, and the loop ends early
     * once every face has been marked. Drawing an already-tried face still uses up an attempt. An
     * empty model gives null, while exhausting the attempts or faces gives (-1,-1).
     */
    public Point getSuitablePointForModel(int gridX, int gridY, int z, Model model, boolean predictMovement) {
        if (model == null || model.getIndicesCount() < 1) {
            return null;
        }

        int[][] vertexMap = getVertexMap(gridX, gridY, z, model, predictMovement);
        boolean[] tried = new boolean[model.getIndicesCount()];
        int triedCount = 0;
        int attempts = 0;

        while (attempts < 1000) {
            if (triedCount >= model.getIndicesCount()) {
                break;
            }
            attempts++;
            int face = Calculations.random(model.getIndicesCount());

            if (tried[face]) {
                continue;
            }

            try {
                int[] first = vertexMap[model.getIndicesX()[face]];
                int[] second = vertexMap[model.getIndicesY()[face]];
                int[] third = vertexMap[model.getIndicesZ()[face]];

                if (first == null || second == null || third == null) {
                    tried[face] = true;
                    triedCount++;
                    continue;
                }

                //pick a random point inside the triangle
                double sqrt = Math.sqrt(Calculations.nextGaussianRandom(0.5, 0.5));
                double weight = Calculations.nextGaussianRandom(0.5, 0.5);
                int x = (int) ((1.0 - sqrt) * first[0] + sqrt * (1.0 - weight) * second[0]
                        + sqrt * weight * third[0]);
                int y = (int) ((1.0 - sqrt) * first[1] + sqrt * (1.0 - weight) * second[1]
                        + sqrt * weight * third[1]);

                if (!isOnGameScreen(x, y)) {
                    tried[face] = true;
                    triedCount++;
                    continue;
                }

                return new Point(x, y);
            } catch (Exception e) {
                //an unusable face is marked as tried below
            }

            tried[face] = true;
            triedCount++;
        }

        return new Point(-1, -1);
    }

    /**
     * Samples random points inside the bounding box until one lies inside the Area or one second
     * has passed. After the timeout, the last sampled point is returned even if it is outside the
     * Area. Empty bounds give null.
     */
    public Point getSuitablePointFor(Area area) {
        if (area == null) {
            return null;
        }

        Rectangle bounds = area.getBounds();
        if (bounds.width <= 0 || bounds.height <= 0) {
            return null;
        }

        int x = bounds.x;
        int y = bounds.y;
        long startTime = System.currentTimeMillis();

        Point point;
        do {
            point = new Point(x + Calculations.getRandom().nextInt(bounds.width),
                    y + Calculations.getRandom().nextInt(bounds.height));
        } while (!area.contains(point) && System.currentTimeMillis() < startTime + 1000L);

        return point;
    }

    public Point getSuitablePointFor(Rectangle box) {
        if (box == null) {
            return null;
        }

        if (box.width <= 0 || box.height <= 0) {
            return null;
        }

        int x = box.x;
        int y = box.y;
        long startTime = System.currentTimeMillis();

        Point point;
        do {
            point = new Point(x + Calculations.getRandom().nextInt(box.width),
                    y + Calculations.getRandom().nextInt(box.height));
        } while (!box.contains(point) && System.currentTimeMillis() < startTime + 1000L);

        return point;
    }

    /**
     * Uses the entity's own grid coordinates and model without movement prediction. A null target
     * is not handled.
     */
    public Area getModelArea(Entity target) {
        return getModelArea(target.getGridX(), target.getGridY(), target.getZ(), target.getModel(), false);
    }

    public Area getModelArea(int gridX, int gridY, int z, Model model) {
        return getModelArea(gridX, gridY, z, model, false);
    }

    /**
     * Builds the union of every face whose three corners all have screen coordinates. Faces with
     * indices past the vertex map or with null corners are skipped, and so are faces that throw
     * ArrayIndexOutOfBoundsException. A null model gives an empty Area.
     */
    public Area getModelArea(int gridX, int gridY, int z, Model model, boolean predictMovement) {
        Area area = new Area();
        if (model == null) {
            return area;
        }

        int[] xPoints = new int[3];
        int[] yPoints = new int[3];
        int[][] vertexMap = getVertexMap(gridX, gridY, z, model, predictMovement);
        int[] indicesX = model.getIndicesX();
        int[] indicesY = model.getIndicesY();
        int[] indicesZ = model.getIndicesZ();

        for (int i = 0; i < model.getIndicesCount(); i++) {
            try {
                int first = indicesX[i];
                int second = indicesY[i];
                int third = indicesZ[i];

                if (first >= vertexMap.length || second >= vertexMap.length || third >= vertexMap.length) {
                    continue;
                }

                int[] firstPoint = vertexMap[first];
                int[] secondPoint = vertexMap[second];
                int[] thirdPoint = vertexMap[third];

                if (firstPoint == null || secondPoint == null || thirdPoint == null) {
                    continue;
                }

                xPoints[0] = firstPoint[0];
                xPoints[1] = secondPoint[0];
                xPoints[2] = thirdPoint[0];
                yPoints[0] = firstPoint[1];
                yPoints[1] = secondPoint[1];
                yPoints[2] = thirdPoint[1];
                // Area takes the polygon's geometry at construction, so refilling the same two
                // arrays for the next face does not change earlier triangles.
                area.add(new Area(new Polygon(xPoints, yPoints, 3)));
            } catch (ArrayIndexOutOfBoundsException e) {
                //faces with invalid indices are skipped
            }
        }

        return area;
    }

    /**
     * Draws the model as a wireframe of triangle outlines at 30% opacity. The caller's stroke and
     * composite are saved first and restored at the end.
     */
    public void drawModel(Graphics2D g, int gridX, int gridY, int z, Model model) {
        if (model == null) {
            return;
        }

        Stroke stroke = g.getStroke();
        g.setStroke(new BasicStroke(1.0F));
        int[] xPoints = new int[3];
        int[] yPoints = new int[3];
        Composite composite = g.getComposite();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3F));
        int[][] screenCoordinates = getScreenCoordinates(gridX, gridY, z, model);
        int[] indicesX = model.getIndicesX();
        int[] indicesY = model.getIndicesY();
        int[] indicesZ = model.getIndicesZ();

        for (int i = 0; i < model.getIndicesCount(); i++) {
            try {
                int first = indicesX[i];
                int second = indicesY[i];
                int third = indicesZ[i];

                if (first >= screenCoordinates.length || second >= screenCoordinates.length
                        || third >= screenCoordinates.length) {
                    continue;
                }

                int[] firstPoint = screenCoordinates[first];
                int[] secondPoint = screenCoordinates[second];
                int[] thirdPoint = screenCoordinates[third];

                if (firstPoint == null || secondPoint == null || thirdPoint == null) {
                    continue;
                }

                xPoints[0] = firstPoint[0];
                xPoints[1] = secondPoint[0];
                xPoints[2] = thirdPoint[0];
                yPoints[0] = firstPoint[1];
                yPoints[1] = secondPoint[1];
                yPoints[2] = thirdPoint[1];
                g.drawPolygon(xPoints, yPoints, 3);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        g.setComposite(composite);
        g.setStroke(stroke);
    }

    /**
     * Counts as visible when at least a third of the rectangle overlaps getCanvasRectangle. For
     * example, a 100x100 box with a 40x100 overlap gives 0.4 and returns true. A zero-area
     * rectangle returns false.
     */
    public boolean isVisibleOnCanvas(Rectangle rectangle) {
        if (rectangle == null) {
            return false;
        }

        Rectangle visible = rectangle.intersection(getCanvasRectangle());
        double totalArea = rectangle.getWidth() * rectangle.getHeight();
        double visibleArea = visible.isEmpty() ? 0.0 : visible.getWidth() * visible.getHeight();

        if (totalArea == 0.0) {
            return false;
        }

        return visibleArea / totalArea >= 0.33;
    }

    /**
     * Measures against the full canvas rather than getCanvasRectangle. It compares the
     * bounding-box areas of the original shape and the clipped shape, not their exact areas.
     */
    public boolean isVisibleOnCanvas(Area area) {
        if (area == null || area.isEmpty()) {
            return false;
        }

        Area visible = (Area) area.clone();
        visible.intersect(new Area(getFullCanvasRectangle()));
        Rectangle bounds = area.getBounds();
        Rectangle visibleBounds = visible.getBounds();
        double totalArea = bounds.getWidth() * bounds.getHeight();
        double visibleArea = visibleBounds.getWidth() * visibleBounds.getHeight();

        if (totalArea == 0.0) {
            return false;
        }

        return visibleArea / totalArea >= 0.33;
    }

    /**
     * For an Area, part of the shape must overlap the clickable area. The top-left corner of that
     * overlap's bounding box must also lie inside the clickable area. Other shapes only need their
     * bounding box to overlap the clickable area's bounds. The strict comparisons mean that boxes
     * which only touch at an edge do not count.
     */
    public boolean isVisibleOnMainScreen(Shape shape) {
        if (shape == null) {
            return false;
        }

        if (shape instanceof Area) {
            Area area = (Area) shape;
            if (area.isEmpty()) {
                return false;
            }

            Area visible = (Area) area.clone();
            visible.intersect(new Area(getClickableArea()));
            return !visible.isEmpty() && isVisibleOnMainScreen(visible.getBounds().getLocation());
        }

        Rectangle bounds = getClickableArea().getBounds();
        int minX = (int) shape.getBounds().getMinX();
        int maxX = (int) shape.getBounds().getMaxX();
        int minY = (int) shape.getBounds().getMinY();
        int maxY = (int) shape.getBounds().getMaxY();
        int clickableMinX = (int) bounds.getMinX();
        int clickableMaxX = (int) bounds.getMaxX();
        int clickableMinY = (int) bounds.getMinY();
        int clickableMaxY = (int) bounds.getMaxY();

        return minX < clickableMaxX && maxX > clickableMinX && minY < clickableMaxY && maxY > clickableMinY;
    }

    public boolean isVisibleOnMainScreen(int x, int y) {
        return isOnGameScreen(new Point(x, y));
    }

    public boolean isVisibleOnMainScreen(Point p) {
        return isOnGameScreen(p);
    }

    /**
     * Collects up to 10 points from a Gaussian around the centre of the bounds, with a spread of
     * width/2.7 and height/2.7. A point is kept only if it lies inside the Area and on the game
     * screen. The loop stops after 500 ms, so fewer points, or none, can come back, and duplicates
     * are possible. A null area is not handled.
     */
    public List<Point> getPoints(Area area) {
        List<Point> points = new ArrayList<>();
        Rectangle bounds = area.getBounds();
        int x = bounds.x;
        int y = bounds.y;
        int width = bounds.width;
        int height = bounds.height;
        int centerX = x + width / 2;
        int centerY = y + height / 2;

        if (width <= 0 || height <= 0) {
            return points;
        }

        long startTime = System.currentTimeMillis();
        while (points.size() < 10) {
            Point point = new Point((int) (centerX + Calculations.nextGaussianRandom(0.0, width / 2.7)),
                    (int) (centerY + Calculations.nextGaussianRandom(0.0, height / 2.7)));

            if (area.contains(point) && isOnGameScreen(point)) {
                points.add(point);
            }

            if (System.currentTimeMillis() - startTime > 500L) {
                return points;
            }
        }

        return points;
    }

    /**
     * Replaces the shared static array seen by every caller of getStrings.
     */
    public static void setStrings(String[] strings) {
        storedStrings = strings;
    }

    public static String[] getStrings() {
        return storedStrings;
    }
}
