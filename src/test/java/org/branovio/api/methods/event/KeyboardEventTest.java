package org.branovio.api.methods.event;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.stream.Collectors;

import org.branovio.api.input.RecordingCanvas;
import org.branovio.api.methods.input.Keyboard;
import org.branovio.core.Instance;
import org.junit.jupiter.api.Test;

class KeyboardEventTest {

    @Test
    void typingSendsEachKeyWithShiftForUpperCaseAndSymbols() {
        final RecordingCanvas canvas = RecordingCanvas.install();
        Keyboard.setWordsPerMinute(300);

        new KeyboardEvent("Hi!", true).run();

        assertEquals("Hi!\n", canvas.keys(KEY_TYPED).stream().map(e -> String.valueOf(e.getKeyChar())).collect(Collectors.joining()));
        final List<Integer> pressed = canvas.keys(KEY_PRESSED).stream().map(KeyEvent::getKeyCode).collect(Collectors.toList());
        assertEquals(List.of(VK_SHIFT, VK_H, VK_I, VK_SHIFT, VK_1, VK_ENTER), pressed);
        assertEquals(pressed.size(), canvas.keys(KEY_RELEASED).size());
    }

    @Test
    void aKeyThatFailsStillLetsGoOfShift() {
        final RecordingCanvas canvas = RecordingCanvas.install();
        Keyboard.setWordsPerMinute(300);
        Instance.getInstance().getUI().getInputDispatcher().addListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyChar() == 'I') {
                    throw new IllegalStateException("the listener fails");
                }
            }
        });

        new KeyboardEvent("HI", false).run();

        assertEquals(List.of(KEY_PRESSED, KEY_RELEASED), canvas.events.stream().map(e -> (KeyEvent) e)
                .filter(e -> e.getKeyCode() == VK_SHIFT).map(KeyEvent::getID).collect(Collectors.toList()));
    }

    @Test
    void mistakesLeaveLettersWithoutNeighbourKeysAlone() {
        final RecordingCanvas canvas = RecordingCanvas.install();
        Keyboard.setWordsPerMinute(300);

        new KeyboardEvent("éà".repeat(75), false, true).run();

        assertEquals("éà".repeat(75), canvas.keys(KEY_TYPED).stream().map(e -> String.valueOf(e.getKeyChar())).collect(Collectors.joining()));
    }
}
