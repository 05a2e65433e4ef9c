package org.branovio.api.methods.walking.pathfinding.impl.obstacle.impl;

import org.branovio.api.methods.map.Tile;

/**
 * All three tiles start null and reach the constructor as null unless their setters are called.
 */
public class ClimbableObstacle$ClimbableObstacleBuilder {

    String name;
    String action;
    Tile startTile;
    Tile endTile;
    Tile obstacleTile;


    public ClimbableObstacle$ClimbableObstacleBuilder(String name, String action) {
        this.name = name;
        this.action = action;
        this.startTile = null;
        this.endTile = null;
        this.obstacleTile = null;
    }


    /**
     * Each setter returns this for chaining; a repeated call keeps the last value.
     */
    public ClimbableObstacle$ClimbableObstacleBuilder startTile(Tile startTile) {
        this.startTile = startTile;
        return this;
    }


    public ClimbableObstacle$ClimbableObstacleBuilder endTile(Tile endTile) {
        this.endTile = endTile;
        return this;
    }


    public ClimbableObstacle$ClimbableObstacleBuilder obstacleTile(Tile obstacleTile) {
        this.obstacleTile = obstacleTile;
        return this;
    }


    public ClimbableObstacle createClimbableObstacle() {
        return new ClimbableObstacle(this.name, this.action, this.startTile, this.endTile, this.obstacleTile);
    }

}
