package org.branovio.api.methods.walking.pathfinding.impl;

/**
 * The collision flags of one plane of the scene, by scene x and y.
 */
public class CollisionRegion {

    public static final int WALL_NORTH = 0x2;
    public static final int WALL_EAST = 0x8;
    public static final int WALL_SOUTH = 0x20;
    public static final int WALL_WEST = 0x80;
    /**
     * An object, a floor decoration or a blocked floor fills the tile.
     */
    public static final int BLOCKED = 0x100 | 0x20000 | 0x40000 | 0x200000;

    private final int[][] flags;

    public CollisionRegion(int[][] flags) {
        this.flags = flags;
    }

    public boolean contains(int x, int y) {
        return x >= 0 && y >= 0 && x < flags.length && y < flags[x].length;
    }

    public boolean isSolid(int x, int y) {
        return !contains(x, y) || (flags[x][y] & BLOCKED) != 0;
    }

    /**
     * @return whether a step of one tile (straight or diagonal) is free of solid tiles and walls
     */
    public boolean canStep(int x, int y, int toX, int toY) {
        int dx = toX - x;
        int dy = toY - y;
        if (dx != 0 && dy != 0) {
            return canStep(x, y, toX, y) && canStep(toX, y, toX, toY) && canStep(x, y, x, toY) && canStep(x, toY, toX, toY);
        }
        if (!contains(x, y) || isSolid(toX, toY)) {
            return false;
        }
        int out = dx > 0 ? WALL_EAST : dx < 0 ? WALL_WEST : dy > 0 ? WALL_NORTH : WALL_SOUTH;
        int in = dx > 0 ? WALL_WEST : dx < 0 ? WALL_EAST : dy > 0 ? WALL_SOUTH : WALL_NORTH;
        return (flags[x][y] & out) == 0 && (flags[toX][toY] & in) == 0;
    }
}
