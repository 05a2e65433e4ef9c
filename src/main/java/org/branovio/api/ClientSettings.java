package org.branovio.api;

import org.branovio.api.methods.settings.PlayerSettings;

/**
 * The game options that the API depends on, read from the client.
 */
public class ClientSettings {

    // The game keeps the shift-click drop option in bit 17 of setting 1055
    private static final int SHIFT_DROP_SETTING = 1055, SHIFT_DROP_BIT = 17;

    private ClientSettings() {
    }

    private static final ClientSettings CLIENT_SETTINGS = new ClientSettings();

    public static ClientSettings getClientSettings() {
        return CLIENT_SETTINGS;
    }

    public static boolean isResizableActive() {
        return Client.isResized();
    }

    public static boolean isShiftInteractionEnabled() {
        return (PlayerSettings.getConfig(SHIFT_DROP_SETTING) >>> SHIFT_DROP_BIT & 1) == 1;
    }
}
