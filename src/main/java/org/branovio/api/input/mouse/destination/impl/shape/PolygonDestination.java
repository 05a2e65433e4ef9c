package org.branovio.api.input.mouse.destination.impl.shape;

import java.awt.Polygon;

/**
 * The type Polygon destination.
 */
public class PolygonDestination extends ShapeDestination<Polygon> {

    /**
     * Instantiates a new Polygon destination.
     *
     * @param polygon the polygon
     */
    public PolygonDestination(Polygon polygon) {
        super(polygon);
    }

    /**
     * Gets the destination type id.
     *
     * @return the type id
     */
    @Override
    public int type() {
        return TYPE_POLYGON;
    }

}
