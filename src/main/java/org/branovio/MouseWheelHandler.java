/*
 * Forwards each mouse wheel movement to the input dispatcher of the held instance's UI, wrapping
 * the event in a one-element array.
 */
package org.branovio;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import org.branovio.core.Instance;

public class MouseWheelHandler implements MouseWheelListener {

    private final Instance instance;

    public MouseWheelHandler(Instance instance) {
        this.instance = instance;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
        // The dispatcher is looked up again on every event, with an empty argument array, rather
        // than kept in a field.
        instance.getUI().getInputDispatcher(new Object[0]).dispatchUserEvent(new Object[]{mouseWheelEvent});
    }
}
