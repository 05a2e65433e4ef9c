package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.branovio.api.input.RecordingCanvas;
import org.branovio.core.Instance;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

class InputDispatcherTest {

    @Test
    void userInputReachesGameOnlyWhileEnabledBotInputAlways() {
        Instance instance = new Instance();
        InputDispatcher dispatcher = instance.getUI().getInputDispatcher();
        List<Integer> received = new ArrayList<>();
        dispatcher.addGameListener(new Object[]{new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                received.add(e.getX());
            }
        }});
        Canvas canvas = new Canvas();

        instance.setMouseInputEnabled(false);
        dispatcher.dispatchUserEvent(new Object[]{new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)});
        dispatcher.dispatchBotEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false));
        instance.setMouseInputEnabled(true);
        dispatcher.dispatchUserEvent(new Object[]{new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 3, 3, 1, false)});

        assertEquals(List.of(2, 3), received);
    }

    /** The game's loader over the bot instance, without its constructor, whose applet wrapper stops on a blank hidden key. */
    private static GameLoader loader() throws ReflectiveOperationException {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        GameLoader loader = (GameLoader) ((Unsafe) unsafe.get(null)).allocateInstance(GameLoader.class);
        Field instance = GameLoader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(loader, Instance.getInstance());
        return loader;
    }

    @Test
    void aCanvasListenerOfSeveralKindsIsTakenOverOnce() throws ReflectiveOperationException {
        Canvas canvas = RecordingCanvas.install();
        List<Integer> received = new ArrayList<>();
        MouseAdapter listener = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                received.add(e.getX());
            }
        };
        canvas.addMouseListener(listener);
        canvas.addMouseMotionListener(listener);
        canvas.addMouseWheelListener(listener);

        loader().removeListeners(new Object[0]);
        Instance.getInstance().getUI().getInputDispatcher()
                .dispatchBotEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 4, 4, 1, false));

        assertEquals(List.of(4), received);
        assertEquals(0, canvas.getMouseListeners().length);
    }
}
