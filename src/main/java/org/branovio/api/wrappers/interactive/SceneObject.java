package org.branovio.api.wrappers.interactive;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;

/**
 * An interactive object of a scene tile, the kind that can be turned.
 */
public class SceneObject extends GameObject {

    private static final ScaledField<Object> ORIENTATION = FieldRegistry.getFieldRef(new Object[]{"SceneObject.orientation"});

    public SceneObject(Object reference, int z) {
        super(reference, z);
    }

    /**
     * @return the direction the object faces, 0..2047
     */
    public int getOrientation() {
        Object orientation = ORIENTATION.computeValue(new Object[]{reference});
        return orientation == null ? 0 : ((Number) orientation).intValue();
    }
}
