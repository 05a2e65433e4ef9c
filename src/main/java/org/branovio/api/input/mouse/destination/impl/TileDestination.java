/*
 * Targets a world tile through its screen polygon from Map.getPolygon, which serves as both the
 * area and the destination shape; visibility tests whether the centre of the bounding box falls
 * inside the clickable viewport area.
 */
package org.branovio.api.input.mouse.destination.impl;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

import org.branovio.api.input.mouse.destination.AbstractMouseDestination;
import org.branovio.api.methods.ViewportTools;
import org.branovio.api.methods.map.Map;
import org.branovio.api.methods.map.Tile;

/**
 * A mouse destination for a tile in the game world.
 */
public class TileDestination extends AbstractMouseDestination<Tile> {
    static {
        // Sets the default key only if none is already assigned.
        if (TileDestination.getKey() == null) {
            TileDestination.setKey("MudYBc");
        }
    }

    public TileDestination(Tile target) {
        super(target);
    }

    @Override
    public Area getArea() {
        int xOffset = 0;
        int yOffset = 0;

        Tile tile = getTarget();
        Polygon poly = Map.getPolygon(tile);
        if (poly != null) {
            poly.translate(xOffset, yOffset);
        }
        // Null when the tile has no screen polygon, so getDestinationShape returns null too.
        return poly != null  ? new Area(poly) : null;
    }

    @Override
    public Shape getDestinationShape() {
        return getArea();
    }

    @Override
    public boolean isVisible() {
        Rectangle r = getBoundingBox();
        // The int casts truncate: a box at (10, 20) sized 5x5 has centre (12.5, 22.5), which is
        // tested as (12, 22).
        Point center = new Point((int) r.getCenterX(), (int) r.getCenterY());
        return ViewportTools.getClickableArea().contains(center);
    }

    @Override
    public int type() {
        return TILE_MODEL;
    }

    public static void setKey(String value) {
        TileDestination.key = value;
    }

    public static String getKey() {
        return key;
    }


    private static String key;
}
