/*
 * A single-method predicate whose default combinators build new filters; each combined filter runs
 * this filter first and calls the other only when the result is still undecided.
 */
package org.branovio.api.methods.filter;

@FunctionalInterface
public interface Filter<T> {

    boolean match(T acceptable);

    default Filter<T> and(final Filter<? super T> filter) {
        return obj -> {
            if (!match(obj)) {
                return false;
            } else {
                return filter.match(obj);
            }
        };
    }

    default Filter<T> or(final Filter<? super T> filter) {
        return obj -> {
            return match(obj) || filter.match(obj);
        };
    }

    default Filter<T> negate() {
        return obj -> {
            return !match(obj);
        };
    }
}
