package org.branovio.api.input.event.impl.mouse.impl;

import org.branovio.api.input.event.impl.mouse.AbstractMouseEvent;
import org.branovio.api.input.mouse.destination.AbstractMouseDestination;
import org.branovio.core.Instance;

/**
 * Moves the cursor to its destination with the instance's movement algorithm.
 */
public class MoveEvent<T extends AbstractMouseDestination> extends AbstractMouseEvent {

    public MoveEvent(T destination) {
        super(destination);
    }

    @Override
    public void run() {
        Instance.getInstance().getMouseMovementAlgorithm().handleMovement(getDestination());
    }
}
