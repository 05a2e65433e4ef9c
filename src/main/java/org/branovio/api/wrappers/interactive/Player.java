package org.branovio.api.wrappers.interactive;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.Client;
import org.branovio.api.wrappers.interactive.composite.PlayerComposite;
import org.branovio.api.wrappers.interactive.model.PlayerModel;

/**
 * A player of the scene.
 */
public class Player extends Character {

    private static final ScaledField<Object> NAME = FieldRegistry.getFieldRef(new Object[]{"Player.name"});
    private static final ScaledField<Object> COMBAT_LEVEL = FieldRegistry.getFieldRef(new Object[]{"Player.combatLevel"});
    private static final ScaledField<Object> COMPOSITE = FieldRegistry.getFieldRef(new Object[]{"Player.composite"});

    public Player(Object reference) {
        super(reference);
    }

    @Override
    public String getName() {
        Object name = NAME.computeValue(new Object[]{reference});
        return name == null ? null : name.toString().replace('\u00a0', ' ');
    }

    @Override
    public int getLevel() {
        Object level = COMBAT_LEVEL.computeValue(new Object[]{reference});
        return level == null ? 0 : ((Number) level).intValue();
    }

    /**
     * @return the NPC id the player is shown as, or -1
     */
    @Override
    public int getID() {
        PlayerComposite composite = getComposite();
        return composite == null ? -1 : composite.getNPCID();
    }

    @Override
    public String[] getActions() {
        return Client.getPlayerActions();
    }

    public PlayerComposite getComposite() {
        Object composite = COMPOSITE.computeValue(new Object[]{reference});
        return composite == null ? null : new PlayerComposite(composite);
    }

    @Override
    public Model getModel() {
        return new PlayerModel(this);
    }

    @Override
    public String toString() {
        return getName();
    }
}
