package org.branovio.api.methods.walking.pathfinding.impl.obstacle.impl;

import org.WrappedError;
import org.branovio.Guard;
import org.branovio.api.methods.map.Tile;

public class DestructableObstacle$DestructableObstacleBuilder {

    String name;
    String action;
    Tile startTile;
    Tile endTile;
    Tile obstacleTile;


    public DestructableObstacle$DestructableObstacleBuilder(String name, String action) {
        // The guard is read before the fields are set; Guard.check runs only when it is null.
        int[] ic = ClimbableObstacle.getGuard();
        this.name = name;
        this.action = action;
        this.startTile = null;
        this.endTile = null;
        this.obstacleTile = null;
        if (ic == null)
            Guard.check("qbiWob");
    }


    public DestructableObstacle$DestructableObstacleBuilder startTile(Tile startTile) {
        this.startTile = startTile;
        return this;
    }


    public DestructableObstacle$DestructableObstacleBuilder endTile(Tile endTile) {
        this.endTile = endTile;
        return this;
    }


    public DestructableObstacle$DestructableObstacleBuilder obstacleTile(Tile obstacleTile) {
        this.obstacleTile = obstacleTile;
        return this;
    }


    /**
     * The result of this call is not used.
     */
    public DestructableObstacle createDestructableObstacle() {
        ClimbableObstacle.getGuard();
        try {
            DestructableObstacle obstacle = new DestructableObstacle(this.name, this.action, this.startTile, this.endTile, this.obstacleTile);
            // The guard is installed only after the obstacle is built, so a failing constructor
            // leaves it unchanged.
            if (Guard.state() == null)
                ClimbableObstacle.setGuard(new int[4]);
            return obstacle;
        } catch (WrappedError e) {
            throw rethrow(e);
        }
    }


    private static WrappedError rethrow(WrappedError error) {
        return error;
    }

}
