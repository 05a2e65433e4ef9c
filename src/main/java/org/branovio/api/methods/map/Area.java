package org.branovio.api.methods.map;

/**
 * A rectangle of tiles on one plane, corners included.
 */
public class Area {

    private final int minX;
    private final int minY;
    private final int maxX;
    private final int maxY;
    private final int z;

    public Area(Tile corner, Tile opposite) {
        this.minX = Math.min(corner.getX(), opposite.getX());
        this.minY = Math.min(corner.getY(), opposite.getY());
        this.maxX = Math.max(corner.getX(), opposite.getX());
        this.maxY = Math.max(corner.getY(), opposite.getY());
        this.z = corner.getZ();
    }

    public boolean contains(Tile tile) {
        return tile != null && tile.getZ() == z && tile.getX() >= minX && tile.getX() <= maxX && tile.getY() >= minY && tile.getY() <= maxY;
    }
}
