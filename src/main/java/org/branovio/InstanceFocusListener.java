package org.branovio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import org.branovio.core.Instance;

/**
 * A {@link FocusListener} that delegates events to a specified {@link Instance}.
 */
public class InstanceFocusListener implements FocusListener {

    /**
     * The {@link Instance} to delegate events to.
     */
    private final Instance instance;

    /**
     * Constructs a new {@code InstanceFocusListener} with the specified {@link Instance} as the event delegate.
     *
     * @param instance The {@link Instance} to delegate events to.
     */
    public InstanceFocusListener(Instance instance) {
        this.instance = instance;
    }

    /**
     * Invoked when a component gains the keyboard focus. Delegates the event to the {@link Instance}.
     *
     * @param focusEvent The {@link FocusEvent}.
     */
    @Override
    public void focusGained(FocusEvent focusEvent) {
        instance.getUI().getInputDispatcher(new Object[0]).dispatchUserEvent(new Object[]{focusEvent});
    }

    /**
     * Invoked when a component loses the keyboard focus. Delegates the event to the {@link Instance}.
     *
     * @param focusEvent The {@link FocusEvent}.
     */
    @Override
    public void focusLost(FocusEvent focusEvent) {
        instance.getUI().getInputDispatcher(new Object[0]).dispatchUserEvent(new Object[]{focusEvent});
    }
}
