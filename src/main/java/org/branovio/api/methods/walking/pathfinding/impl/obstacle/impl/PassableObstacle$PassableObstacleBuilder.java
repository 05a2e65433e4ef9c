package org.branovio.api.methods.walking.pathfinding.impl.obstacle.impl;

import org.branovio.api.methods.map.Tile;

/**
 * Tiles default to null, so a built obstacle has only the tiles set on the builder.
 */
public class PassableObstacle$PassableObstacleBuilder {

    String name;
    String action;
    Tile startTile;
    Tile endTile;
    Tile obstacleTile;


    public PassableObstacle$PassableObstacleBuilder(String name, String action) {
        this.name = name;
        this.action = action;
        this.startTile = null;
        this.endTile = null;
        this.obstacleTile = null;
    }


    /**
     * Setters return this for chaining; calling one twice keeps the later tile.
     */
    public PassableObstacle$PassableObstacleBuilder startTile(Tile startTile) {
        this.startTile = startTile;
        return this;
    }


    public PassableObstacle$PassableObstacleBuilder endTile(Tile endTile) {
        this.endTile = endTile;
        return this;
    }


    public PassableObstacle$PassableObstacleBuilder obstacleTile(Tile obstacleTile) {
        this.obstacleTile = obstacleTile;
        return this;
    }


    public PassableObstacle createPassableObstacle() {
        return new PassableObstacle(this.name, this.action, this.startTile, this.endTile, this.obstacleTile);
    }

}
