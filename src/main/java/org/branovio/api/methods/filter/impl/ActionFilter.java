/*
 * Accepts an entity having any of the constructor's action strings, kept in its own list.
 */
package org.branovio.api.methods.filter.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.branovio.api.methods.filter.Filter;
import org.branovio.api.wrappers.interactive.Entity;

public class ActionFilter<E extends Entity> implements Filter<E> {

    private final List<String> actions;

    public ActionFilter(String... actions) {
        this.actions = new ArrayList<>();
        Collections.addAll(this.actions, actions);
    }

    @Override
    public boolean match(E acceptable) {
        // An entity whose action array is null is rejected before hasAction runs; an empty list
        // makes anyMatch false.
        if (acceptable == null || acceptable.getActions() == null) return false;
        return actions.stream().anyMatch(acceptable::hasAction);
    }
}
