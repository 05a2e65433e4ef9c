package org.branovio;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.branovio.api.Client;
import org.branovio.core.Instance;
import org.junit.jupiter.api.Test;

class PaintManagerTest {

    /** The game's loaded interfaces: none. */
    static class GameWidgets {
        static Object[][] widgets = new Object[0][];
    }

    @Test
    void widgetOverlayToggledOnDrawsOnCanvasImage() throws Exception {
        FieldRegistry.getClassCache(new Object[0]).put(GameWidgets.class.getName(), GameWidgets.class);
        FieldRegistry.registerField(new Object[]{"Client.widgets", new LabeledValue(GameWidgets.class.getName(), "widgets", null)});
        Instance instance = new Instance();
        Applet applet = new Applet();
        Canvas canvas = new Canvas();
        canvas.setSize(765, 503);
        applet.add(canvas);
        Field field = Instance.class.getDeclaredField("applet");
        field.setAccessible(true);
        field.set(instance, applet);

        PaintManager paintManager = new PaintManager();
        PaintManager.setEnabled8(new Object[]{true});
        BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 765, 503);
        try {
            // the first paint starts the widget scan; the panel is drawn once a scan has passed
            paintManager.paint(new Object[]{g});
            Thread.sleep(400);
            paintManager.paint(new Object[]{g});
        } finally {
            PaintManager.setEnabled8(new Object[]{false});
        }
        // the panel lies on the side of the canvas away from the mouse
        int x = Client.getMouseX() < 765 / 2 ? 700 : 50;
        assertNotEquals(Color.WHITE.getRGB(), image.getRGB(x, 250));
    }
}
