package org.branovio;

/**
 * An interface representing a simple action that can be performed.
 */
public interface Action {

    /**
     * Performs the action.
     */
    void perform(Object[] data);
}
