/*
 * Accepts an identifiable whose ID is one of the integers given to the constructor.
 */
package org.branovio.api.methods.filter.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.branovio.api.methods.filter.Filter;
import org.branovio.api.wrappers.interactive.Identifiable;

public class IdFilter<E extends Identifiable> implements Filter<E> {

    private final List<Integer> ids;

    public IdFilter(Integer... integers) {
        this.ids = new ArrayList<>();
        Collections.addAll(this.ids, integers);
    }

    @Override
    public boolean match(E acceptable) {
        // Negative IDs are rejected even if listed, so IdFilter(-1) matches nothing; each stored
        // Integer is unboxed for the == comparison.
        return acceptable != null && acceptable.getID() > -1 && ids.stream().anyMatch(n -> acceptable.getID() == n);
    }
}
