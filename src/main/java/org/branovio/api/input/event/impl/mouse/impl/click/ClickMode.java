package org.branovio.api.input.event.impl.mouse.impl.click;

import java.awt.event.MouseEvent;

/**
 * The mouse button of a click, with its AWT button number.
 */
public enum ClickMode {
    LEFT_CLICK(MouseEvent.BUTTON1),
    RIGHT_CLICK(MouseEvent.BUTTON3);

    private final int button;

    ClickMode(int button) {
        this.button = button;
    }

    public int getId() {
        return button;
    }
}
