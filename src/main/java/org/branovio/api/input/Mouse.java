package org.branovio.api.input;

import java.awt.Canvas;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.IntStream;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.InputDispatcher;
import org.branovio.api.Client;
import org.branovio.api.input.event.impl.mouse.AbstractMouseEvent;
import org.branovio.api.input.event.impl.mouse.impl.MoveEvent;
import org.branovio.api.input.event.impl.mouse.impl.click.ClickEvent;
import org.branovio.api.input.event.impl.mouse.impl.click.ClickMode;
import org.branovio.api.input.event.impl.mouse.impl.wheel.WheelEvent;
import org.branovio.api.input.event.impl.mouse.impl.wheel.WheelMode;
import org.branovio.api.input.mouse.destination.AbstractMouseDestination;
import org.branovio.api.input.mouse.destination.impl.EntityDestination;
import org.branovio.api.input.mouse.destination.impl.PointDestination;
import org.branovio.api.input.mouse.destination.impl.TileDestination;
import org.branovio.api.input.mouse.destination.impl.shape.RectangleDestination;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.ViewportTools;
import org.branovio.api.methods.input.mouse.CrosshairState;
import org.branovio.api.methods.input.mouse.MouseSettings;
import org.branovio.api.methods.interactive.GameObjects;
import org.branovio.api.methods.interactive.NPCs;
import org.branovio.api.methods.interactive.Players;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.utilities.impl.Condition;
import org.branovio.api.wrappers.interactive.Entity;
import org.branovio.api.wrappers.interactive.GameObject;
import org.branovio.api.wrappers.interactive.Player;
import org.branovio.core.Instance;

/**
 * Used for mouse movement
 */
public class Mouse {

    protected static final Point NO_POINT = new Point(-1, -1);

    private static final int INDEX_SHIFT = 17;
    private static final int NPC_FLAG = 1 << 14;

    private static final long OBJECT_TILE_MASK = NPC_FLAG - 1L;

    private static final long POINT_OUTSIDE_TTL = 10000;

    private static final long MOUSE_MOVE_RESET_MILLIS = 500;

    private static final ScaledField<Integer> IDLE_TIME, RS_LAST_CLICKED_X, RS_LAST_CLICKED_Y, CROSSHAIR_COLOR_ID, UID_COUNT;
    private static final ScaledField<long[]> ON_CURSOR_UIDS;

    private static final Point position = new Point(-1, -1);
    private static MouseSettings mouseSettings;
    private static ExecutorService executor;
    private static volatile int lastCrosshairColorId = 0;
    private static long pointOutsideTime = 0;
    private static Point pointOutside = new Point(-1, -1);
    private static double lastMouseMagnitude = 0.0;
    private static double lastMouseDirection = 0.0;
    private static long lastMouseMoveTime = 0;
    private static Point lastClicked = NO_POINT;
    private static long lastClickedTime = 0;
    private static boolean alwaysHop = false;
    private static Mouse instance;
    private static int state;


    static {
        setState(0);
        final String[] keys = new String[6];
        final int decoded = decodeStrings("", 14, 102, keys, 0);
        decodeStrings("", 16, 1, keys, decoded);
        IDLE_TIME = FieldRegistry.getFieldRef(new Object[]{keys[5]});
        RS_LAST_CLICKED_X = FieldRegistry.getFieldRef(new Object[]{keys[4]});
        RS_LAST_CLICKED_Y = FieldRegistry.getFieldRef(new Object[]{keys[3]});
        CROSSHAIR_COLOR_ID = FieldRegistry.getFieldRef(new Object[]{keys[2]});
        ON_CURSOR_UIDS = FieldRegistry.getFieldRef(new Object[]{keys[1]});
        UID_COUNT = FieldRegistry.getFieldRef(new Object[]{keys[0]});
    }

