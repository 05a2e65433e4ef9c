package org.branovio.api.input.event.impl.mouse.impl.click;

import java.awt.event.MouseEvent;

/**
 * The mouse button of a click; the id is the AWT button number.
 */
public enum ClickMode {
    LEFT_CLICK(MouseEvent.BUTTON1),
    RIGHT_CLICK(MouseEvent.BUTTON3);

    private final int id;

    ClickMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
