package org.branovio;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.swing.JMenuBar;

import org.branovio.api.Client;
import org.branovio.core.Instance;
import org.junit.jupiter.api.Test;

class PaintManagerTest {

    /** The game's loaded interfaces: none. */
    static class GameWidgets {
        static Object[][] widgets = new Object[0][];
    }

    @Test
    void widgetOverlayToggledOnFromTheMenuDrawsOnCanvasImage() throws Exception {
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

        ToggleMenuItem overlay8 = overlayItem(new ClientMenuBar(), "Overlay 8");
        overlay8.doClick();
        BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 765, 503);
        try {
            // the first paint starts the widget scan; the panel is drawn once a scan has passed
            instance.paint(g);
            Thread.sleep(400);
            instance.paint(g);
        } finally {
            overlay8.doClick();
        }
        // the panel lies on the side of the canvas away from the mouse
        int x = Client.getMouseX() < 765 / 2 ? 700 : 50;
        assertNotEquals(Color.WHITE.getRGB(), image.getRGB(x, 250));
    }

    private static ToggleMenuItem overlayItem(JMenuBar menuBar, String text) {
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            for (Component item : menuBar.getMenu(i).getMenuComponents()) {
                if (item instanceof ToggleMenuItem && text.equals(((ToggleMenuItem) item).getText())) {
                    return (ToggleMenuItem) item;
                }
            }
        }
        throw new AssertionError(text);
    }
}
