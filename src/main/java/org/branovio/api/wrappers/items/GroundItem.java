package org.branovio.api.wrappers.items;

import java.awt.Point;

import org.branovio.FieldRegistry;
import org.branovio.ObjectDefinition;
import org.branovio.ScaledField;
import org.branovio.api.Client;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.interactive.Entity;
import org.branovio.api.wrappers.interactive.Model;
import org.branovio.api.wrappers.interactive.Verified;
import org.branovio.api.wrappers.interactive.interact.Interactable;
import org.branovio.api.wrappers.interactive.model.GroundItemModel;

/**
 * An item lying on a scene tile: the game's item node and the item layer of its tile.
 */
public class GroundItem extends Interactable implements Entity, Verified {

    private static final ScaledField<Object> LAYER_X = FieldRegistry.getFieldRef(new Object[]{"ItemLayer.x"});
    private static final ScaledField<Object> LAYER_Y = FieldRegistry.getFieldRef(new Object[]{"ItemLayer.y"});
    private static final ScaledField<Object> LAYER_HEIGHT = FieldRegistry.getFieldRef(new Object[]{"ItemLayer.height"});
    private static final ScaledField<Object> ID = FieldRegistry.getFieldRef(new Object[]{"GroundItem.id"});
    private static final ScaledField<Object> QUANTITY = FieldRegistry.getFieldRef(new Object[]{"GroundItem.quantity"});

    private final Object layer;
    private final Object node;
    private int z;

    public GroundItem(Object layer, Object node) {
        this.layer = layer;
        this.node = node;
    }

    private static int readInt(ScaledField<Object> hook, Object instance) {
        Object value = hook.computeValue(new Object[]{instance});
        return value == null ? 0 : ((Number) value).intValue();
    }

    public void setZ(int z) {
        this.z = z;
    }

    @Override
    public int getZ() {
        return z;
    }

    /**
     * @return the tile of the item (the layer's fine position is in 1/128 of a tile)
     */
    @Override
    public Tile getTile() {
        return new Tile(Client.getBaseX() + (readInt(LAYER_X, layer) >> 7), Client.getBaseY() + (readInt(LAYER_Y, layer) >> 7), z);
    }

    public int getHeight() {
        return readInt(LAYER_HEIGHT, layer);
    }

    @Override
    public int getID() {
        return readInt(ID, node);
    }

    public int getAmount() {
        return readInt(QUANTITY, node);
    }

    private ObjectDefinition getDefinition() {
        return ObjectDefinition.getDefinition(new Object[]{getID()});
    }

    @Override
    public String getName() {
        ObjectDefinition definition = getDefinition();
        return definition == null ? null : definition.getName(new Object[0]);
    }

    @Override
    public String[] getActions() {
        ObjectDefinition definition = getDefinition();
        return definition == null ? null : definition.getOptionsB(new Object[0]);
    }

    @Override
    public Model getModel() {
        return new GroundItemModel(this);
    }

    @Override
    public boolean exists() {
        return layer != null && node != null;
    }

    @Override
    public Point getClickablePoint() {
        return Entity.clickablePoint(this);
    }

    @Override
    public Point getCenterPoint() {
        return Entity.centerPoint(this);
    }
}
