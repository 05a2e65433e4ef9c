package org.branovio.api.methods.walking.path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.branovio.api.methods.walking.pathfinding.impl.obstacle.PathObstacle;
import org.branovio.api.wrappers.interactive.Locatable;

/**
 * An ordered list of locatables to walk along, with the obstacles on it by their tile on the path.
 *
 * @param <T> a locatable
 */
public abstract class AbstractPath<T extends Locatable> {

    private final List<T> path = new ArrayList<>();
    private final Map<T, PathObstacle> obstacles = new HashMap<>();

    /**
     * Takes a step along the path.
     *
     * @return whether a step was taken
     */
    public abstract boolean walk();

    public abstract T next();

    public Collection<T> path() {
        return path;
    }

    public Map<T, PathObstacle> obstacles() {
        return obstacles;
    }

    public PathObstacle getObstacleForTile(T tile) {
        return obstacles.get(tile);
    }

    public void add(T locatable) {
        path.add(locatable);
    }

    public void addAll(AbstractPath<T> other) {
        path.addAll(other.path);
    }

    public T get(int index) {
        return path.get(index);
    }

    public int size() {
        return path.size();
    }

    public boolean isEmpty() {
        return path.isEmpty();
    }

    public void clear() {
        path.clear();
        obstacles.clear();
    }

    public void reverse() {
        Collections.reverse(path);
    }
}
