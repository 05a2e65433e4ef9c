package org.branovio.api.data;

/**
 * The game's state, as the game's state id tells it.
 */
public enum GameState {
    NULL(-1),
    LOGIN_SCREEN(10),
    LOGGING_IN(20),
    LOADING(25),
    LOGGED_IN(30),
    CONNECTION_LOST(40),
    HOPPING(45);

    private final int id;

    GameState(int id) {
        this.id = id;
    }

    /**
     * @return the state of that game state id, NULL for an unknown id
     */
    public static GameState forId(int id) {
        for (GameState state : values()) {
            if (state.id == id) {
                return state;
            }
        }
        return NULL;
    }
}
