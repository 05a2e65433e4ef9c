package org.branovio.api.methods.walking.impl;

import org.branovio.api.input.Mouse;
import org.branovio.api.input.mouse.destination.impl.MiniMapTileDestination;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.pathfinding.impl.astar.AStarPathFinder;
import org.branovio.api.methods.walking.pathfinding.impl.dijkstra.DijkstraPathFinder;
import org.branovio.api.methods.walking.pathfinding.impl.web.WebPathFinder;

/**
 * Walking: the path finders (Dijkstra across planes, A* on one plane, and the web graph) and minimap clicks.
 */
public class Walking {

    /**
     * The most nodes a search takes from its open list.
     */
    private static final int MAX_DEPTH = 20000;
    private static final Walking WALKING = new Walking();
    private static final DijkstraPathFinder DIJ_PATH_FINDER = new DijkstraPathFinder(MAX_DEPTH, true);
    private static final AStarPathFinder A_STAR_PATH_FINDER = new AStarPathFinder(MAX_DEPTH, true);
    private static final WebPathFinder WEB_PATH_FINDER = new WebPathFinder();
    private static volatile boolean obstacleSleeping = true;

    public static Walking getWalking() {
        return WALKING;
    }

    public static DijkstraPathFinder getDijPathFinder() {
        return DIJ_PATH_FINDER;
    }

    public static AStarPathFinder getAStarPathFinder() {
        return A_STAR_PATH_FINDER;
    }

    public static WebPathFinder getWebPathFinder() {
        return WEB_PATH_FINDER;
    }

    /**
     * @param sleeping whether traversing an obstacle waits until it is crossed
     */
    public static void setObstacleSleeping(boolean sleeping) {
        obstacleSleeping = sleeping;
    }

    public static boolean isObstacleSleeping() {
        return obstacleSleeping;
    }

    public static boolean clickTileOnMinimap(Tile tile) {
        return tile != null && Mouse.click(new MiniMapTileDestination(tile), false);
    }
}
