package org.branovio.api.utilities.impl;

/**
 * A check that the input loops poll: scrolling and holding the mouse stop once it holds.
 */
@FunctionalInterface
public interface Condition {

    boolean verify();
}
