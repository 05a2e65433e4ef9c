package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.branovio.core.Instance;
import org.junit.jupiter.api.Test;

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
}
