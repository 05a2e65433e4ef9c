/*
 * Matches an entity against a stored reference, requiring the same ID and an equal name; a null
 * candidate or null reference never matches.
 */
package org.branovio.api.methods.filter.impl;

import org.branovio.api.methods.filter.Filter;
import org.branovio.api.wrappers.interactive.Entity;

public class EntityFilter<E extends Entity> implements Filter<E> {

    private final E entityRef;

    public EntityFilter(E entity) {
        this.entityRef = entity;
    }

    @Override
    public boolean match(E acceptable) {
        return acceptable != null && entityRef != null && entityRef.getID() == acceptable.getID() && entityRef.getName().equals(acceptable.getName());
    }
}
