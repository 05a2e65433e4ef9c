package org.branovio.api.input.mouse.destination;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

import org.branovio.api.Client;
import org.branovio.api.input.Mouse;
import org.branovio.core.Instance;

/**
 * Where a mouse event goes: a target and the screen shape that stands for it.
 *
 * @param <T> the target type
 */
public abstract class AbstractMouseDestination<T> {

    public static final int POINT = 0;
    public static final int TILE_MODEL = 1;
    public static final int MINI_MAP_TILE = 2;
    public static final int TYPE_AREA = 3;
    public static final int TYPE_POLYGON = 4;
    public static final int TYPE_RECTANGLE = 5;
    public static final int TYPE_SHAPE = 6;

    private final T target;

    public AbstractMouseDestination(T target) {
        this.target = target;
    }

    public T getTarget() {
        return target;
    }

    public abstract Shape getDestinationShape();

    public abstract boolean isVisible();

    public abstract int type();

    public Area getArea() {
        final Shape shape = getDestinationShape();
        return shape != null ? new Area(shape) : null;
    }

    public Rectangle getBoundingBox() {
        final Shape shape = getDestinationShape();
        return shape != null ? shape.getBounds() : null;
    }

    public Point getSuitablePoint() {
        return Client.getViewportTools().getSuitablePointFor(getArea());
    }

    public boolean containsMouse() {
        final Shape shape = getDestinationShape();
        return shape != null && shape.contains(Mouse.getPosition());
    }

    /**
     * @return whether a click now would land on the destination
     */
    public boolean canInteract() {
        return containsMouse();
    }

    public boolean valid() {
        return target != null;
    }

    /**
     * @return the box a movement keeps the cursor in once its target lies inside: the canvas
     */
    public Rectangle getContainmentBounds() {
        return new Rectangle(0, 0, Instance.getCanvas().getWidth(), Instance.getCanvas().getHeight());
    }
}
