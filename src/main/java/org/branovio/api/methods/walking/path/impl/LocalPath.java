package org.branovio.api.methods.walking.path.impl;

import org.branovio.api.Client;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.interactive.Players;
import org.branovio.api.methods.map.Map;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.impl.Walking;
import org.branovio.api.methods.walking.path.AbstractPath;
import org.branovio.api.methods.walking.pathfinding.impl.CollisionRegion;
import org.branovio.api.methods.walking.pathfinding.impl.obstacle.PathObstacle;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.interactive.Locatable;
import org.branovio.api.wrappers.map.TileReference;

/**
 * Paths obstacles and is used to keep local within 13 tiles of the player
 *
 * @param <T> A locatable tile
 */
public class LocalPath<T extends Locatable> extends AbstractPath<T> {

    /**
     * The message we log when walking an empty path.
     */
    private final static String EMPTY_PATH_WARNING = "";

    /**
     * Walks to the next tile or traverses an obstacle
     *
     * @return true if we've traversed an obstacle or performed an action to get us to the next tile
     */
    @Override
    public boolean walk() {
        boolean result = false;
        if (!isEmpty()) {
            T next = next();
            if (next != null) {
                PathObstacle obstacle = getObstacleForTile(next);
                if (obstacle != null && obstacle.isValid()) {
                    boolean open = Widgets.isOpen();
                    result = obstacle.traverse();

                    if (result) {
                        return result;
                    }
                    // Don't click towards the tile if a widget opened while trying to traverse.
                    if (open || !Widgets.isOpen()) {
                        return clickTowards(next);
                    }
                    return result;
                }
                if (Map.canReach(next.getTile())) {
                    result = clickTowards(next);
                } else {
                    clear();
                }
            }
        } else {
            MethodProvider.log(MethodProvider.LogType.WARN, EMPTY_PATH_WARNING);
            Walking.clickTileOnMinimap(Players.localPlayer().getTile().getRandomizedTile(5));
        }
        return result;
    }

    private boolean clickTowards(T next) {
        Tile tile = next.getTile();
        TileReference tileReference = Map.getTileReference(tile);
        if (tileReference == null || tileReference.getReference() == null || tileReference.getGridY() < 0) {
            return false;
        }

        Tile stepTile = stepTile(tile, directionOf(tileReference.getFlags()));
        return Walking.clickTileOnMinimap(stepTile);
    }

    /**
     * Steps one tile away from the given tile in the given direction.
     *
     * @param location The tile we want to go to.
     * @param direction The direction to step in, or -1 to stay on the given tile.
     * @return The stepped tile if it has a reference and none of the checked flags, otherwise the given tile.
     */
    private Tile stepTile(Tile location, int direction) {
        Tile stepped = null;
        switch (direction) {
            case -1:
                stepped = location;
                break;
            case 0:
                stepped = new Tile(location.getX(), location.getY() - 1, location.getZ());
                break;
            case 1:
                stepped = new Tile(location.getX() - 1, location.getY(), location.getZ());
                break;
            case 2:
                stepped = new Tile(location.getX(), location.getY() + 1, location.getZ());
                break;
            case 3:
                stepped = new Tile(location.getX() + 1, location.getY(), location.getZ());
                break;
        }
        TileReference reference = Map.getTileReference(stepped);
        if (reference == null || reference.getReference() == null) {
            return location;
        }
        if (directionOf(reference.getFlags()) == -1) {
            return stepped;
        }
        return location;
    }

    /**
     * Gets the direction to step in from the given flags
     *
     * @param flags The tile's flags
     * @return the direction used by {@link #stepTile(Tile, int)}, or -1 if none of the checked flags are set
     */
    private int directionOf(int flags) {
        if (masked(CollisionRegion.WALL_EAST, flags) != 0) {
            return 1;
        }
        if (masked(CollisionRegion.WALL_WEST, flags) != 0) {
            return 3;
        }
        if (masked(CollisionRegion.WALL_NORTH, flags) != 0) {
            return 0;
        }
        if (masked(CollisionRegion.WALL_SOUTH, flags) != 0) {
            return 2;
        }
        return -1;
    }

    private int masked(int mask, int flags) {
        return flags & mask;
    }

    /**
     * @return the next tile or object to move towards.
     */
    @Override
    public T next() {
        return next(13);
    }

    /**
     * Finds the index of the nearest tile to the local player on the local player's plane.
     *
     * @return The index of the tile that is nearest to the local player.
     */
    private int nearestIndex() {
        int i = size() - 1;
        double distance = Double.MAX_VALUE;
        Tile local = Client.getLocalPlayer().getTile();

        for (int index = size() - 1; index >= 0; index--) {
            T next = get(index);
            if (next.getZ() != local.getZ()) {
                continue;
            }
            double nextDistance = next.distance(local);
            if (nextDistance < distance) {
                distance = nextDistance;
                i = index;
            }
        }
        return i;
    }

    /**
     * Gets the next tile or object within the given distance of the local player (2 more while moving).
     * The furthest index in the path collection is returned so if there was one within distance but further in the path that will be returned instead.
     *
     * If the local player is standing on the last tile of the path then we will return null.
     *
     * @param maxDistance the maximum distance the tile is from the local player.
     * @return the next tile or object to move towards within the given distance of the local player.
     */
    public T next(int maxDistance) {
        maxDistance = Client.getLocalPlayer().isMoving() ? maxDistance + 2 : maxDistance;
        T furthest = null;
        Tile local = Client.getLocalPlayer().getTile();

        int start = nearestIndex();
        // Step back one tile unless the nearest tile is the player's own position.
        if (!get(start).equals(local) && start > 0) {
            start--;
        }

        for (int i = start; i < size(); i++) {
            T next = get(i);
            double distance = next.distance(local);

            if (next.getZ() != local.getZ() || distance >= maxDistance) {
                break;
            }

            if (distance == 0 && i == size() - 1) {
                return null;
            }

            if (!Map.isTileOnMap(next.getTile())) {
                break;
            }

            PathObstacle obstacle = getObstacleForTile(next);
            if (obstacle != null && obstacle.exists()) {
                furthest = next;
                if (i == start && local.equals(obstacle.getEndTile())) {
                    continue;
                }
                break;
            }
            furthest = next;
        }
        return furthest;
    }

    /**
     * Finds the closest object in this path to the local player.
     *
     * @return the closest locatable (from the list of locatables in this path) to the local player.
     */
    public T closest() {
        return closest(Client.getLocalPlayer().getTile());
    }

    /**
     * Finds the closest object in this path to the given tile.
     *
     * @param tile The tile we want to search from.
     * @return the closest locatable (from the list of locatables in this path) to the given tile.
     */
    public T closest(Tile tile) {
        T nearest = null;
        for (T next : path()) {
            if (nearest == null || nearest.distance(tile) > next.distance(tile)) {
                nearest = next;
            }
        }
        return nearest;
    }

    /**
     * Reverses this path and its obstacles.
     */
    @Override
    public void reverse() {
        super.reverse();
        for (PathObstacle obstacle : obstacles().values()) {
            Tile start = obstacle.getStartTile().get();
            obstacle.setStartTile(obstacle.getEndTile());
            obstacle.setEndTile(start);
        }
    }
}
