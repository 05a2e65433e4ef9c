package org.branovio.api.input.event.impl;

/**
 * How an {@link InteractionEvent} may pick its action.
 */
public enum InteractionSetting {
    /**
     * Opens the menu and picks the action there, even when it is the default one.
     */
    FORCE_RIGHT_CLICK
}
