package org.branovio.api.wrappers.map;

import org.branovio.FieldRegistry;
import org.branovio.api.Client;
import org.branovio.api.methods.map.Map;
import org.branovio.api.methods.map.Tile;

/**
 * A tile of the loaded scene: the game's tile object with its scene (grid) position and plane.
 * The grid position is -1 while it is not known.
 */
public class TileReference {

    private final Object reference;
    private final int gridX;
    private final int gridY;
    private final int z;

    public TileReference(Object reference) {
        this(reference, -1, -1, -1);
    }

    public TileReference(Object reference, int gridX, int gridY, int z) {
        this.reference = reference;
        this.gridX = gridX;
        this.gridY = gridY;
        this.z = z;
    }

    public Object getReference() {
        return reference;
    }

    /**
     * @return the game's item layer (pile) of this tile, or null when no items lie on it
     */
    public Object getItemLayer() {
        return FieldRegistry.getFieldRef(new Object[]{"Tile.itemLayer"}).computeValue(new Object[]{reference});
    }

    public int getGridX() {
        return gridX;
    }

    public int getGridY() {
        return gridY;
    }

    public int getZ() {
        return z;
    }

    public Tile getTile() {
        return new Tile(gridX + Client.getBaseX(), gridY + Client.getBaseY(), z);
    }

    /**
     * @return the collision flags of this tile (walls: 0x2 north, 0x8 east, 0x20 south, 0x80 west), 0 if unknown
     */
    public int getFlags() {
        int[][][] flags = Map.getCollisionFlags();
        if (flags == null || z < 0 || z >= flags.length || flags[z] == null || !Map.isGrid(gridX, gridY, flags[z])) {
            return 0;
        }
        return flags[z][gridX][gridY];
    }
}
