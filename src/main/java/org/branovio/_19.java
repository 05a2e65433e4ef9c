package org.branovio;

import javax.swing.AbstractAction;

/**
 * Base of the client's actions: a shortcut, sidebar entry or menu item runs the same action.
 */
abstract class _19 extends AbstractAction {

    _19() {
    }

    _19(String name) {
        super(name);
    }
}
