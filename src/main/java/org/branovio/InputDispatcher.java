package org.branovio;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.EventListener;
import java.util.EventObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.branovio.api.input.Mouse;
import org.branovio.api.script.event.impl.ExperienceEvent;
import org.branovio.api.script.event.impl.ExperienceListener;
import org.branovio.api.script.listener.PaintListener;
import org.branovio.core.Instance;

/**
 * The input and event dispatcher. The game canvas's own listeners are handed over to it
 * ({@link #addGameListener}); the user's input reaches them only while that kind of input is enabled ({@link #dispatchUserEvent}),
 * the bot's input always ({@link #dispatchBotEvent}). Script listeners ({@link #addListener}) receive both.
 */
public class InputDispatcher {

    private final CopyOnWriteArrayList<EventListener> gameListeners = new CopyOnWriteArrayList<>();
    private final List<EventListener> scriptListeners = new CopyOnWriteArrayList<>();

    /**
     * Takes over one of the game canvas's listeners.
     *
     * @param args the listener at index 0
     */
    public void addGameListener(Object[] args) {
        gameListeners.addIfAbsent((EventListener) args[0]);
    }

    /**
     * Handles the user's input on the canvas.
     *
     * @param args the event at index 0
     */
    public void dispatchUserEvent(Object[] args) {
        AWTEvent event = (AWTEvent) args[0];
        Instance instance = Instance.getInstance();
        boolean enabled = event instanceof KeyEvent ? instance.isKeyboardInputEnabled()
                : !(event instanceof MouseEvent) || instance.isMouseInputEnabled();
        if (enabled) {
            dispatch(event, gameListeners);
        }
        dispatch(event, scriptListeners);
    }

    /**
     * Dispatches the bot's own input; its mouse events move the tracked cursor ({@link Mouse#setPosition}).
     *
     * @param args the event at index 0
     */
    public void dispatchBotEvent(Object... args) {
        EventObject event = (EventObject) args[0];
        if (event instanceof MouseEvent) {
            // a mouse that left the canvas is outside: (-1, -1)
            boolean exited = ((MouseEvent) event).getID() == MouseEvent.MOUSE_EXITED;
            Mouse.setPosition(exited ? -1 : ((MouseEvent) event).getX(), exited ? -1 : ((MouseEvent) event).getY());
        }
        dispatch(event, gameListeners);
        dispatch(event, scriptListeners);
    }

    public void addListener(EventListener listener) {
        scriptListeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        scriptListeners.remove(listener);
    }

    /** Lets each script listener that paints draw on the canvas. */
    public void paint(Graphics g) {
        for (EventListener listener : scriptListeners) {
            if (listener instanceof PaintListener) {
                ((PaintListener) listener).onPaint(g);
            }
        }
    }

    private static void dispatch(EventObject event, List<EventListener> listeners) {
        for (EventListener listener : listeners) {
            if (event instanceof MouseWheelEvent) {
                if (listener instanceof MouseWheelListener) {
                    ((MouseWheelListener) listener).mouseWheelMoved((MouseWheelEvent) event);
                }
            } else if (event instanceof MouseEvent) {
                dispatchMouse((MouseEvent) event, listener);
            } else if (event instanceof KeyEvent && listener instanceof KeyListener) {
                KeyListener keys = (KeyListener) listener;
                KeyEvent key = (KeyEvent) event;
                switch (key.getID()) {
                    case KeyEvent.KEY_PRESSED: keys.keyPressed(key); break;
                    case KeyEvent.KEY_RELEASED: keys.keyReleased(key); break;
                    case KeyEvent.KEY_TYPED: keys.keyTyped(key); break;
                    default: break;
                }
            } else if (event instanceof ExperienceEvent && listener instanceof ExperienceListener) {
                ((ExperienceListener) listener).onExperienceEvent((ExperienceEvent) event);
            } else if (event instanceof FocusEvent && listener instanceof FocusListener) {
                if (((FocusEvent) event).getID() == FocusEvent.FOCUS_GAINED) {
                    ((FocusListener) listener).focusGained((FocusEvent) event);
                } else {
                    ((FocusListener) listener).focusLost((FocusEvent) event);
                }
            }
        }
    }

    private static void dispatchMouse(MouseEvent event, EventListener listener) {
        if (listener instanceof MouseMotionListener) {
            MouseMotionListener motion = (MouseMotionListener) listener;
            if (event.getID() == MouseEvent.MOUSE_MOVED) {
                motion.mouseMoved(event);
            } else if (event.getID() == MouseEvent.MOUSE_DRAGGED) {
                motion.mouseDragged(event);
            }
        }
        if (listener instanceof MouseListener) {
            MouseListener mouse = (MouseListener) listener;
            switch (event.getID()) {
                case MouseEvent.MOUSE_PRESSED: mouse.mousePressed(event); break;
                case MouseEvent.MOUSE_RELEASED: mouse.mouseReleased(event); break;
                case MouseEvent.MOUSE_CLICKED: mouse.mouseClicked(event); break;
                case MouseEvent.MOUSE_ENTERED: mouse.mouseEntered(event); break;
                case MouseEvent.MOUSE_EXITED: mouse.mouseExited(event); break;
                default: break;
            }
        }
    }
}
