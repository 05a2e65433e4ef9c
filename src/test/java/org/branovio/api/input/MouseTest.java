package org.branovio.api.input;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.stream.Collectors;
import java.util.List;

import org.branovio.api.methods.ViewportTools;
import org.branovio.core.Instance;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MouseTest {

    private RecordingCanvas canvas;

    @BeforeEach
    void setUp() {
        canvas = RecordingCanvas.install();
    }

    @Test
    void moveReachesTheDestinationThroughTheAlgorithmSteps() {
        assertTrue(Mouse.move(new Point(300, 200)));

        final List<MouseEvent> moves = canvas.mouse(MOUSE_MOVED);
        assertTrue(moves.size() > 1, "one event per step, not a hop");
        final MouseEvent last = moves.get(moves.size() - 1);
        assertEquals(new Point(300, 200), last.getPoint());
        assertEquals(new Point(ViewportTools.getAbsoluteXCoordinate() + 300, ViewportTools.getAbsoluteYCoordinate() + 200),
                last.getLocationOnScreen());
        assertEquals(new Point(300, 200), Mouse.getPosition());
    }

    @Test
    void clickPressesReleasesAndClicksAtTheTarget() {
        assertTrue(Mouse.click(new Point(120, 80), true));

        final List<MouseEvent> buttons = canvas.events.stream()
                .filter(e -> e.getID() == MOUSE_PRESSED || e.getID() == MOUSE_RELEASED || e.getID() == MOUSE_CLICKED)
                .map(e -> (MouseEvent) e).collect(Collectors.toList());
        assertEquals(List.of(MOUSE_PRESSED, MOUSE_RELEASED, MOUSE_CLICKED),
                buttons.stream().map(MouseEvent::getID).collect(Collectors.toList()));
        for (MouseEvent e : buttons) {
            assertEquals(new Point(120, 80), e.getPoint());
            assertEquals(BUTTON3, e.getButton());
        }
        assertEquals(new Point(120, 80), Mouse.getLastClicked());
        Mouse.hop(10, 10);
        assertEquals(new Point(120, 80), Mouse.getLastClicked(), "the click's point, not the cursor's");
    }

    @Test
    void dragHoldsTheButtonFromStartToTarget() {
        Mouse.hop(50, 60);

        assertTrue(Mouse.drag(new Point(250, 160)));

        assertEquals(new Point(50, 60), canvas.mouse(MOUSE_PRESSED).get(0).getPoint());
        final List<MouseEvent> drags = canvas.mouse(MOUSE_DRAGGED);
        assertFalse(drags.isEmpty());
        assertEquals(new Point(250, 160), drags.get(drags.size() - 1).getPoint());
        drags.forEach(e -> assertEquals(BUTTON1, e.getButton()));
        assertEquals(new Point(250, 160), canvas.mouse(MOUSE_RELEASED).get(0).getPoint());
        assertFalse(Mouse.getMouseSettings().isDrag());
    }

    @Test
    void scrollTurnsTheWheelUntilTheConditionHolds() {
        Mouse.hop(100, 100);

        Mouse.scrollDownUntil(5000, () -> canvas.mouse(MOUSE_WHEEL).size() >= 3);

        final List<MouseEvent> wheel = canvas.mouse(MOUSE_WHEEL);
        assertEquals(3, wheel.size());
        assertEquals(1, ((MouseWheelEvent) wheel.get(0)).getWheelRotation());
        assertEquals(new Point(100, 100), wheel.get(0).getPoint());
    }

    @Test
    void leavingTheCanvasPutsTheCursorOutside() {
        Mouse.hop(300, 200);

        assertTrue(Mouse.moveMouseOutsideScreen());

        assertFalse(canvas.mouse(MOUSE_EXITED).isEmpty());
        assertEquals(new Point(-1, -1), Mouse.getPosition());
    }

    @Test
    void aMoveFromOutsideLeavesTheReusedOutsidePointWhereItWasChosen() {
        final Point outside = Mouse.getPointOutsideScreen();
        assertTrue(Mouse.move(new Point(500, 150)), "starts from the outside point");
        Mouse.hop(15, 470);

        assertTrue(Mouse.moveMouseOutsideScreen());

        assertEquals(new Point(-1, -1), Mouse.getPosition());
        assertEquals(outside, Mouse.getPointOutsideScreen());
    }

    @Test
    void anInterruptEndsMovingScrollingAndHoldingAndStaysSet() {
        Mouse.hop(20, 20);
        final int[] moves = {0};
        Instance.getInstance().getUI().getInputDispatcher().addListener(new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                if (++moves[0] == 3) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        try {
            assertTrue(Mouse.move(new Point(700, 450)));
            assertTrue(Thread.currentThread().isInterrupted(), "the stop request is kept");
            assertEquals(4, moves[0], "the interrupted step, then one hop to the target");

            Mouse.scrollDownUntil(5000, () -> false);
            Mouse.mouseDownWhile(5000, () -> false);
            assertTrue(Thread.currentThread().isInterrupted());
            assertEquals(1, canvas.mouse(MOUSE_WHEEL).size());
            assertEquals(1, canvas.mouse(MOUSE_RELEASED).size());
        } finally {
            Thread.interrupted();
        }
    }
}
