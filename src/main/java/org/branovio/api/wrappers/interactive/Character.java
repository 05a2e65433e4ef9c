package org.branovio.api.wrappers.interactive;

import java.awt.Point;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.Client;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.interactive.interact.Interactable;
import org.branovio.api.wrappers.interactive.util.HealthBar;

/**
 * A player or NPC of the scene: the game's actor object, read through the hook registry.
 */
public abstract class Character extends Interactable implements Entity, Verified {

    private static final ScaledField<Object> X = FieldRegistry.getFieldRef(new Object[]{"Character.x"});
    private static final ScaledField<Object> Y = FieldRegistry.getFieldRef(new Object[]{"Character.y"});
    private static final ScaledField<Object> ORIENTATION = FieldRegistry.getFieldRef(new Object[]{"Character.orientation"});
    private static final ScaledField<Object> PATH_LENGTH = FieldRegistry.getFieldRef(new Object[]{"Character.pathLength"});
    private static final ScaledField<Object> COMBAT_CYCLE = FieldRegistry.getFieldRef(new Object[]{"Character.combatCycle"});
    private static final ScaledField<Object> HEALTH_BARS = FieldRegistry.getFieldRef(new Object[]{"Character.healthBars"});

    /** The game's actor object. */
    protected final Object reference;

    protected Character(Object reference) {
        this.reference = reference;
    }

    public Object getReference() {
        return reference;
    }

    public long getUID() {
        return System.identityHashCode(reference);
    }

    public abstract int getLevel();

    /**
     * @return the slot of this character in the game's list, -1 where it was not given one
     */
    public int getIndex() {
        return -1;
    }

    private int readInt(ScaledField<Object> hook) {
        Object value = hook.computeValue(new Object[]{reference});
        return value == null ? 0 : ((Number) value).intValue();
    }

    /**
     * @return the tile under the character (its fine position is in 1/128 of a tile)
     */
    @Override
    public Tile getTile() {
        return new Tile(Client.getBaseX() + (readInt(X) >> 7), Client.getBaseY() + (readInt(Y) >> 7), getZ());
    }

    @Override
    public int getZ() {
        return Client.getPlane();
    }

    /**
     * @return the scene x of the character in 1/128 of a tile
     */
    public int getLocalX() {
        return readInt(X);
    }

    public int getLocalY() {
        return readInt(Y);
    }

    /**
     * @return whether the character has steps of a walk left
     */
    public boolean isMoving() {
        return readInt(PATH_LENGTH) > 0;
    }

    /**
     * @return the direction the character faces, 0..2047
     */
    public int getRotation() {
        return readInt(ORIENTATION);
    }

    /**
     * @return the game time in ms (20 ms a client cycle) until which the character's health bar shows
     */
    public int getCombatTime() {
        return readInt(COMBAT_CYCLE) * 20;
    }

    public boolean isHealthBarVisible() {
        return getCombatTime() > Client.getCurrentTime();
    }

    public boolean isInCombat() {
        return isHealthBarVisible();
    }

    /**
     * @return the first health bar of the character, or null when it has none
     */
    public HealthBar getHealthBar() {
        Object bars = HEALTH_BARS.computeValue(new Object[]{reference});
        if (bars instanceof Iterable) {
            for (Object node : (Iterable<?>) bars) {
                if (node != null) {
                    return new HealthBar(node);
                }
            }
        }
        return null;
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
        return obj instanceof Character && ((Character) obj).reference == reference;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(reference);
    }
}
