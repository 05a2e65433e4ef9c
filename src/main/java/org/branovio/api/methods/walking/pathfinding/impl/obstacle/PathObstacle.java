package org.branovio.api.methods.walking.pathfinding.impl.obstacle;

import java.util.Optional;

import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.interactive.GameObjects;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.impl.Walking;
import org.branovio.api.wrappers.interactive.GameObject;

/**
 * An object on a path (a ladder, a door, a web) that is crossed by its action: the name and action of the object,
 * the tile the object stands on and the tiles before and after crossing it.
 */
public abstract class PathObstacle {

    private static final long TRAVERSE_TIMEOUT = 5000;

    private final String name;
    private final String action;
    private Tile startTile;
    private Tile endTile;
    private final Tile obstacleTile;

    public PathObstacle(String name, String action, Tile startTile, Tile endTile, Tile obstacleTile) {
        this.name = name;
        this.action = action;
        this.startTile = startTile;
        this.endTile = endTile;
        this.obstacleTile = obstacleTile;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }

    public Optional<Tile> getStartTile() {
        return Optional.ofNullable(startTile);
    }

    public void setStartTile(Tile startTile) {
        this.startTile = startTile;
    }

    public Tile getEndTile() {
        return endTile;
    }

    public void setEndTile(Tile endTile) {
        this.endTile = endTile;
    }

    public Tile getObstacleTile() {
        return obstacleTile;
    }

    /**
     * @return whether this obstacle is placed on a tile and not crossed yet
     */
    public boolean isValid() {
        return obstacleTile != null && !isCompleted();
    }

    /**
     * @return the game object of this obstacle on its tile, or null
     */
    public GameObject getObject() {
        if (obstacleTile == null) {
            return null;
        }
        for (GameObject object : GameObjects.getObjectsOnTile(obstacleTile)) {
            if (object != null && name.equals(object.getName())) {
                return object;
            }
        }
        return null;
    }

    public boolean exists() {
        return getObject() != null;
    }

    /**
     * Uses the obstacle's action on its object; while {@link Walking#isObstacleSleeping()}, waits until it is crossed.
     *
     * @return whether the action was used
     */
    public boolean traverse() {
        GameObject object = getObject();
        if (object == null || !object.interact(action)) {
            return false;
        }
        if (Walking.isObstacleSleeping()) {
            MethodProvider.sleepUntil(this::isCompleted, TRAVERSE_TIMEOUT);
        }
        return true;
    }

    public abstract boolean isCompleted();

    public abstract PathObstacle duplicate(Tile alternateObstacleTile);
}
