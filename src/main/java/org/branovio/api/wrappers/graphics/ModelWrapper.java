package org.branovio.api.wrappers.graphics;

import org.branovio.api.wrappers.cache.nodes.NodeWrapper;
import org.branovio.api.wrappers.interactive.Entity;

/**
 * Wraps one of the game's models: its mesh read through the hook registry, and the entity it is drawn for.
 */
public class ModelWrapper extends NodeWrapper {

    private Entity animable;

    public ModelWrapper(Object reference) {
        super(reference);
    }

    public Entity getAnimable() {
        return animable;
    }

    public void setAnimable(Entity animable) {
        this.animable = animable;
    }

    public int[] getVerticesX() {
        return (int[]) read("Model.verticesX", reference);
    }

    public int[] getVerticesY() {
        return (int[]) read("Model.verticesY", reference);
    }

    public int[] getVerticesZ() {
        return (int[]) read("Model.verticesZ", reference);
    }

    public int[] getIndicesX() {
        return (int[]) read("Model.indices1", reference);
    }

    public int[] getIndicesY() {
        return (int[]) read("Model.indices2", reference);
    }

    public int[] getIndicesZ() {
        return (int[]) read("Model.indices3", reference);
    }

    public int getVerticesCount() {
        Object count = read("Model.verticesCount", reference);
        return count == null ? 0 : ((Number) count).intValue();
    }

    public int[][] getVectorSkin() {
        return (int[][]) read("Model.vertexLabels", reference);
    }
}
