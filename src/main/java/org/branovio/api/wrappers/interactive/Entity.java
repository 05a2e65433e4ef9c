package org.branovio.api.wrappers.interactive;

import java.awt.Point;

import org.branovio.api.Client;
import org.branovio.api.methods.map.Tile;

/**
 * Something in the game world that can be interacted with: it stands on a tile of the scene, has an id,
 * a name, actions and a model.
 */
public interface Entity extends Identifiable, Locatable {

    boolean interact(String action);

    String[] getActions();

    Model getModel();

    /**
     * @return whether one of the actions is among this entity's actions (ignoring case)
     */
    default boolean hasAction(String... actions) {
        String[] own = getActions();
        if (actions == null || own == null) {
            return false;
        }
        for (String action : actions) {
            for (String mine : own) {
                if (mine != null && mine.equalsIgnoreCase(action)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return a point of the entity's model on the screen, or of its tile while it has no model
     */
    static Point clickablePoint(Entity entity) {
        Model model = entity.getModel();
        return model == null ? centerPoint(entity)
                : Client.getViewportTools().getSuitablePointForModel(entity.getGridX(), entity.getGridY(), entity.getZ(), model, false);
    }

    /**
     * @return the centre of the entity's tile on the screen
     */
    static Point centerPoint(Entity entity) {
        return Client.getViewportTools().tileToScreen(entity.getTile());
    }

    @Override
    default int getX() {
        return getTile().getX();
    }

    @Override
    default int getY() {
        return getTile().getY();
    }

    @Override
    default int getGridX() {
        return getTile().getGridX();
    }

    @Override
    default int getGridY() {
        return getTile().getGridY();
    }

    @Override
    default org.branovio.api.wrappers.map.TileReference getTileReference() {
        return getTile().getTileReference();
    }

    @Override
    default double distance(Tile tile) {
        return getTile().distance(tile);
    }

    /**
     * @return the distance to the local player
     */
    default double distance() {
        return distance(Client.getLocalPlayer().getTile());
    }

    @Override
    default double walkingDistance(Tile tile) {
        return getTile().walkingDistance(tile);
    }
}
