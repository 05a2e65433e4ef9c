package org.branovio.api.input.mouse.destination.impl.shape;

import java.awt.Rectangle;

/**
 * The type Rectangle destination.
 */
public class RectangleDestination extends ShapeDestination<Rectangle> {
    private static String[] strings;

    static {
        String[] initial;
        if (getStrings() == null) {
            initial = new String[4];
            setStrings(initial);
        }
    }


    /**
     * Instantiates a new Rectangle destination.
     *
     * @param rectangle the rectangle
     */
    public RectangleDestination(Rectangle rectangle) {
        super(rectangle);
    }

    /**
     * Gets the destination type id.
     *
     * @return the type id
     */
    @Override
    public int type() {
        return TYPE_RECTANGLE;
    }

    public static void setStrings(String[] values) {
        strings = values;
    }

    public static String[] getStrings() {
        return strings;
    }

}
