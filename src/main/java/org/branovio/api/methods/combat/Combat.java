package org.branovio.api.methods.combat;

import org.branovio.api.Client;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.interactive.Player;

/**
 * The module a script reaches through {@code MethodContext.getCombat()}.
 */
public class Combat {

    private static final Combat COMBAT = new Combat();

    public static Combat getCombat() {
        return COMBAT;
    }

    /**
     * @return the wilderness level of the player's tile (8 tiles a level north of y 3520, or of y 9920
     *         underground), 0 outside the wilderness
     */
    public static int getWildernessLevel() {
        Player player = Client.getLocalPlayer();
        if (player == null) {
            return 0;
        }
        Tile tile = player.getTile();
        if (tile.getX() < 2944 || tile.getX() > 3391) {
            return 0;
        }
        int base = tile.getY() >= 9920 ? 9920 : 3520;
        int level = (tile.getY() - base) / 8 + 1;
        return tile.getY() < base || level > 56 ? 0 : level;
    }
}
