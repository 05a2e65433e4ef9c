/*
 * Models a path obstacle that is passed by removing it, with a nested builder for making copies.
 * isCompleted reports that the obstacle no longer exists, and the test depends on whether
 * ClimbableObstacle's shared guard array is non-null. The builder calls into ClimbableObstacle
 * before creating an instance, so that class's static block has already set the guard.
 */
package org.branovio.api.methods.walking.pathfinding.impl.obstacle.impl;

import org.branovio.WrappedException;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.pathfinding.impl.obstacle.PathObstacle;

public class DestructableObstacle extends PathObstacle {

    public DestructableObstacle(String name, String action, Tile startTile, Tile endTile, Tile obstacleTile) {
        super(name, action, startTile, endTile, obstacleTile);
    }


    @Override
    public DestructableObstacle duplicate(Tile alternateObstacleTile) {
        // Only name, action and the new obstacle tile carry over; the start and end tiles come out
        // null.
        return new DestructableObstacleBuilder(getName(), getAction()).obstacleTile(alternateObstacleTile).createDestructableObstacle();
    }


    // Completed once the obstacle no longer exists.
    @Override
    public boolean isCompleted() {
        boolean first = ClimbableObstacle.getGuard() != null;
        try {
            boolean second = !exists();
            // With the guard set, it is completed once the obstacle is gone. With the guard null,
            // the result flips, so it is completed while the obstacle still exists.
            return (first == second);
        } catch (WrappedException error) {
            throw rethrow(error);
        }
    }


    /**
     * Hands back the same exception so the throw site rethrows it as is.
     */
    private static WrappedException rethrow(WrappedException error) {
        return error;
    }

    public static class DestructableObstacleBuilder {

        String name;
        String action;
        Tile startTile;
        Tile endTile;
        Tile obstacleTile;


        /**
         * All three tiles start null; only setters called before createDestructableObstacle fill
         * them.
         */
        public DestructableObstacleBuilder(String name, String action) {
            this.name = name;
            this.action = action;
            this.startTile = null;
            this.endTile = null;
            this.obstacleTile = null;
        }


        public DestructableObstacleBuilder startTile(Tile startTile) {
            this.startTile = startTile;
            return this;
        }


        public DestructableObstacleBuilder endTile(Tile endTile) {
            this.endTile = endTile;
            return this;
        }


        public DestructableObstacleBuilder obstacleTile(Tile obstacleTile) {
            this.obstacleTile = obstacleTile;
            return this;
        }


        public DestructableObstacle createDestructableObstacle() {
            // Calling a static method forces ClimbableObstacle to initialize, so its static block
            // has set the guard; the returned value is discarded.
            ClimbableObstacle.getGuard();
            try {
                DestructableObstacle obstacle = new DestructableObstacle(this.name, this.action, this.startTile, this.endTile, this.obstacleTile);
                return obstacle;
            } catch (WrappedException e) {
                throw rethrow(e);
            }
        }


        private static WrappedException rethrow(WrappedException error) {
            return error;
        }

    }
}
