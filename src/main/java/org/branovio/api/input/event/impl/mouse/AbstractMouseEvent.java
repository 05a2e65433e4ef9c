package org.branovio.api.input.event.impl.mouse;

import org.branovio.api.input.event.AbstractEvent;
import org.branovio.api.input.mouse.destination.AbstractMouseDestination;
import org.branovio.api.utilities.impl.Condition;

public abstract class AbstractMouseEvent extends AbstractEvent {

    private AbstractMouseDestination destination;

    public AbstractMouseEvent(AbstractMouseDestination destination) {
        this.destination = destination;
    }

    public AbstractMouseDestination getDestination() {
        return destination;
    }

    public void setDestination(AbstractMouseDestination destination) {
        this.destination = destination;
    }

    @Override
    public Condition completed() {
        return this.destination::containsMouse;
    }

    @Override
    public Condition failed() {
        return () -> {
            if (this.destination.valid() && this.destination.isVisible()) {
                return false;
            }
            return true;
        };
    }
}
