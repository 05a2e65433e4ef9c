/*
 * Accepts an identifiable whose name equals one of the constructor's names, ignoring case.
 */
package org.branovio.api.methods.filter.impl;

import java.util.ArrayList;
import java.util.List;

import org.branovio.api.methods.filter.Filter;
import org.branovio.api.wrappers.interactive.Identifiable;

public class NameFilter<E extends Identifiable> implements Filter<E> {

    private final List<String> names;

    public NameFilter(String... names) {
        this.names = new ArrayList<>();
        // A null array leaves the list empty, so every match returns false.
        if (names == null) {
            return;
        }

        for (String name : names) {
            if (name != null && !name.isEmpty()) {
                // Null and empty names are skipped; the rest are lowercased once here, so match
                // only lowercases the candidate.
                this.names.add(name.toLowerCase());
            }
        }
    }

    @Override
    public boolean match(E acceptable) {
        if (acceptable == null) {
            return false;
        }
        return names.contains(acceptable.getName().toLowerCase());
    }
}
