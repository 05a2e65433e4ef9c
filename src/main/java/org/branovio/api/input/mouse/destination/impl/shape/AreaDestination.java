package org.branovio.api.input.mouse.destination.impl.shape;

import java.awt.geom.Area;

/**
 * The type Area destination.
 */
public class AreaDestination extends ShapeDestination<Area> {

    /**
     * Instantiates a new Area destination.
     *
     * @param area the area
     */
    public AreaDestination(Area area) {
        super(area);
    }

    /**
     * Gets the destination type id.
     *
     * @return the type id
     */
    @Override
    public int type() {
        return TYPE_AREA;
    }

}
