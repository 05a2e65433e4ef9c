package org.branovio.api.wrappers.interactive.composite;

import org.branovio.FieldRegistry;

/**
 * The game's definition object of an NPC, as the NPC holds it.
 */
public class NpcComposite {

    private final Object reference;

    public NpcComposite(Object reference) {
        this.reference = reference;
    }

    public Object getReference() {
        return reference;
    }

    public int getID() {
        Object id = FieldRegistry.getFieldRef(new Object[]{"NpcComposite.id"}).computeValue(new Object[]{reference});
        return id == null ? -1 : ((Number) id).intValue();
    }
}
