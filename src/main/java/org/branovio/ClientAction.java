package org.branovio;

import javax.swing.AbstractAction;

/**
 * Base of the client's actions: a shortcut, sidebar entry or menu item runs the same action.
 */
abstract class ClientAction extends AbstractAction {

    ClientAction() {
    }

    ClientAction(String name) {
        super(name);
    }
}
