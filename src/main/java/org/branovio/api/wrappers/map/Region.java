/*
 * Wraps one region object of the client and reads its width, height and three-dimensional tile
 * array through registry field references applied to that object. Raw tiles are converted level by
 * level into TileReference arrays and then into Tile arrays of the same shape, and null entries
 * stay null. getObjects instead filters the global GameObjects list down to SceneObject instances.
 * A static flags array is kept alongside.
 */
package org.branovio.api.wrappers.map;

import java.util.ArrayList;
import java.util.List;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.Client;
import org.branovio.api.methods.interactive.GameObjects;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.interactive.SceneObject;

public class Region {
    private static int[] flags;

    static {
        setFlags(new int[1]);
    }

    /**
     * These three references are looked up once at class load and shared by every instance. Each
     * one is applied to the given reference on each call.
     */
    private static final ScaledField<Integer> regionWidthField = FieldRegistry.getFieldRef(new Object[]{""});
    private static final ScaledField<Integer> regionHeightField = FieldRegistry.getFieldRef(new Object[]{""});
    private static final ScaledField<Object[][][]> tilesField = FieldRegistry.getFieldRef(new Object[]{""});
    private final Object reference;
    /**
     * Filled on the first getTiles call and never refreshed, so a later replacement of the
     * client's array is not seen by this instance.
     */
    private Object[][][] cachedTiles = null;

    public Region(Object reference) {
        this.reference = reference;
    }

    public List<SceneObject> getObjects() {
        // Does not use this region's reference, and every SceneObject that GameObjects.all returns
        // is included.
        ArrayList list = new ArrayList();
        GameObjects.all((object) -> {
            return object instanceof SceneObject;
        }).forEach((object) -> {
            list.add((SceneObject) object);
        });
        return list;
    }

    public Object[][][] getTiles() {
        if (cachedTiles == null) {
            cachedTiles = (Object[][][]) tilesField.computeValue(new Object[]{reference});
        }

        return cachedTiles;
    }

    public TileReference[][][] getTileReferences() {
        // Reads the tiles from Client.getRegion() and not from this instance, so the result
        // follows the client's current region.
        Object[][][] tiles = Client.getRegion().getTiles();
        TileReference[][][] references = new TileReference[tiles.length][][];

        // The loops count down, but each row is sized from its source row, so uneven arrays keep
        // their shape. For example, if tiles[0][2] has length 3 and a null at index 1,
        // references[0][2] has length 3 and a null at index 1.
        for (int plane = tiles.length - 1; plane >= 0; --plane) {
            references[plane] = new TileReference[tiles[plane].length][];

            for (int x = tiles[plane].length - 1; x >= 0; --x) {
                references[plane][x] = new TileReference[tiles[plane][x].length];

                for (int y = tiles[plane][x].length - 1; y >= 0; --y) {
                    if (tiles[plane][x][y] != null) {
                        TileReference tileReference = new TileReference(tiles[plane][x][y]);
                        references[plane][x][y] = tileReference;
                    }
                }
            }
        }

        return references;
    }

    /**
     * Built on getTileReferences, so it uses the same source region and the same null positions,
     * and each null reference stays a null Tile.
     */
    public Tile[][][] getRegionTiles() {
        TileReference[][][] references = getTileReferences();
        Tile[][][] tiles = new Tile[references.length][][];

        for (int plane = references.length - 1; plane >= 0; --plane) {
            tiles[plane] = new Tile[references[plane].length][];

            for (int x = references[plane].length - 1; x >= 0; --x) {
                tiles[plane][x] = new Tile[references[plane][x].length];

                for (int y = references[plane][x].length - 1; y >= 0; --y) {
                    TileReference tileReference = references[plane][x][y];
                    if (references[plane][x][y] != null) {
                        Tile tile = tileReference.getTile();
                        tiles[plane][x][y] = tile;
                    }
                }
            }
        }

        return tiles;
    }

    public int getRegionWidth() {
        return (Integer) regionWidthField.computeValue(new Object[]{reference});
    }

    public int getRegionHeight() {
        return (Integer) regionHeightField.computeValue(new Object[]{reference});
    }

    public Object getReference() {
        return reference;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }

    public static int[] getFlags() {
        return flags;
    }
}
