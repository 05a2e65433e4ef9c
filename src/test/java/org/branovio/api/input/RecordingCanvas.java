package org.branovio.api.input;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.branovio.core.Instance;

/**
 * A plain game canvas in a window, inside the applet of a fresh bot instance. Its input listener,
 * handed to the instance's dispatcher as the game's own listeners are, records the events it receives.
 */
public class RecordingCanvas extends Canvas {

    public final List<InputEvent> events = new CopyOnWriteArrayList<>();

    public static RecordingCanvas install() {
        final RecordingCanvas canvas = new RecordingCanvas();
        canvas.setSize(765, 503);
        final Applet applet = new Applet();
        applet.add(canvas);
        final Frame frame = new Frame();
        frame.add(applet);
        frame.pack();
        frame.setVisible(true);
        final Instance instance = new Instance();
        try {
            for (Field field : Instance.class.getDeclaredFields()) {
                if (field.getType() == Applet.class) {
                    field.setAccessible(true);
                    field.set(instance, applet);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        final Object recorder = Proxy.newProxyInstance(RecordingCanvas.class.getClassLoader(),
                new Class<?>[]{MouseListener.class, MouseMotionListener.class, MouseWheelListener.class, KeyListener.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(canvas, args);
                    }
                    canvas.events.add((InputEvent) args[0]);
                    return null;
                });
        instance.getUI().getInputDispatcher().addGameListener(new Object[]{recorder});
        Mouse.setPosition(-1, -1);
        return canvas;
    }

    public List<MouseEvent> mouse(int id) {
        return events.stream().filter(e -> e.getID() == id).map(e -> (MouseEvent) e).collect(Collectors.toList());
    }

    public List<KeyEvent> keys(int id) {
        return events.stream().filter(e -> e.getID() == id).map(e -> (KeyEvent) e).collect(Collectors.toList());
    }
}
