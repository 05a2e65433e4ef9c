package org.branovio.api.wrappers.interactive;

import java.awt.Point;
import java.util.Optional;

import org.branovio.api.Client;
import org.branovio.api.methods.ViewportTools;

/**
 * A model mesh placed in the scene: vertex and triangle arrays, the scene tile it stands on and the
 * entity it belongs to.
 */
public class Model {

    /** Sine and cosine of the game's 2048 angle units, scaled by 65536. */
    public static final int[] SINE = new int[2048];
    public static final int[] COSINE = new int[2048];

    static {
        for (int i = 0; i < 2048; i++) {
            SINE[i] = (int) (65536.0 * Math.sin(i * Math.PI / 1024));
            COSINE[i] = (int) (65536.0 * Math.cos(i * Math.PI / 1024));
        }
    }

    private int[] verticesX;
    private int[] verticesY;
    private int[] verticesZ;
    private int[] indicesX;
    private int[] indicesY;
    private int[] indicesZ;
    private int[] originalX;
    private int[] originalY;
    private int[] originalZ;
    private int indicesCount;
    private int vertexCount;
    private int[][] vectorSkin;
    private int gridX;
    private int gridY;
    private Optional<Entity> entity = Optional.empty();

    public int[] getVerticesX() { return verticesX; }
    public void setVerticesX(int[] verticesX) { this.verticesX = verticesX; }
    public int[] getVerticesY() { return verticesY; }
    public void setVerticesY(int[] verticesY) { this.verticesY = verticesY; }
    public int[] getVerticesZ() { return verticesZ; }
    public void setVerticesZ(int[] verticesZ) { this.verticesZ = verticesZ; }
    public int[] getIndicesX() { return indicesX; }
    public void setIndicesX(int[] indicesX) { this.indicesX = indicesX; }
    public int[] getIndicesY() { return indicesY; }
    public void setIndicesY(int[] indicesY) { this.indicesY = indicesY; }
    public int[] getIndicesZ() { return indicesZ; }
    public void setIndicesZ(int[] indicesZ) { this.indicesZ = indicesZ; }
    public int[] getOriginalX() { return originalX; }
    public void setOriginalX(int[] originalX) { this.originalX = originalX; }
    public void setOriginalY(int[] originalY) { this.originalY = originalY; }
    public void setOriginalZ(int[] originalZ) { this.originalZ = originalZ; }
    public int getIndicesCount() { return indicesCount; }
    public void setIndicesCount(int indicesCount) { this.indicesCount = indicesCount; }
    public int getVertexCount() { return vertexCount; }
    public void setVertexCount(int vertexCount) { this.vertexCount = vertexCount; }
    public int[][] getVectorSkin() { return vectorSkin; }
    public void setVectorSkin(int[][] vectorSkin) { this.vectorSkin = vectorSkin; }
    public int getGridX() { return gridX; }
    public void setGridX(int gridX) { this.gridX = gridX; }
    public int getGridY() { return gridY; }
    public void setGridY(int gridY) { this.gridY = gridY; }

    public Optional<Entity> getWrappedEntity() {
        return entity;
    }

    public Entity getEntity() {
        return entity.orElse(null);
    }

    public void setEntity(Optional<Entity> entity) {
        this.entity = entity;
    }

    public void setEntity(Entity entity) {
        this.entity = Optional.ofNullable(entity);
    }

    public boolean exists() {
        return verticesX != null && indicesX != null;
    }

    /**
     * Projects the vertices onto the screen, the model standing at the centre of the scene tile and turned as
     * its entity faces.
     *
     * @param gridX the scene tile x
     * @param gridY the scene tile y
     * @param predictMovement not used
     * @return the screen x and y of each vertex, null for a vertex the camera can't see
     */
    public int[][] getVertexMap(int gridX, int gridY, boolean predictMovement) {
        Entity entity = getEntity();
        int rotation = entity instanceof Character ? ((Character) entity).getRotation()
                : entity instanceof SceneObject ? ((SceneObject) entity).getOrientation() : 0;
        int sin = SINE[rotation & 2047];
        int cos = COSINE[rotation & 2047];
        ViewportTools viewport = Client.getViewportTools();
        int[][] map = new int[vertexCount][];
        for (int i = 0; i < vertexCount; i++) {
            int x = verticesZ[i] * sin + verticesX[i] * cos >> 16;
            int y = verticesZ[i] * cos - verticesX[i] * sin >> 16;
            Point point = viewport.tileToScreen(gridX * 128 + 64 + x, gridY * 128 + 64 + y, -verticesY[i]);
            map[i] = point.x == -1 && point.y == -1 ? null : new int[]{point.x, point.y};
        }
        return map;
    }
}
