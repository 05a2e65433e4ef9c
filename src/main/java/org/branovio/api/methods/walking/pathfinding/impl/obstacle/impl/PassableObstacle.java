package org.branovio.api.methods.walking.pathfinding.impl.obstacle.impl;

import org.branovio.api.methods.map.Map;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.pathfinding.impl.obstacle.PathObstacle;

/**
 * An obstacle that is passed on the same plane, such as a door or a gate.
 */
public class PassableObstacle extends PathObstacle {

    public PassableObstacle(String name, String action, Tile startTile, Tile endTile, Tile obstacleTile) {
        super(name, action, startTile, endTile, obstacleTile);
    }

    @Override
    public PassableObstacle duplicate(Tile alternateObstacleTile) {
        return new PassableObstacleBuilder(getName(), getAction()).obstacleTile(alternateObstacleTile).createPassableObstacle();
    }

    // Completed once the tile behind the obstacle can be reached.
    @Override
    public boolean isCompleted() {
        return getEndTile() != null && Map.canReach(getEndTile());
    }

    /**
     * Tiles default to null, so a built obstacle has only the tiles set on the builder.
     */
    public static class PassableObstacleBuilder {

        String name;
        String action;
        Tile startTile;
        Tile endTile;
        Tile obstacleTile;


        public PassableObstacleBuilder(String name, String action) {
            this.name = name;
            this.action = action;
            this.startTile = null;
            this.endTile = null;
            this.obstacleTile = null;
        }


        /**
         * Setters return this for chaining; calling one twice keeps the later tile.
         */
        public PassableObstacleBuilder startTile(Tile startTile) {
            this.startTile = startTile;
            return this;
        }


        public PassableObstacleBuilder endTile(Tile endTile) {
            this.endTile = endTile;
            return this;
        }


        public PassableObstacleBuilder obstacleTile(Tile obstacleTile) {
            this.obstacleTile = obstacleTile;
            return this;
        }


        public PassableObstacle createPassableObstacle() {
            return new PassableObstacle(this.name, this.action, this.startTile, this.endTile, this.obstacleTile);
        }

    }
}
