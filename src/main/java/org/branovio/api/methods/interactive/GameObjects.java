package org.branovio.api.methods.interactive;

import java.util.ArrayList;
import java.util.List;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.Client;
import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.interactive.GameObject;
import org.branovio.api.wrappers.interactive.SceneObject;
import org.branovio.api.wrappers.map.Region;

/**
 * The objects of the scene's tiles.
 */
public class GameObjects {

    private static final GameObjects GAME_OBJECTS = new GameObjects();
    private static final ScaledField<Object> SCENE_OBJECTS = FieldRegistry.getFieldRef(new Object[]{"Tile.gameObjects"});
    private static final ScaledField<?>[] SINGLE_OBJECTS = {
            FieldRegistry.getFieldRef(new Object[]{"Tile.boundaryObject"}),
            FieldRegistry.getFieldRef(new Object[]{"Tile.wallDecoration"}),
            FieldRegistry.getFieldRef(new Object[]{"Tile.floorDecoration"})};

    public static GameObjects getGameObjects() {
        return GAME_OBJECTS;
    }

    /**
     * @return the objects on the tile, none when it is outside the loaded scene
     */
    public static GameObject[] getObjectsOnTile(Tile tile) {
        List<GameObject> objects = new ArrayList<>();
        Region region = Client.getRegion();
        Object[][][] tiles = region == null ? null : region.getTiles();
        int x = tile.getX() - Client.getBaseX();
        int y = tile.getY() - Client.getBaseY();
        int z = tile.getZ();
        if (tiles != null && z >= 0 && z < tiles.length && x >= 0 && x < tiles[z].length && y >= 0 && y < tiles[z][x].length) {
            addObjects(tiles[z][x][y], z, objects);
        }
        return objects.toArray(new GameObject[0]);
    }

    /**
     * @return the objects of the player's plane that the filter matches
     */
    public static List<GameObject> all(Filter<GameObject> filter) {
        List<GameObject> objects = new ArrayList<>();
        Region region = Client.getRegion();
        Object[][][] tiles = region == null ? null : region.getTiles();
        int z = Client.getPlane();
        if (tiles == null || z < 0 || z >= tiles.length) {
            return objects;
        }
        for (Object[] column : tiles[z]) {
            for (Object tile : column) {
                addObjects(tile, z, objects);
            }
        }
        objects.removeIf(object -> !filter.match(object));
        return objects;
    }

    private static void addObjects(Object tile, int z, List<GameObject> objects) {
        if (tile == null) {
            return;
        }
        Object sceneObjects = SCENE_OBJECTS.computeValue(new Object[]{tile});
        if (sceneObjects instanceof Object[]) {
            for (Object object : (Object[]) sceneObjects) {
                if (object != null) {
                    objects.add(new SceneObject(object, z));
                }
            }
        }
        for (ScaledField<?> hook : SINGLE_OBJECTS) {
            Object object = hook.computeValue(new Object[]{tile});
            if (object != null) {
                objects.add(new GameObject(object, z));
            }
        }
    }
}
