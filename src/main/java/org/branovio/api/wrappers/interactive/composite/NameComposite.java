package org.branovio.api.wrappers.interactive.composite;

import org.branovio.FieldRegistry;

/**
 * A name as the game keeps it: plain text, or the game's name object that holds it.
 */
public class NameComposite {

    private final Object reference;

    public NameComposite(Object reference) {
        this.reference = reference;
    }

    /**
     * @return the name, or null when there is none
     */
    public String getName() {
        if (reference == null || reference instanceof String) {
            return (String) reference;
        }
        return (String) FieldRegistry.getFieldRef(new Object[]{"Username.name"}).computeValue(new Object[]{reference});
    }
}
