/*
 * Accepts a locatable whose tile lies inside the area fixed at construction; a null value or a
 * null area always yields false.
 */
package org.branovio.api.methods.filter.impl;

import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.map.Area;
import org.branovio.api.wrappers.interactive.Locatable;

public class AreaFilter<E extends Locatable> implements Filter<E> {

    private final Area area;

    public AreaFilter(Area area) {
        this.area = area;
    }

    @Override
    public boolean match(E acceptable) {
        return acceptable != null && area != null && area.contains(acceptable.getTile());
    }
}
