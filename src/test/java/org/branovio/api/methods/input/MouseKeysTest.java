package org.branovio.api.methods.input;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.stream.Collectors;

import org.branovio.api.input.Mouse;
import org.branovio.api.input.RecordingCanvas;
import org.branovio.api.methods.ViewportTools;
import org.junit.jupiter.api.Test;

class MouseKeysTest {

    @Test
    void dropComboClicksLeftThenRightAndStepsOneSlotDown() {
        final RecordingCanvas canvas = RecordingCanvas.install();
        Mouse.hop(100, 100);

        assertTrue(MouseKeys.mouseKeyCombo());

        final List<MouseEvent> presses = canvas.mouse(MOUSE_PRESSED);
        assertEquals(List.of(BUTTON1, BUTTON3), presses.stream().map(MouseEvent::getButton).collect(Collectors.toList()));
        presses.forEach(e -> assertEquals(new Point(100, 100), e.getPoint()));
        final List<MouseEvent> moves = canvas.mouse(MOUSE_MOVED);
        final MouseEvent last = moves.get(moves.size() - 1);
        assertEquals(new Point(100, 100 + MouseKeys.getJumpDistance()), last.getPoint());
        assertEquals(new Point(ViewportTools.getAbsoluteXCoordinate() + 100,
                ViewportTools.getAbsoluteYCoordinate() + 100 + MouseKeys.getJumpDistance()), last.getLocationOnScreen());
    }
}
