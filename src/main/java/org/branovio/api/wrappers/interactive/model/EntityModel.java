/*
 * Builds a Model by copying geometry from a ModelWrapper and the grid position of a Locatable. A
 * static initialized flag, set true when the class loads, selects between two constructor paths
 * and two exists checks; setInitialized can flip it afterward. A model is accepted only if the
 * wrapper's reference is an instance of the class declaring the field found under the decoded
 * CLASS_NAME key, or, on the initialized path, if the wrapper is a DefaultPlayerModel.
 */
package org.branovio.api.wrappers.interactive.model;

import java.util.Optional;

import org._7;
import org.branovio.FieldRegistry;
import org.branovio.api.wrappers.graphics.DefaultPlayerModel;
import org.branovio.api.wrappers.graphics.ModelWrapper;
import org.branovio.api.wrappers.interactive.Locatable;
import org.branovio.api.wrappers.interactive.Model;
import org.branovio.api.wrappers.items.GroundItem;

public class EntityModel extends Model
{
    private ModelWrapper modelWrapper;
    private static boolean initialized = false;
    private static final String CLASS_NAME;

    public EntityModel(final ModelWrapper modelWrapper, final Locatable locatable) {
        super();
        final boolean flag = isInitialized();
        try {
            // Without the flag the wrapper itself serves as the reference, so the null check below
            // also guards the later getReference calls.
            Object reference = modelWrapper;
            if (flag) {
                if (modelWrapper == null) {
                    return;
                }
                reference = modelWrapper.getReference();
            }
            if (reference == null) {
                return;
            }
            // The class is looked up again on every construction.
            final boolean supported = FieldRegistry.loadClass(new Object[] { FieldRegistry.getFieldRef(new Object[] { EntityModel.CLASS_NAME }).declaringClassName }).isInstance(modelWrapper.getReference());
            boolean copyOriginalY = supported;
            if (flag) {
                // Only models of the looked up class or default player models are copied
                if (!supported && !(modelWrapper instanceof DefaultPlayerModel)) {
                    return;
                }
                this.modelWrapper = modelWrapper;
                this.setEntity(Optional.ofNullable(modelWrapper.getAnimable()));
                this.setIndicesX(modelWrapper.getIndicesX());
                this.setIndicesY(modelWrapper.getIndicesY());
                this.setIndicesZ(modelWrapper.getIndicesZ());
                this.setVerticesX(modelWrapper.getVerticesX());
                this.setVerticesY(modelWrapper.getVerticesY());
                this.setVerticesZ(modelWrapper.getVerticesZ());
                this.setGridX(locatable.getGridX());
                this.setGridY(locatable.getGridY());
                // Clones give the original X and Z arrays storage separate from the current vertex
                // arrays.
                this.setOriginalX(this.getVerticesX().clone());
                this.setOriginalZ(this.getVerticesZ().clone());
                // On this path the original Y is kept only for ground items.
                copyOriginalY = locatable instanceof GroundItem;
            }
            if (copyOriginalY) {
                this.setOriginalY(this.getVerticesY().clone());
            }
        }
        catch (_7 e) {
            throw passThrough(e);
        }
        // Runs on every path that did not return early; an early return leaves the counts and skin
        // unset.
        this.setIndicesCount(modelWrapper.getIndicesX().length);
        this.setVertexCount(modelWrapper.getVerticesCount());
        this.setVectorSkin(modelWrapper.getVectorSkin());
    }

    public ModelWrapper getWrapper() {
        return this.modelWrapper;
    }

    @Override
    public boolean exists() {
        final boolean flag = isInitialized();
        try {
            // When initialized, the superclass check must pass and the wrapper's reference must be
            // non-null; otherwise only a non-null wrapper counts.
            if (flag && !super.exists()) {
                return false;
            }
            Object reference = this.modelWrapper;
            if (flag) {
                if (reference == null) {
                    return false;
                }
                reference = this.modelWrapper.getReference();
            }
            return reference != null;
        }
        catch (_7 e) {
            try {
                throw passThrough(e);
            }
            catch (_7 e2) {
                throw passThrough(e2);
            }
        }
    }

    public static void setInitialized(final boolean initialized) {
        EntityModel.initialized = initialized;
    }

    public static boolean isInitialized() {
        return EntityModel.initialized;
    }

    public static boolean isUninitialized() {
        return !isInitialized();
    }

    private static _7 passThrough(final _7 e) {
        return e;
    }

    static {
        // The field initializer setting initialized to false runs first, as static initializers
        // run in textual order, so this sets it to true at class load.
        if (!isInitialized()) {
            setInitialized(true);
        }
        // Decodes the lookup key of the model class
        final char[] charArray = "".toCharArray();
        int index = 0;
        while (index < charArray.length) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 117;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 91;
                    break;
                case 3:
                    mask = 56;
                    break;
                case 4:
                    mask = 45;
                    break;
                case 5:
                    mask = 52;
                    break;
                default:
                    mask = 50;
                    break;
            }
            // Each character is XORed with 35 ^ mask, the mask cycling by index % 7, e.g. index 0
            // uses 35 ^ 117 = 86.
            charArray[index] = (char) (charArray[index] ^ (35 ^ mask));
            ++index;
        }
        CLASS_NAME = new String(charArray).intern();
    }
}
