/*
 * Targets a world tile by where it sits on the minimap: each geometry method asks ViewportTools
 * for the tile's minimap coordinate and builds a 2x2 shape around it, falling back to null or (-1,
 * -1) when a coordinate is negative. Visibility also requires the local player to be closer than
 * 15 to the tile.
 */
package org.branovio.api.input.mouse.destination.impl;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

import org.branovio.api.Client;
import org.branovio.api.input.mouse.destination.AbstractMouseDestination;
import org.branovio.api.methods.map.Tile;

public class MiniMapTileDestination extends AbstractMouseDestination<Tile> {

    public MiniMapTileDestination(Tile target) {
        super(target);
    }

    @Override
    public Area getArea() {
        Point p = Client.getViewportTools().getMiniMapCoordinate(getTarget().getX(),getTarget().getY());
        // A minimap point of (100, 50) gives a circle spanning x 99 to 101 and y 49 to 51, while
        // any negative coordinate yields null.
        return p.x > -1 && p.y > -1 ? new Area(new Ellipse2D.Double(p.x - 1, p.y - 1, 2, 2)) : null;
    }

    @Override
    public Rectangle getBoundingBox() {
        // A null target falls back to the off-map point, so the check below returns null instead
        // of throwing.
        Point p = (getTarget() != null) ? Client.getViewportTools().getMiniMapCoordinate(getTarget().getX(),getTarget().getY()) : new Point(-1, -1);
        return p.x > -1 && p.y > -1 ? new Rectangle(p.x-1, p.y-1, 2, 2) : null;
    }

    @Override
    public Point getSuitablePoint() {
        Point p = (getTarget() != null) ? Client.getViewportTools().getMiniMapCoordinate(getTarget().getX(),getTarget().getY()) : new Point(-1, -1);
        // Callers get (-1, -1) rather than null when the tile is not on the minimap.
        return p.x > -1 && p.y > -1 ? p : new Point(-1, -1);
    }

    @Override
    public Shape getDestinationShape() {
        return getBoundingBox();
    }

    @Override
    public boolean isVisible() {
        Point p = Client.getViewportTools().getMiniMapCoordinate(getTarget().getX(),getTarget().getY());
        // (-1, -1) means the tile is not on the minimap
        return (p.x != -1 || p.y != -1) && Client.getLocalPlayer().getTile().distance(getTarget()) < 15;
    }

    @Override
    public int type() {
        return MINI_MAP_TILE;
    }
}
