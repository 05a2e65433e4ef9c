package org.branovio.api.input.event.impl.mouse.impl.wheel;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.branovio.api.Client;
import org.branovio.api.input.event.impl.mouse.AbstractMouseEvent;
import org.branovio.api.input.mouse.destination.impl.PointDestination;
import org.branovio.api.methods.ViewportTools;
import org.branovio.core.Instance;

/**
 * Turns the mouse wheel one notch where the cursor is.
 */
public class WheelEvent extends AbstractMouseEvent {

    private final WheelMode mode;

    public WheelEvent(WheelMode mode) {
        super(new PointDestination(Client.getMousePosition()));
        this.mode = mode;
    }

    @Override
    public void run() {
        final Point position = Client.getMousePosition();
        final MouseWheelEvent event = new MouseWheelEvent(Instance.getCanvas(), MouseEvent.MOUSE_WHEEL,
                System.currentTimeMillis(), 0, position.x, position.y,
                ViewportTools.getAbsoluteXCoordinate() + position.x, ViewportTools.getAbsoluteYCoordinate() + position.y,
                0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, mode.getRotation());
        Instance.getInstance().getUI().getInputDispatcher().dispatchBotEvent(event);
    }
}
