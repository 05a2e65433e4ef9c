package org.branovio.api.methods.map;

import org.branovio.api.Client;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.walking.impl.Walking;
import org.branovio.api.wrappers.interactive.Locatable;
import org.branovio.api.wrappers.map.TileReference;

/**
 * A tile of the game world: world x and y, and the plane z.
 */
public class Tile implements Locatable {

    private final int x;
    private final int y;
    private final int z;

    public Tile(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public int getGridX() {
        return x - Client.getBaseX();
    }

    @Override
    public int getGridY() {
        return y - Client.getBaseY();
    }

    @Override
    public Tile getTile() {
        return this;
    }

    @Override
    public TileReference getTileReference() {
        return Map.getTileReference(this);
    }

    @Override
    public double distance(Tile tile) {
        return Calculations.distance(this, tile);
    }

    @Override
    public double walkingDistance(Tile tile) {
        return Walking.getAStarPathFinder().getWalkingDistance(this, tile);
    }

    /**
     * @param deviation the most tiles to move on each axis
     * @return a tile on this plane at most {@code deviation} tiles away on each axis
     */
    public Tile getRandomizedTile(int deviation) {
        return new Tile(x + Calculations.random(-deviation, deviation + 1), y + Calculations.random(-deviation, deviation + 1), z);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Tile)) {
            return false;
        }
        Tile other = (Tile) o;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (z << 28) | ((x & 0x3FFF) << 14) | (y & 0x3FFF);
    }

    @Override
    public String toString() {
        return "Tile(" + x + ", " + y + ", " + z + ")";
    }
}
