package org.branovio.api.methods.interactive;

import org.branovio.api.Client;
import org.branovio.api.wrappers.interactive.Player;

/**
 * The players of the scene.
 */
public class Players {

    private static final Players PLAYERS = new Players();

    public static Players getPlayersInstance() {
        return PLAYERS;
    }

    public static Player localPlayer() {
        return Client.getLocalPlayer();
    }

    /**
     * @return the player in the game's slot of that index, or null where there is none
     */
    public static Player localPlayer(int index) {
        Object[] players = Client.getPlayers();
        Object player = players != null && index >= 0 && index < players.length ? players[index] : null;
        return player == null ? null : new Player(player);
    }
}
