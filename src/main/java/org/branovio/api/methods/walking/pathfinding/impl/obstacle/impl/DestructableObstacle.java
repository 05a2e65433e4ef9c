package org.branovio.api.methods.walking.pathfinding.impl.obstacle.impl;

import org.WrappedError;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.pathfinding.impl.obstacle.PathObstacle;

public class DestructableObstacle extends PathObstacle {

    public DestructableObstacle(String name, String action, Tile startTile, Tile endTile, Tile obstacleTile) {
        super(name, action, startTile, endTile, obstacleTile);
    }


    @Override
    public DestructableObstacle duplicate(Tile alternateObstacleTile) {
        return new DestructableObstacle$DestructableObstacleBuilder(getName(), getAction()).obstacleTile(alternateObstacleTile).createDestructableObstacle();
    }


    // Completed once the obstacle no longer exists.
    @Override
    public boolean isCompleted() {
        // While ClimbableObstacle's guard is non-null, this is true exactly when exists() is
        // false.
        boolean first = ClimbableObstacle.getGuard() != null;
        try {
            boolean second = !exists();
            return (first == second);
        } catch (WrappedError error) {
            throw rethrow(error);
        }
    }


    private static WrappedError rethrow(WrappedError error) {
        return error;
    }

}
