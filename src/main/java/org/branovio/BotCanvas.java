package org.branovio;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.branovio.api.Client;
import org.branovio.core.Instance;

/**
 * The bot's canvas, made the superclass of the game's canvas by {@link CanvasSuperclassPatch}: the game draws each frame
 * into a buffer that the bot can read, and the buffer is copied to the screen (unless rendering is off), with the
 * bot's paint over it, when the next frame starts.
 */
public class BotCanvas extends Canvas {

    private BufferedImage buffer;

    @Override
    public Graphics getGraphics() {
        Graphics screen = super.getGraphics();
        if (buffer != null && screen != null) {
            if (!Client.isRenderingDisabled()) {
                screen.drawImage(buffer, 0, 0, null);
            }
            if (Instance.getInstance() != null) {
                Instance.getInstance().paint(screen);
            }
            screen.dispose();
        }
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        }
        return buffer.getGraphics();
    }

    /**
     * @return the last frame the game drew
     */
    public BufferedImage getFrame(Object[] args) {
        return buffer;
    }
}
