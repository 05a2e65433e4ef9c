package org.branovio;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.extension.Extension;

/**
 * Loaded before any test runs (an autodetected extension): it initialises AWT's MouseEvent while no window is
 * open. Initialised later on a test thread, while AWT's toolkit thread turns a pointer crossing into a
 * MouseEvent, each thread waits for the other's lock and the run hangs.
 */
public class AwtFirst implements Extension {

    static {
        MouseEvent.getMouseModifiersText(0);
    }
}
