package org.branovio.api.input.event.util;

import org.branovio.api.input.event.AbstractEvent;

/**
 * An event queued on an {@link org.branovio.api.input.event.AbstractEventQueue} with the pause
 * between two checks of its completion.
 */
public class EventAction<T extends AbstractEvent> {

    private final T event;
    private final long pollInterval;

    public EventAction(T event, long pollInterval) {
        this.event = event;
        this.pollInterval = pollInterval;
    }

    public T getEvent() {
        return event;
    }

    public long getTimeout() {
        return pollInterval;
    }
}
