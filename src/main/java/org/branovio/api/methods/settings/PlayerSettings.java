package org.branovio.api.methods.settings;

import org.branovio.FieldRegistry;
import org.branovio.Varbit;

/**
 * The player's settings (varps) as the running game holds them.
 */
public class PlayerSettings {

    // Hook key of the game's varp array, as the hook loader registers it.
    private static final String VARPS_HOOK = "varps";

    private static final PlayerSettings PLAYER_SETTINGS = new PlayerSettings();

    public static PlayerSettings getPlayerSettings() {
        return PLAYER_SETTINGS;
    }

    /**
     * @return the value of the varbit (its bits of a varp), 0 when the cache doesn't define it
     */
    public static int getBitValue(int id) {
        Varbit varbit = Varbit.get(new Object[]{id});
        return varbit == null ? 0 : varbit.getValue(new Object[0]);
    }

    public static int getConfig(int id) {
        int[] varps = (int[]) FieldRegistry.getFieldRef(new Object[]{VARPS_HOOK}).getValue(new Object[0]);
        return varps[id];
    }
}
