package org.branovio.api.methods.walking.pathfinding.impl.node;

/**
 * A searched scene tile: its position, the node it was reached from and the cost to reach it.
 */
public class PathNode {

    private final int x;
    private final int y;
    private final int z;
    private PathNode owner;
    private float cost;

    public PathNode(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public PathNode getOwner() {
        return owner;
    }

    public void setOwner(PathNode owner) {
        this.owner = owner;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PathNode)) {
            return false;
        }
        PathNode other = (PathNode) o;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (z << 28) | ((x & 0x3FFF) << 14) | (y & 0x3FFF);
    }
}
