package org.branovio.api.wrappers.graphics;

import java.awt.Point;

import org.branovio.api.methods.map.Tile;

/**
 * Projects the game world onto the game screen.
 */
public interface Viewport {

    Point tileToScreen(Tile tile);

    Point tileToScreen(int x, int y, int tileHeight);

    Point tileToScreen(int tileX, int tileY, double offsetX, double offsetY, int tileHeight);

    Point localTileToScreen(Tile tile);

    boolean isOnGameScreen(Point point);
}
