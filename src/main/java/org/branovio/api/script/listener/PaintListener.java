package org.branovio.api.script.listener;

import java.awt.Graphics;
import java.util.EventListener;

/**
 * Draws on the game canvas each time it is painted.
 */
public interface PaintListener extends EventListener {

    void onPaint(Graphics g);
}
