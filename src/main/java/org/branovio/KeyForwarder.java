package org.branovio;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.branovio.core.Instance;

/**
 * Passes every key event of the game canvas to the instance's dispatcher.
 */
public class KeyForwarder implements KeyListener {

    private final Instance instance;

    public KeyForwarder(Instance instance) {
        this.instance = instance;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        instance.getUI().getInputDispatcher(new Object[0]).dispatchUserEvent(new Object[]{e});
    }

    @Override
    public void keyPressed(KeyEvent e) {
        instance.getUI().getInputDispatcher(new Object[0]).dispatchUserEvent(new Object[]{e});
    }

    @Override
    public void keyReleased(KeyEvent e) {
        instance.getUI().getInputDispatcher(new Object[0]).dispatchUserEvent(new Object[]{e});
    }
}
