package org.branovio.api.randoms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.branovio.FieldRegistry;
import org.branovio.MainFrame;
import org.branovio.api.input.RecordingCanvas;
import org.branovio.api.script.AbstractScript;
import org.branovio.api.script.ScriptManager;
import org.branovio.api.script.ScriptManifest;
import org.branovio.core.Instance;
import org.branovio.core.BreakEntry;
import org.branovio.core.Account;
import org.junit.jupiter.api.Test;

/** The break and PIN solvers, with a script and an account put in place behind the licence check. */
class RandomSolversTest {

    @ScriptManifest(name = "test")
    static class TestScript extends AbstractScript {
        @Override
        public int onLoop() {
            return 100;
        }
    }

    private static void set(String name, Object value) throws Exception {
        Field field = ScriptManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(ScriptManager.getScriptManager(), value);
    }

    /** The dismiss button: the bounds of the overlay's darker (button-red) pixels, or null before it is painted. */
    private static Rectangle paintButton(RandomManager manager, Canvas canvas) {
        BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        manager.onPaint(g);
        g.dispose();
        Rectangle button = null;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int argb = image.getRGB(x, y);
                if (argb >>> 24 > 150 && (argb & 0xffff) == 0) {
                    button = button == null ? new Rectangle(x, y, 1, 1) : button.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        return button;
    }

    @Test
    void breakStartsFromItsEntryAndTheOverlayButtonDismissesIt() throws Exception {
        // logged out (another test may have hooked a logged-in game state), so the break may start at once
        FieldRegistry.getFieldRefs(new Object[0]).remove("Client.gameState");
        Canvas canvas = RecordingCanvas.install();
        TestScript script = new TestScript();
        set("currentScript", script);
        set("scriptThread", new Thread(script));
        set("account", new Account("user", "pw", "1234"));
        BreakEntry entry = new BreakEntry();
        entry.setName(new Object[]{"lunch"});
        entry.setEnabled(true);
        entry.setRunTime(0, 0);
        entry.setBreakTime(new Object[]{1, 2});
        List<BreakEntry> breaks = MainFrame.getSettings(new Object[0]).getBreaks();
        breaks.add(entry);
        try {
            RandomManager manager = script.getRandomManager();
            CompletableFuture<Integer> loop = CompletableFuture.supplyAsync(manager::step);
            Rectangle button = null;
            for (int i = 0; i < 100 && button == null; i++) {
                Thread.sleep(50);
                button = paintButton(manager, canvas);
            }
            assertTrue(entry.isActive());
            long left = entry.getTimeLeft();
            assertTrue(left > 55_000 && left <= 120_000, "break of 1-2 minutes, " + left + " ms left");
            assertTrue(button != null && button.width > 0);

            manager.mouseClicked(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
            assertTrue(entry.isActive());
            // the next break is an hour off, so the solver's loop ends with the dismissed break
            entry.setRunTime(60, 90);
            manager.mouseClicked(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0,
                    (int) button.getCenterX(), (int) button.getCenterY(), 1, false));
            assertFalse(entry.isActive());
            loop.get(5, TimeUnit.SECONDS);
        } finally {
            breaks.remove(entry);
            set("currentScript", null);
        }
    }

    @Test
    void pinSolverTakesTheDigitsOfTheCurrentAccountsPin() throws Exception {
        new Instance();
        BankPinSolver solver = new BankPinSolver();
        set("account", new Account("first", "pw", "1234"));
        solver.onStart();
        // the PIN screen comes back for another account
        set("account", new Account("second", "pw", "5078"));
        solver.onStart();
        Field digits = BankPinSolver.class.getDeclaredField("pinDigits");
        digits.setAccessible(true);
        assertEquals(List.of("5", "0", "7", "8"), digits.get(solver));
        // no PIN interface loaded: no slot waits for a digit, so it looks again in 10 ms
        assertEquals(10, solver.onLoop());
    }
}