    /**
     * Decodes a length-prefixed, XOR-masked string table into {@code out}, starting at {@code index}.
     * The first entry has the given length, every following entry is prefixed by its length.
     *
     * @return the index after the last decoded entry
     */
    private static int decodeStrings(final String blob, int length, final int key, final String[] out, int index) {
        if (blob.isEmpty()) {
            Arrays.fill(out, index, out.length, "");
            return out.length;
        }
        int offset = -1;
        while (true) {
            offset++;
            final char[] chars = blob.substring(offset, offset + length).toCharArray();
            int i = 0;
            do {
                final int mask;
                switch (i % 7) {
                    case 0:
                        mask = 49;
                        break;
                    case 1:
                        mask = 36;
                        break;
                    case 2:
                        mask = 70;
                        break;
                    case 3:
                        mask = 89;
                        break;
                    case 4:
                        mask = 57;
                        break;
                    case 5:
                        mask = 4;
                        break;
                    default:
                        mask = 54;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            out[index++] = new String(chars).intern();
            if ((offset += length) >= blob.length()) {
                return index;
            }
            length = blob.charAt(offset);
        }
    }

    /**
     * Do not use this instance if you do not know what you are doing
     */
    @Deprecated
    public Mouse() {
    }
    // Instance stuff

    /**
     * Internal usage only
     */
    @Deprecated
    public static Mouse getMouse() {
        if (instance == null) {
            instance = new Mouse();
        }
        return instance;
    }

    /**
     * Updates the saved position
     *
     * @param x the x location
     * @param y the y location
     */
    public static void setPosition(final int x, final int y) {
        position.x = x;
        position.y = y;
    }

    public static int getUIDCount() {
        return (Integer) uidCountSource().getCachedValue(new Object[0]);
    }

    /**
     * Each UID is decoded with bitwise operations:
     * if (uid &amp; 0x3FFF) &gt; 0 -&gt; GameObject on the tile (uid &amp; 0x7F, uid &gt;&gt; 7 &amp; 0x7F)
     * else index = uid &gt;&gt; 17, and
     * if (uid &amp; 0x4000) &gt; 0 -&gt; NPC
     * else -&gt; Player
     */
    public static long[] getRawOnCursorUIDs() {
        return (long[]) onCursorUidsSource().getCachedValue(new Object[0]);
    }

    public static long[] getOnCursorUIDs() {
        final long[] uids = new long[getUIDCount()];
        final long[] rawUids = getRawOnCursorUIDs();
        if (uids.length > 0) {
            System.arraycopy(rawUids, 0, uids, 0, uids.length);
        }

        return uids;
    }

    /**
     * Internal
     */
    @Deprecated
    public static Mouse getContext() {
        return null;

    }

    public static int getIdleTime() {
        return (Integer) idleTimeSource().getCachedValue(new Object[0]);
    }

    public static Point getLastClicked() {
        return lastClicked;
    }

    public static long getLastClickedTime() {
        return lastClickedTime;
    }

    public static int getLastClickedX() {
        return lastClicked.x;

    }

    public static int getLastClickedY() {
        return lastClicked.y;

    }

    /**
     * Returns the current x predicted position
     *
     * @return mouse x
     */

    public static int getX() {
        return position.x;

    }

    /**
     * Returns the current y predicted position
     *
     * @return mouse y
     */

    public static int getY() {
        return position.y;

    }

    /**
     * Returns the current predicted position
     *
     * @return mouse x,y
     */

    public static Point getPosition() {
        return position;

    }

    public static MouseSettings getMouseSettings() {
        if (mouseSettings == null) {
            setMouseSettings(new MouseSettings(Instance.getInstance()));
        }
        return mouseSettings;
    }

    private static void setMouseSettings(final MouseSettings mouseSettings) {
        Mouse.mouseSettings = mouseSettings;
    }

    public static int getCrosshairColorID() {
        return (Integer) crosshairColorSource().getCachedValue(new Object[0]);
    }

    public static CrosshairState getCrosshairState() {
        switch ((Integer) crosshairColorSource().getCachedValue(new Object[0])) {
            case 1:
                return CrosshairState.CLICKED;
            case 2:
                return CrosshairState.INTERACTED;
            default:
                return CrosshairState.IDLE;
        }
    }

    public static int getLastCrosshairColorID() {
        return lastCrosshairColorId;
    }

    public static List<Entity> getEntitiesOnCursor() {
        final List<Entity> entities = new ArrayList<>();
        for (final long uid : getOnCursorUIDs()) {
            if ((uid & OBJECT_TILE_MASK) > 0) {
                final GameObject[] objects = GameObjects.getObjectsOnTile(new Tile(Client.getBaseX() + (int) (uid & 0x7F), Client.getBaseY() + (int) (uid >> 7 & 0x7FL), Client.getLocalPlayer().getZ()));
                if (objects != null) {
                    for (final GameObject object : objects) {
                        if (object != null) {
                            if (object.getIndex() == uid) {
                                entities.add(object);
                            }
                        }
                    }
                }
            } else {
                final int entityIndex = (int) (uid >> INDEX_SHIFT);
                if ((uid & NPC_FLAG) > 0) {
                    entities.add(NPCs.getLocalNPC(entityIndex));
                } else {
                    final Player player = Players.localPlayer(entityIndex);
                    if (player != null) {
                        entities.add(player);
                    }
                }
            }
        }

        return entities;
    }

    public static boolean click(final Rectangle rectangle) {
        return click(rectangle, false);
    }

    public static boolean click(final Rectangle rectangle, final boolean right) {
        return click(new RectangleDestination(rectangle), right);
    }

    public static boolean click(final Point point) {
        return click(point, false);
    }

    public static boolean click(final Point point, final boolean right) {
        return click(new PointDestination(point), right);
    }

    public static boolean click(final Entity entity) {
        return click(entity, false);
    }

    public static boolean click(final Entity entity, final boolean right) {
        return click(new EntityDestination(entity), right);
    }

    public static boolean click(final AbstractMouseDestination mouseDestination, final boolean right) {
        return click(mouseDestination, right ? ClickMode.RIGHT_CLICK : ClickMode.LEFT_CLICK);
    }

    /**
     * Clicks left mouse on the currently hovering location
     */
    public static boolean click() {
        return click(new PointDestination(Client.getMousePosition()));
    }

    /**
     * Clicks the mouse on the currently hovering location
     *
     * @param right to click or not
     */

    public static boolean click(final boolean right) {
        return click(new PointDestination(Client.getMousePosition()), right ? ClickMode.RIGHT_CLICK : ClickMode.LEFT_CLICK);
    }

    /**
     * Clicks the mouse on the currently hovering location
     *
     * @param type to click with
     */

    public static boolean click(final ClickMode type) {
        return click(new PointDestination(Client.getMousePosition()), type);
    }

    /**
     * Moves the mouse to the destination and left clicks at the end
     *
     * @param mouseDestination the destination to click
     * @return if clicked
     */
    public static boolean click(final AbstractMouseDestination mouseDestination) {
        if (move(mouseDestination)) {
            return click(mouseDestination, ClickMode.LEFT_CLICK);
        }
        return false;
    }

    /**
     * Moves the mouse to destination and clicks
     *
     * @param destination the destination to click
     * @param type        of mouse click
     * @return click send successfully
     */
    public static boolean click(final AbstractMouseDestination destination, final ClickMode type) {
        if (!destination.canInteract()) {
            move(destination);
        }
        if (!destination.canInteract()) {
            return false;
        }
        boolean result = false;
        if (type.equals(ClickMode.RIGHT_CLICK)) {
            final ClickEvent clickEvent = new ClickEvent(type, destination);
            clickEvent.run();
            result = clickEvent.completed().verify();
            setLastClickPosition(new Point(getPosition()));
            return result;
        }

        final ClickEvent clickEvent = new ClickEvent(type, destination);
        clickEvent.run();
        if (clickEvent.completed().verify()) {
            new Thread(() -> {
                long start = System.currentTimeMillis();
                while (getCrosshairColorID() == 0 && System.currentTimeMillis() - start < 300) {
                    MethodProvider.sleep(10);
                }
                lastCrosshairColorId = getCrosshairColorID();
            }).start();
        }

        result = clickEvent.completed().verify();
        setLastClickPosition(new Point(getPosition()));
        return result;
    }

    /**
     * @param timeout
     * @param c       The condition which is checked in a loop while the mouse is being
     *                held.<br>
     *                If the condition is true -> abort the loop<br>
     *                If the condition is false -> keep looping
     */
    public static void mouseDownWhile(final int timeout, final Condition c) {
        final long start = System.currentTimeMillis();
        ClickEvent.get(ClickMode.LEFT_CLICK).generateMouseDownEvent();
        while (System.currentTimeMillis() - start < timeout && !c.verify()) {
            try {
                Thread.sleep(30L);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        ClickEvent.get(ClickMode.LEFT_CLICK).generateMouseUpEvent();
    }

    @Deprecated
    public static void scrollWhile(final boolean up, final int timeout, final Condition c) {
        scrollUntil(up, timeout, c);
    }

    /**
     * @param timeout
     * @param c       The condition which is checked in a loop in between each
     *                scroll.<br>
     *                If the condition is true -> abort the loop<br>
     *                If the condition is false -> keep looping
     */
    @Deprecated
    public static void scrollDownWhile(final int timeout, final Condition c) {
        scrollDownUntil(timeout, c);
    }

    /**
     * @param timeout
     * @param c       The condition which is checked in a loop in between each
     *                scroll.<br>
     *                If the condition is true -> abort the loop<br>
     *                If the condition is false -> keep looping
     */
    @Deprecated
    public static void scrollUpWhile(final int timeout, final Condition c) {
        scrollUpUntil(timeout, c);
    }

    /**
     * @param up      - Pass in true to scroll up - Pass in false to scroll down
     * @param timeout
     * @param c       The condition which is checked in a loop in between each
     *                scroll.<br>
     *                If the condition is true -> abort the loop<br>
     *                If the condition is false -> keep looping
     */
    public static void scrollUntil(final boolean up, final int timeout, final Condition c) {
        if (up) {
            scrollUpUntil(timeout, c);
        } else {
            scrollDownUntil(timeout, c);
        }
    }

    /**
     * @param timeout
     * @param c       The condition which is checked in a loop in between each
     *                scroll.<br>
     *                If the condition is true -> abort the loop<br>
     *                If the condition is false -> keep looping
     */
    public static void scrollDownUntil(final int timeout, final Condition c) {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() - start >= timeout) {
                return;
            }
            if (c.verify()) {
                return;
            }
            new WheelEvent(WheelMode.DOWN).run();
            try {
                Thread.sleep(Calculations.random(33, 92));
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (true);
    }

    /**
     * @param timeout
     * @param c       The condition which is checked in a loop in between each
     *                scroll.<br>
     *                If the condition is true -> abort the loop<br>
     *                If the condition is false -> keep looping
     */
    public static void scrollUpUntil(final int timeout, final Condition c) {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() - start >= timeout) {
                return;
            }
            if (c.verify()) {
                return;
            }
            new WheelEvent(WheelMode.UP).run();
            try {
                Thread.sleep(Calculations.random(33, 92));
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (true);
    }

    /**
     * Moves the mouse to the rectangle
     *
     * @param rectangle rectangle to move to
     * @return move send successfully
     */
    public static boolean move(final Rectangle rectangle) {
        return move(new RectangleDestination(rectangle));
    }

    /**
     * Moves the mouse to the entity
     *
     * @param entity the entity to move to
     * @return move send successfully
     */

    public static boolean move(final Entity entity) {
        return move(new EntityDestination(entity));
    }

    /**
     * Moves the mouse to the point
     *
     * @param point point to move to
     * @return move send successfully
     */

    public static boolean move(final Point point) {
        return move(new PointDestination(point));
    }

    /**
     * Moves the mouse to the tile
     *
     * @param tile tile to move to
     * @return move send successfully
     */

    public static boolean move(final Tile tile) {
        return move(new TileDestination(tile));
    }

    public static boolean move(final AbstractMouseDestination destination) {
        if (alwaysHop) {
            return hop(destination.getSuitablePoint());
        }

        return runEvent(new MoveEvent<>(destination));
    }

    /**
     * Moves the mouse in a random area direction.
     *
     * @return the move executed or not.
     */
    public static boolean move() {
        int x, y;

        x = getX();
        y = getY();

        if (x == -1 && y == -1) {
            x = ViewportTools.getFullCanvasRectangle().width / 2;
            y = ViewportTools.getFullCanvasRectangle().height / 2;
        }

        final int sampleCount = (int) Calculations.nextGaussianRandom(10.0, 6.0);
        final int[] xs = new int[sampleCount];
        final int[] ys = new int[sampleCount];

        for (int i = 0; i < xs.length; i++) {
            xs[i] = (int) Calculations.nextGaussianRandom(x, (ViewportTools.getFullCanvasRectangle().width / Calculations.nextGaussianRandom(1.5, 0.9)));
            ys[i] = (int) Calculations.nextGaussianRandom(y, (ViewportTools.getFullCanvasRectangle().height / Calculations.nextGaussianRandom(1.5, 0.9)));
        }

        x = (int) Math.round(IntStream.of(xs).average().getAsDouble());
        y = (int) Math.round(IntStream.of(ys).average().getAsDouble());

        return move(new PointDestination(new Point(x, y)));
    }

    /**
     * Drag and drop to point
     *
     * @param point to hold mouse position
     * @return completed drag
     */

    public static boolean drag(final Point point) {
        return drag(new PointDestination(point));
    }

    /**
     * Drag and drop to tile
     *
     * @param tile to hold mouse position
     * @return completed drag
     */

    public static boolean drag(final Tile tile) {
        return drag(new TileDestination(tile));
    }

    /**
     * Drag and drop to entity
     *
     * @param entity to hold mouse position
     * @return completed drag
     */

    public static boolean drag(final Entity entity) {
        return drag(new EntityDestination(entity));
    }

    /**
     * Drag and drop to rectangle
     *
     * @param rectangle to hold mouse position
     * @return completed drag
     */

    public static boolean drag(final Rectangle rectangle) {
        return drag(new RectangleDestination(rectangle));
    }

    /**
     * Drag and drop to abstract destination
     *
     * @param destination to hold mouse position
     * @return completed drag
     */

    public static boolean drag(final AbstractMouseDestination destination) {
        boolean oldAlwaysHop = Mouse.alwaysHop;
        Mouse.alwaysHop = false;
        ClickEvent.get(ClickMode.LEFT_CLICK, destination).generateMouseDownEvent();
        MethodProvider.sleep(25, 60);
        final boolean dragged = runEvent(new MoveEvent<>(destination));
        Mouse.alwaysHop = oldAlwaysHop;
        MethodProvider.sleep(25, 60);
        ClickEvent.get(ClickMode.LEFT_CLICK, destination).generateMouseUpEvent();
        return dragged;
    }

    private static boolean runEvent(final AbstractMouseEvent event) {
        event.run();

        return event.completed().verify();
    }

    /**
     * Moves the mouse cursor outside the window
     */
    public static boolean moveMouseOutsideScreen() {
        getMouseSettings().reset();

        final Point outsidePoint = getPointOutsideScreen();
        final boolean moved = move(new PointDestination(outsidePoint));
        if (!moved) {
            return false;
        }

        MethodProvider.sleep(300, 500);

        final InputDispatcher dispatcher = Instance.getInstance().getUI().getInputDispatcher(new Object[0]);
        dispatcher.dispatchBotEvent(new Object[]{new FocusEvent(Instance.getCanvas(), FocusEvent.FOCUS_LOST)});

        return moved;
    }

    /**
     * If mouse is located in screen bounds
     *
     * @return mouse in screen
     */
    public static boolean isMouseInScreen() {
        return ViewportTools.getFullCanvasRectangle().contains(getPosition());

    }

    /**
     * Hops the mouse position to point
     *
     * @param point to hop to
     * @return hop performed
     */

    public static boolean hop(final Point point) {
        return hop(point.x, point.y);

    }

    /**
     * Hops the mouse to position
     *
     * @param x mouse x position
     * @param y mouse y position
     * @return hop performed
     */

    public static boolean hop(final int x, final int y) {
        // Copy, since the stored position is updated below
        final Point oldPos = new Point(getPosition());
        final Instance instance = Instance.getInstance();
        final Canvas canvas = Instance.getCanvas();
        boolean canvasContains = canvas.contains(x, y);
        if (canvasContains && !canvas.contains(oldPos.x, oldPos.y)) {
            final InputDispatcher dispatcher = instance.getUI().getInputDispatcher(new Object[0]);
            final MouseEvent enteredEvent = new MouseEvent(canvas, MouseEvent.MOUSE_ENTERED, System.currentTimeMillis()
                    + 1, 0, x, y, ViewportTools.getAbsoluteXCoordinate() + x,
                    ViewportTools.getAbsoluteYCoordinate() + y, 0, false, MouseEvent.NOBUTTON);
            dispatcher.dispatchBotEvent(new Object[]{enteredEvent});
        }
        getPosition().setLocation(x, y);
        InputDispatcher dispatcher = instance.getUI().getInputDispatcher(new Object[0]);
        MouseEvent movedEvent = new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, System.currentTimeMillis()
                + 1, 0, x, y, ViewportTools.getAbsoluteXCoordinate() + x,
                ViewportTools.getAbsoluteYCoordinate() + y, 0, false, MouseEvent.NOBUTTON);
        dispatcher.dispatchBotEvent(new Object[]{movedEvent});
        canvasContains = canvas.contains(x, y);
        if (!canvasContains && canvas.contains(oldPos.x, oldPos.y)) {
            final MouseEvent exitEvent = new MouseEvent(canvas, MouseEvent.MOUSE_EXITED, System.currentTimeMillis()
                    + 1, 0, x, y, ViewportTools.getAbsoluteXCoordinate() + x,
                    ViewportTools.getAbsoluteYCoordinate() + y, 0, false, MouseEvent.NOBUTTON);
            dispatcher.dispatchBotEvent(new Object[]{exitEvent});
        }
        return true;

    }

    /**
     * Finds a Point outside the screen
     *
     * @return good point to move outside
     */
    public static Point getPointOutsideScreen() {
        long reuseUntil = pointOutsideTime + POINT_OUTSIDE_TTL;
        if (Calculations.isBefore(reuseUntil)) {
            // Reuse the same point (because moving the mouse is costly)
            return new Point(pointOutside);
        }

        final int side = Calculations.random(0, 4);

        int x = 0, y = 0;
        switch (side) {
            case 0:
                // Top screen
                x = (int) Calculations.random(-100, ViewportTools.getFullCanvasRectangle().getWidth() + 100);
                y = -100;
                break;
            case 1:
                // Bottom screen
                x = (int) Calculations.random(-100, ViewportTools.getFullCanvasRectangle().getWidth() + 100);
                y = (int) (ViewportTools.getFullCanvasRectangle().getHeight() + 100);
                break;
            case 2:
                // Left screen
                x = -100;
                y = (int) Calculations.random(-100, ViewportTools.getFullCanvasRectangle().getHeight() + 100);
                break;
            case 3:
                // Right screen
                x = (int) (ViewportTools.getFullCanvasRectangle().getWidth() + 100);
                y = (int) Calculations.random(-100, ViewportTools.getFullCanvasRectangle().getHeight() + 100);
                break;
        }

        pointOutsideTime = System.currentTimeMillis();
        pointOutside = new Point(x, y);
        return new Point(x, y);
    }

    /**
     * Internal
     *
     * @param clicked click stored
     */
    public static void setLastClickPosition(final Point clicked) {
        lastClicked = clicked;
        lastClickedTime = System.currentTimeMillis();
    }

    public static double getLastMouseMagnitude() {
        return lastMouseMagnitude;
    }

    public static void setLastMouseMagnitude(final double lastMouseMagnitude) {
        Mouse.lastMouseMagnitude = lastMouseMagnitude;
    }

    public static double getLastMouseDirection() {
        return lastMouseDirection;
    }

    public static void setLastMouseDirection(final double lastMouseDirection) {
        Mouse.lastMouseDirection = lastMouseDirection;
    }

    public static long getLastMouseMoveTime() {
        return lastMouseMoveTime;
    }

    public static void setLastMouseMoveTime(final long lastMouseMoveTime) {
        Mouse.lastMouseMoveTime = lastMouseMoveTime;
    }

    public static long getMouseMoveResetTimeMillis() {
        return MOUSE_MOVE_RESET_MILLIS;
    }

    public static boolean isAlwaysHop() {
        return alwaysHop;
    }

    public static void setAlwaysHop(final boolean alwaysHop) {
        Mouse.alwaysHop = alwaysHop;
    }

    /**
     * Returns where the RS client thinks the last mouse click was at
     *
     * @return RS last click location
     */
    public static int getRSLastClickedX() {
        return (Integer) RS_LAST_CLICKED_X.getValue(new Object[0]);
    }

    /**
     * Returns where the RS client thinks the last mouse click was at
     *
     * @return RS last click location
     */
    public static int getRSLastClickedY() {
        return (Integer) RS_LAST_CLICKED_Y.getValue(new Object[0]);
    }

    private static ScaledField<Integer> idleTimeSource() {
        return IDLE_TIME;
    }

    private static ScaledField<Integer> crosshairColorSource() {
        return CROSSHAIR_COLOR_ID;
    }

    private static ScaledField<long[]> onCursorUidsSource() {
        return ON_CURSOR_UIDS;
    }

    private static ScaledField<Integer> uidCountSource() {
        return UID_COUNT;
    }

    private static ExecutorService getExecutor() {
        if (executor == null) {
            setExecutor(Executors.newSingleThreadExecutor());
        }

        return executor;
    }

    private static void setExecutor(final ExecutorService executorService) {
        executor = executorService;
    }

    public static void setState(int x) {
        state = x;
    }

    public static int getState() {
        return state;
    }

    public static int stateCode() {
        switch (getState()) {
            case 0:
                return 119;
            default:
                return 0;
        }
    }


}
