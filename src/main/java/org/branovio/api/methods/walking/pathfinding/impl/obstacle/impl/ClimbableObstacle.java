/*
 * Models a path obstacle that is passed by climbing to another plane, with a nested builder for
 * making copies. isCompleted compares the local player's plane with the obstacle tile's plane. A
 * shared static array chooses which test applies. The static block fills that array when the class
 * loads, so the plane-difference test is in force unless setGuard(null) is called later.
 */
package org.branovio.api.methods.walking.pathfinding.impl.obstacle.impl;

import org.branovio.WrappedException;
import org.branovio.api.Client;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.pathfinding.impl.obstacle.PathObstacle;

public class ClimbableObstacle extends PathObstacle {

    /**
     * Shared by every instance and also read by DestructableObstacle; only whether it is null
     * matters, never its contents.
     */
    private static int[] guard;

    static {
        if (getGuard() == null) {
            setGuard(new int[5]);
        }
    }


    public ClimbableObstacle(String name, String action, Tile startTile, Tile endTile, Tile obstacleTile) {
        super(name, action, startTile, endTile, obstacleTile);
    }


    @Override
    public ClimbableObstacle duplicate(Tile alternateObstacleTile) {
        // The copy keeps name and action, but its start and end tiles stay null because the
        // builder starts them that way.
        return new ClimbableObstacleBuilder(getName(), getAction()).obstacleTile(alternateObstacleTile).createClimbableObstacle();
    }


    // Completed once the player is on a different plane than the obstacle tile.
    @Override
    public boolean isCompleted() {
        int[] first = getGuard();
        try {
            int z = Client.getLocalPlayer().getTile().getZ();
            if (first != null) {
                // With the guard set, z becomes a flag: player on plane 1 and obstacle on plane 0
                // gives 1 (completed), and both on plane 0 gives 0.
                z = (z != getObstacleTile().getZ()) ? 1 : 0;
            }
            // Without the guard the raw plane is tested, so only odd planes count as completed.
            return (z & 1) != 0;
        } catch (WrappedException error) {
            throw rethrow(error);
        }
    }


    public static void setGuard(int[] value) {
        guard = value;
    }


    public static int[] getGuard() {
        return guard;
    }


    /**
     * Returns the same exception so the catch block can throw it unchanged.
     */
    private static WrappedException rethrow(WrappedException error) {
        return error;
    }

    public static class ClimbableObstacleBuilder {

        String name;
        String action;
        Tile startTile;
        Tile endTile;
        Tile obstacleTile;


        public ClimbableObstacleBuilder(String name, String action) {
            this.name = name;
            this.action = action;
            this.startTile = null;
            this.endTile = null;
            this.obstacleTile = null;
        }


        public ClimbableObstacleBuilder startTile(Tile startTile) {
            this.startTile = startTile;
            return this;
        }


        public ClimbableObstacleBuilder endTile(Tile endTile) {
            this.endTile = endTile;
            return this;
        }


        public ClimbableObstacleBuilder obstacleTile(Tile obstacleTile) {
            this.obstacleTile = obstacleTile;
            return this;
        }


        public ClimbableObstacle createClimbableObstacle() {
            return new ClimbableObstacle(this.name, this.action, this.startTile, this.endTile, this.obstacleTile);
        }

    }
}
