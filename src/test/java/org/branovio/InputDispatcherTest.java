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
        _2_ dispatcher = instance.getUI().getState();
        List<Integer> received = new ArrayList<>();
        dispatcher._0_4(new Object[]{new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                received.add(e.getX());
            }
        }});
        Canvas canvas = new Canvas();

        instance.setMouseInputEnabled(false);
        dispatcher._5_2(new Object[]{new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)});
        dispatcher._0c_2(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false));
        instance.setMouseInputEnabled(true);
        dispatcher._5_2(new Object[]{new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 3, 3, 1, false)});

        assertEquals(List.of(2, 3), received);
    }
}
