package org.branovio.api.methods.walking.pathfinding.impl.astar;

import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Set;

import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.path.impl.LocalPath;
import org.branovio.api.methods.walking.pathfinding.impl.PathFinder;
import org.branovio.api.methods.walking.pathfinding.impl.node.PathNode;

/**
 * A* on one plane: straight steps cost 10, diagonal steps 14, guided by the distance left.
 */
public class AStarPathFinder extends PathFinder<Tile> {

    public AStarPathFinder(int maxDepth, boolean allowDiagonal) {
        super(maxDepth, allowDiagonal);
    }

    @Override
    public LocalPath<Tile> calculate(Tile start, Tile end) {
        return calculate(start.getGridX(), start.getGridY(), start.getZ(), end.getGridX(), end.getGridY(), end.getZ());
    }

    @Override
    public LocalPath<Tile> calculate(int startX, int startY, int startZ, int endX, int endY, int endZ) {
        searchNodes.clear();
        if (startZ != endZ || !prepareSearch(startX, startY, startZ, endX, endY, endZ)) {
            return new LocalPath<>();
        }
        PathNode start = getNode(startX, startY, startZ);
        PathNode end = getNode(endX, endY, endZ);
        PriorityQueue<PathNode> open = new PriorityQueue<>((a, b) -> Float.compare(a.getCost() + estimate(a, end), b.getCost() + estimate(b, end)));
        Set<PathNode> closed = new HashSet<>();
        open.add(start);
        depth = 0;
        while (!open.isEmpty() && depth++ < maxDepth) {
            PathNode current = open.poll();
            if (current.equals(end)) {
                return tracePath(endX, endY, endZ);
            }
            if (!closed.add(current)) {
                continue;
            }
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    if ((dx == 0 && dy == 0) || (!allowDiagonal && dx != 0 && dy != 0)) {
                        continue;
                    }
                    int x = current.getX() + dx;
                    int y = current.getY() + dy;
                    if (!canMove(current.getX(), current.getY(), x, y, startZ, 0)) {
                        continue;
                    }
                    PathNode next = getNode(x, y, startZ);
                    float cost = current.getCost() + (dx != 0 && dy != 0 ? 14 : 10);
                    if (!closed.contains(next) && (next.getOwner() == null && next != start || cost < next.getCost())) {
                        next.setOwner(current);
                        next.setCost(cost);
                        open.add(next);
                    }
                }
            }
        }
        return new LocalPath<>();
    }

    private static float estimate(PathNode node, PathNode end) {
        return 10 * (Math.abs(node.getX() - end.getX()) + Math.abs(node.getY() - end.getY()));
    }

    /**
     * @return the number of steps between the tiles, or {@link Double#MAX_VALUE} without a path
     */
    public double getWalkingDistance(Tile start, Tile end) {
        if (start.equals(end)) {
            return 0;
        }
        LocalPath<Tile> path = calculate(start, end);
        return path.isEmpty() ? Double.MAX_VALUE : path.size() - 1;
    }
}
