package org.branovio.api.methods.map;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import org.branovio.api.Client;
import org.branovio.api.ClientSettings;
import org.branovio.api.methods.ViewportTools;
import org.branovio.api.methods.walking.impl.Walking;
import org.branovio.api.wrappers.map.TileReference;

/**
 * The loaded scene (104 x 104 tiles per plane around the base tile), its collision flags and the minimap.
 */
public class Map {

    private static final Map MAP = new Map();

    public static Map getMap() {
        return MAP;
    }

    /**
     * @return the game's collision flags by plane, scene x and scene y, or null while no scene is loaded
     */
    public static int[][][] getCollisionFlags() {
        return Client.getCollisionFlags();
    }

    public static boolean isGrid(int gridX, int gridY, int[][] plane) {
        return gridX >= 0 && gridY >= 0 && gridX < plane.length && gridY < plane[gridX].length;
    }

    public static boolean isLocal(Tile tile) {
        int x = tile.getX() - Client.getBaseX();
        int y = tile.getY() - Client.getBaseY();
        return x >= 0 && y >= 0 && x < 104 && y < 104 && tile.getZ() >= 0 && tile.getZ() < 4;
    }

    public static TileReference getTileReference(Tile tile) {
        if (tile == null || !isLocal(tile)) {
            return null;
        }
        int x = tile.getX() - Client.getBaseX();
        int y = tile.getY() - Client.getBaseY();
        Object[][][] tiles = Client.getRegion() == null ? null : Client.getRegion().getTiles();
        Object reference = tiles == null ? null : tiles[tile.getZ()][x][y];
        return new TileReference(reference, x, y, tile.getZ());
    }

    /**
     * @return whether the local player can walk to the tile
     */
    public static boolean canReach(Tile tile) {
        Tile local = Client.getLocalPlayer().getTile();
        return local.equals(tile) || !Walking.getAStarPathFinder().calculate(local, tile).isEmpty();
    }

    /**
     * @return whether the tile shows on the minimap
     */
    public static boolean isTileOnMap(Tile tile) {
        Point point = Client.getViewportTools().getMiniMapCoordinate(tile.getX(), tile.getY());
        return getMinimapShape().contains(point);
    }

    /**
     * @return the round minimap at the top right of the game screen
     */
    public static Shape getMinimapShape() {
        int x = ClientSettings.isResizableActive() ? ViewportTools.getFullCanvasRectangle().width - 165 : 570;
        return new Ellipse2D.Double(x, 9, 145, 151);
    }

    /**
     * @return the outline of the tile on the game screen, or null if a corner is off screen
     */
    public static Polygon getPolygon(Tile tile) {
        ViewportTools viewport = Client.getViewportTools();
        int x = tile.getX() - Client.getBaseX();
        int y = tile.getY() - Client.getBaseY();
        Polygon polygon = new Polygon();
        double[][] corners = {{-0.5, -0.5}, {0.5, -0.5}, {0.5, 0.5}, {-0.5, 0.5}};
        for (double[] corner : corners) {
            Point point = viewport.tileToScreen(x, y, corner[0], corner[1], 0);
            if (point.x == -1 && point.y == -1) {
                return null;
            }
            polygon.addPoint(point.x, point.y);
        }
        return polygon;
    }
}
