package org.branovio.api.input.mouse.destination.impl.shape;

import java.awt.Shape;

import org.branovio.api.Client;
import org.branovio.api.input.mouse.destination.AbstractMouseDestination;

/**
 * The type Shape destination.
 *
 * @param <T> the type parameter
 */
public class ShapeDestination<T extends Shape> extends AbstractMouseDestination<T> {
    private static int[] ints;

    static {
        int[] initial;
        if (getInts() == null) {
            initial = new int[3];
            setInts(initial);
        }
    }


    /**
     * Instantiates a new Shape destination.
     *
     * @param shape the shape
     */
    public ShapeDestination(T shape) {
        super(shape);
    }

    /**
     * Gets destination shape.
     *
     * @return the destination shape
     */
    @Override
    public T getDestinationShape() {
        return this.getTarget();
    }

    /**
     * Checks whether the shape is visible on the main screen.
     *
     * @return true if the shape is visible
     */
    @Override
    public boolean isVisible() {
        return Client.getViewportTools().isVisibleOnMainScreen(this.getTarget());
    }

    /**
     * Gets the destination type id.
     *
     * @return the type id
     */
    @Override
    public int type() {
        return AbstractMouseDestination.TYPE_SHAPE;
    }

    public static void setInts(int[] values) {
        ints = values;
    }

    public static int[] getInts() {
        return ints;
    }

}
