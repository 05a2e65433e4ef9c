package org.branovio.api.wrappers.interactive;

import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.map.TileReference;

/**
 * Something that stands on a tile of the game world.
 */
public interface Locatable {

    int getX();

    int getY();

    int getZ();

    int getGridX();

    int getGridY();

    Tile getTile();

    TileReference getTileReference();

    double distance(Tile tile);

    double walkingDistance(Tile tile);
}
