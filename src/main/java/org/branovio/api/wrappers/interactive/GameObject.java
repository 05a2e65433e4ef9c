package org.branovio.api.wrappers.interactive;

import java.awt.Point;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.GameObjectDefinition;
import org.branovio.api.Client;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.graphics.ModelWrapper;
import org.branovio.api.wrappers.interactive.interact.Interactable;
import org.branovio.api.wrappers.interactive.model.EntityModel;

/**
 * An object of a scene tile (wall, decoration or interactive object). Its tag packs the scene x
 * (bits 0-6), the scene y (bits 7-13) and the object id (from bit 17).
 */
public class GameObject extends Interactable implements Entity, Verified {

    private static final ScaledField<Object> TAG = FieldRegistry.getFieldRef(new Object[]{"GameObject.tag"});
    private static final ScaledField<Object> RENDERABLE = FieldRegistry.getFieldRef(new Object[]{"GameObject.renderable"});

    protected final Object reference;
    private final int z;

    public GameObject(Object reference, int z) {
        this.reference = reference;
        this.z = z;
    }

    public Object getReference() {
        return reference;
    }

    /**
     * @return the object's tag, as the game's entity uids give it
     */
    public long getIndex() {
        Object tag = TAG.computeValue(new Object[]{reference});
        return tag == null ? 0L : ((Number) tag).longValue();
    }

    @Override
    public int getID() {
        return (int) (getIndex() >>> 17);
    }

    private GameObjectDefinition getDefinition() {
        return GameObjectDefinition.loadDefinition(new Object[]{getID()});
    }

    @Override
    public String getName() {
        GameObjectDefinition definition = getDefinition();
        return definition == null ? null : definition.getName(new Object[0]);
    }

    @Override
    public String[] getActions() {
        GameObjectDefinition definition = getDefinition();
        return definition == null ? null : definition.getActions(new Object[0]);
    }

    @Override
    public Tile getTile() {
        long tag = getIndex();
        return new Tile(Client.getBaseX() + (int) (tag & 0x7F), Client.getBaseY() + (int) (tag >> 7 & 0x7F), z);
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public Model getModel() {
        Object renderable = RENDERABLE.computeValue(new Object[]{reference});
        if (renderable == null) {
            return null;
        }
        EntityModel model = new EntityModel(new ModelWrapper(renderable), this);
        model.setEntity(this);
        return model;
    }

    @Override
    public boolean exists() {
        return reference != null;
    }

    @Override
    public Point getClickablePoint() {
        return Entity.clickablePoint(this);
    }

    @Override
    public Point getCenterPoint() {
        return Entity.centerPoint(this);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GameObject && ((GameObject) obj).reference == reference;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(reference);
    }
}
