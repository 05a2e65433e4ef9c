/*
 * On every key release, runs the base KeyAdapter handling and then calls _1H.access$10600 with an
 * empty array; the key code is not checked.
 */
package org.branovio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseHandler extends KeyAdapter {
    final _1H owner;

    KeyReleaseHandler(_1H owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        super.keyReleased(e);
        Object[] args = new Object[0];
        _1H.access$10600(args);
    }
}
