package org.branovio.api.input.event;

import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.branovio.api.Client;
import org.branovio.api.input.event.util.EventAction;

public class AbstractEventQueue<T extends AbstractEvent> {

    private final ExecutorService executor;
    private final Queue<EventAction<T>> queue;

    public AbstractEventQueue(Queue<EventAction<T>> queue) {
        this.queue = queue;
        this.executor = Executors.newSingleThreadExecutor();
    }

    @SafeVarargs
    public final boolean add(EventAction<T>... events) {
        return Collections.addAll(queue, events);
    }

    @SafeVarargs
    public final boolean dispatch(EventAction<T>... events) {
        boolean added = Collections.addAll(queue, events);
        if (added) {
            return dispatch();
        }
        return false;
    }

    public boolean dispatch() {
        while (!queue.isEmpty()) {
            boolean scriptRunning = Client.getInstance().getScriptManager().isRunning();
            if (!scriptRunning) {
                if (queue.isEmpty()) {
                    return true;
                }
                return false;
            }
            EventAction<T> action = queue.poll();
            if (action == null) {
                continue;
            }
            this.executor.submit(action.getEvent());
            //wait for the event to complete, checking at most 127 times
            for (int i = 0; i < 127; i++) {
                if (action.getEvent().completed().verify()) {
                    break;
                }
                if (action.getTimeout() > 0) {
                    try {
                        Thread.sleep(action.getTimeout());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
            }
        }
        return queue.isEmpty();
    }

}
