package org.branovio.api.input.event;

import org.branovio.api.utilities.impl.Condition;

/**
 * An input action that runs once and tells whether it reached its goal or can no longer reach it.
 */
public abstract class AbstractEvent implements Runnable {

    public abstract Condition completed();

    public abstract Condition failed();
}
