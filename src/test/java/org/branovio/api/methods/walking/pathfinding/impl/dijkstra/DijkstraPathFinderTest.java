package org.branovio.api.methods.walking.pathfinding.impl.dijkstra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.path.impl.LocalPath;
import org.branovio.api.methods.walking.pathfinding.impl.CollisionRegion;
import org.branovio.api.methods.walking.pathfinding.impl.obstacle.impl.ClimbableObstacle;
import org.junit.jupiter.api.Test;

/**
 * Dijkstra on a 10 x 10 scene (base 0, 0): on plane 0 a solid column at x = 5 (open at y = 9) and a ladder at
 * (2, 5) up to plane 1.
 */
class DijkstraPathFinderTest {

    private static DijkstraPathFinder finder(int[][] ground) {
        DijkstraPathFinder finder = new DijkstraPathFinder(10000, false);
        finder.setRegions(new CollisionRegion(ground), new CollisionRegion(new int[10][10]));
        finder.addObstacle(new ClimbableObstacle.ClimbableObstacleBuilder("Ladder", "Climb-up")
                .obstacleTile(new Tile(2, 5, 0)).endTile(new Tile(2, 5, 1)).createClimbableObstacle());
        return finder;
    }

    private static int[][] ground() {
        int[][] flags = new int[10][10];
        for (int y = 0; y < 9; y++) {
            flags[5][y] = CollisionRegion.BLOCKED;
        }
        return flags;
    }

    private static List<Tile> tiles(LocalPath<Tile> path) {
        return new ArrayList<>(path.path());
    }

    @Test
    void goesAroundTheWall() {
        List<Tile> path = tiles(finder(ground()).calculate(2, 2, 0, 8, 2, 0));
        assertEquals(new Tile(2, 2, 0), path.get(0));
        assertEquals(new Tile(8, 2, 0), path.get(path.size() - 1));
        assertTrue(path.contains(new Tile(5, 9, 0)));
        for (int i = 1; i < path.size(); i++) {
            Tile a = path.get(i - 1), b = path.get(i);
            assertEquals(1, Math.abs(a.getX() - b.getX()) + Math.abs(a.getY() - b.getY()), "steps are one tile");
        }
    }

    @Test
    void climbsTheLadderToAnotherPlane() {
        LocalPath<Tile> path = finder(ground()).calculate(2, 2, 0, 7, 7, 1);
        List<Tile> tiles = tiles(path);
        int ladder = tiles.indexOf(new Tile(2, 5, 0));
        assertTrue(ladder > 0);
        assertEquals(new Tile(2, 5, 1), tiles.get(ladder + 1));
        assertEquals(new Tile(7, 7, 1), tiles.get(tiles.size() - 1));
        assertTrue(path.getObstacleForTile(new Tile(2, 5, 0)) instanceof ClimbableObstacle);
    }

    @Test
    void findsNoPathToAWalledInTile() {
        int[][] flags = ground();
        flags[8][2] = CollisionRegion.WALL_NORTH | CollisionRegion.WALL_EAST | CollisionRegion.WALL_SOUTH | CollisionRegion.WALL_WEST;
        assertTrue(finder(flags).calculate(2, 2, 0, 8, 2, 0).isEmpty());
    }

    @Test
    void endsOnASolidEndFromTheFreeTileBesideIt() {
        int[][] flags = ground();
        flags[8][2] = CollisionRegion.BLOCKED;
        List<Tile> path = tiles(finder(flags).calculate(2, 2, 0, 8, 2, 0));
        assertEquals(new Tile(8, 2, 0), path.get(path.size() - 1));
        Tile beside = path.get(path.size() - 2);
        assertEquals(1, Math.max(Math.abs(beside.getX() - 8), Math.abs(beside.getY() - 2)));
    }

    @Test
    void takesTheFewestStepsWithDiagonals() {
        DijkstraPathFinder finder = new DijkstraPathFinder(10000, true);
        finder.setRegions(new CollisionRegion(new int[10][10]));
        for (Tile end : new Tile[]{new Tile(0, 4, 0), new Tile(8, 4, 0), new Tile(8, 8, 0)}) {
            assertEquals(5, tiles(finder.calculate(4, 4, 0, end.getX(), end.getY(), 0)).size(), "four steps to " + end);
        }
    }
}
