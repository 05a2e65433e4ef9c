package org.branovio.api.methods.walking.pathfinding.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.branovio.api.Client;
import org.branovio.api.methods.interactive.GameObjects;
import org.branovio.api.methods.map.Map;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.path.AbstractPath;
import org.branovio.api.methods.walking.path.impl.LocalPath;
import org.branovio.api.methods.walking.pathfinding.impl.node.PathNode;
import org.branovio.api.methods.walking.pathfinding.impl.obstacle.PathObstacle;
import org.branovio.api.methods.walking.pathfinding.impl.obstacle.impl.ClimbableObstacle;
import org.branovio.api.wrappers.interactive.GameObject;
import org.branovio.api.wrappers.interactive.Locatable;

/**
 * A search over the collision flags of the scene (scene coordinates). The regions are the game's flags by plane;
 * a search on a map of its own sets them with {@link #setRegions(CollisionRegion...)}.
 *
 * @param <T> the locatable a search runs between
 */
public abstract class PathFinder<T extends Locatable> {

    /**
     * The nodes of the current search, by position.
     */
    protected final HashMap<PathNode, PathNode> searchNodes = new HashMap<>();
    protected CollisionRegion[] regions;
    protected CollisionRegion currentRegion;
    protected int depth;
    protected final int maxDepth;
    protected final boolean allowDiagonal;
    private final List<PathObstacle> obstacles = new ArrayList<>();
    private boolean fixedRegions;

    public PathFinder(int maxDepth, boolean allowDiagonal) {
        this.maxDepth = maxDepth;
        this.allowDiagonal = allowDiagonal;
    }

    public abstract AbstractPath<T> calculate(T start, T end);

    public abstract AbstractPath<T> calculate(int startX, int startY, int startZ, int endX, int endY, int endZ);

    public void addObstacle(PathObstacle obstacle) {
        obstacles.add(obstacle);
    }

    public void reset() {
        obstacles.clear();
        searchNodes.clear();
        depth = 0;
    }

    /**
     * Searches on the given planes instead of the game's collision flags.
     */
    public void setRegions(CollisionRegion... regions) {
        this.regions = regions;
        fixedRegions = regions != null;
    }

    /**
     * Reads the game's collision flags (unless regions were set) and checks that both ends lie in the scene.
     */
    protected boolean prepareSearch(int startX, int startY, int startZ, int endX, int endY, int endZ) {
        if (!fixedRegions) {
            int[][][] flags = Map.getCollisionFlags();
            if (flags != null) {
                regions = new CollisionRegion[flags.length];
                for (int z = 0; z < flags.length; z++) {
                    regions[z] = flags[z] == null ? null : new CollisionRegion(flags[z]);
                }
            }
        }
        return inScene(startX, startY, startZ) && inScene(endX, endY, endZ);
    }

    private boolean inScene(int x, int y, int z) {
        return regions != null && z >= 0 && z < regions.length && regions[z] != null && regions[z].contains(x, y);
    }

    /**
     * @return the node at the scene position, made on first use, or null outside the scene
     */
    protected PathNode getNode(int x, int y, int z) {
        if (!inScene(x, y, z)) {
            return null;
        }
        PathNode key = new PathNode(x, y, z);
        PathNode node = searchNodes.get(key);
        if (node == null) {
            putNode(key);
            node = key;
        }
        return node;
    }

    protected void putNode(PathNode node) {
        searchNodes.putIfAbsent(node, node);
    }

    /**
     * @return the free node nearest to the scene position on its plane (within 10 tiles), or null
     */
    protected PathNode findNearestFreeNode(int x, int y, int z) {
        for (int radius = 1; radius <= 10; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = -radius; dy <= radius; dy++) {
                    if (Math.max(Math.abs(dx), Math.abs(dy)) == radius && inScene(x + dx, y + dy, z) && !regions[z].isSolid(x + dx, y + dy)) {
                        getNode(x, y, z);
                        return getNode(x + dx, y + dy, z);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Follows the owners back from the scene position to the start.
     *
     * @return the path from the start to the position in world tiles, with the obstacles on it
     */
    protected LocalPath<Tile> tracePath(int x, int y, int z) {
        LinkedList<PathNode> nodes = new LinkedList<>();
        for (PathNode node = getNode(x, y, z); node != null && !nodes.contains(node); node = node.getOwner()) {
            nodes.addFirst(node);
        }
        LocalPath<Tile> path = new LocalPath<>();
        for (int i = 0; i < nodes.size(); i++) {
            PathNode node = nodes.get(i);
            Tile tile = new Tile(node.getX() + Client.getBaseX(), node.getY() + Client.getBaseY(), node.getZ());
            path.add(tile);
            int direction = i + 1 < nodes.size() ? Integer.compare(nodes.get(i + 1).getZ(), node.getZ()) : 0;
            PathObstacle obstacle = getObstacle(node.getX(), node.getY(), node.getZ(), direction);
            if (obstacle != null) {
                path.obstacles().put(tile, obstacle);
            }
        }
        return path;
    }

    protected boolean hasObstacle(int x, int y, int z, int direction) {
        return getObstacle(x, y, z, direction) != null;
    }

    /**
     * Finds the obstacle on a scene tile. An obstacle placed on a tile matches there; one with only a name and an
     * action matches a game object of that name and action on the tile. A climbable obstacle matches only when the
     * search changes plane, in the direction of its end tile.
     *
     * @param direction the sign of the plane change the search needs (0 on one plane)
     */
    protected PathObstacle getObstacle(int x, int y, int z, int direction) {
        Tile tile = new Tile(x + Client.getBaseX(), y + Client.getBaseY(), z);
        for (PathObstacle obstacle : obstacles) {
            boolean climbable = obstacle instanceof ClimbableObstacle;
            if (climbable && direction == 0) {
                continue;
            }
            if (obstacle.getObstacleTile() != null) {
                Tile end = obstacle.getEndTile();
                if (tile.equals(obstacle.getObstacleTile()) && (!climbable || end != null && Integer.compare(end.getZ(), z) == direction)) {
                    return obstacle;
                }
            } else if (hasObject(tile, obstacle)) {
                PathObstacle placed = obstacle.duplicate(tile);
                placed.setStartTile(tile);
                placed.setEndTile(climbable ? new Tile(tile.getX(), tile.getY(), z + direction) : null);
                return placed;
            }
        }
        return null;
    }

    private boolean hasObject(Tile tile, PathObstacle obstacle) {
        for (GameObject object : GameObjects.getObjectsOnTile(tile)) {
            if (object != null && obstacle.getName().equals(object.getName()) && object.hasAction(obstacle.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return whether a step from one scene tile to a neighbour is open, or an obstacle stands on the neighbour
     */
    protected boolean canMove(int x, int y, int toX, int toY, int z, int direction) {
        CollisionRegion region = regions == null || z < 0 || z >= regions.length ? null : regions[z];
        if (region == null || !region.contains(toX, toY)) {
            return false;
        }
        return region.canStep(x, y, toX, toY) || hasObstacle(toX, toY, z, direction) || hasObstacle(x, y, z, 0);
    }
}
