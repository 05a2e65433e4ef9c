/*
 * Targets one fixed screen pixel: its shape is a lazily cached 1x1 rectangle, visibility is
 * delegated to ViewportTools, and the mouse counts as arrived only on an exact position match,
 * with an exception for targets off the canvas.
 */
package org.branovio.api.input.mouse.destination.impl;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;

import org.branovio.api.Client;
import org.branovio.api.input.Mouse;
import org.branovio.api.input.mouse.destination.AbstractMouseDestination;
import org.branovio.core.Instance;

public class PointDestination extends AbstractMouseDestination<Point> {
    /**
     * The cached bounds that will be returned through {@link #getDestinationShape()}
     */
    private Rectangle cachedBounds;
    static {
        // Assigns the default key only when none is set yet, so a value set earlier is kept.
        if (PointDestination.getKey() == null) {
            PointDestination.setKey("L3daac");
        }
    }

    public PointDestination(Point target) {
        super(target);
    }

    @Override
    public Shape getDestinationShape() {
        // Built on the first call and reused afterwards, so the rectangle reflects the target as
        // it was at that moment.
        return cachedBounds != null ? cachedBounds :
                (cachedBounds = new Rectangle((int) getTarget().getX(),(int) getTarget().getY(), 1, 1));
    }

    @Override
    public boolean isVisible() {
        return Client.getViewportTools().isVisibleOnMainScreen(getTarget());
    }

    @Override
    public int type() {
        return POINT;
    }

    /**
     * Because && binds tighter than ||, the off-canvas case needs both a target outside the canvas
     * and a mouse at (-1, -1).
     */
    @Override
    public boolean containsMouse() {
        // A target outside the canvas counts as reached once the mouse has left the canvas
        return Mouse.getPosition().equals(getTarget()) || !Instance.getCanvas().contains(getTarget()) && Mouse.getPosition().equals(new Point(-1, -1));
    }

    @Override
    public Point getSuitablePoint() {
        return getTarget();
    }

    public static void setKey(String value) {
        PointDestination.key = value;
    }

    public static String getKey() {
        return key;
    }


    private static String key;
}
