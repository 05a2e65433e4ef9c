/*
 * Builds an editable copy of a Model's geometry and applies animation steps to it in place. The
 * public constructor clones the vertex and index arrays, and copy() fills one shared static
 * instance from this model. transformStep picks its action by opcode: opcode 0 stores a pivot in
 * static fields, and opcodes 2 and 3 read it, so an opcode 0 step must come before rotating or
 * scaling.
 */
package org.branovio.api.methods.graphics;

import org.branovio.FieldRegistry;
import org.branovio.api.wrappers.interactive.Entity;
import org.branovio.api.wrappers.interactive.Model;

public class CacheModel extends Model
{
  /**
   * copy() always returns this same instance and overwrites its fields on each call, so an earlier
   * result changes when copy() is called again.
   */
  private static final CacheModel TEMPLATE = new CacheModel();

  /**
   * Set by opcode 0 of transformStep and read by opcodes 2 and 3; static, so every instance shares
   * one pivot.
   */
  private static int pivotX;
  private static int pivotY;
  private static int pivotZ;

  private CacheModel()
  {
  }

  public CacheModel(Model model) {
    int debug = AnimationSkin.getDefaultValue();
    // Cloned so that transformStep's in-place edits leave the source model's arrays unchanged;
    // cloning the vector skin copies only the outer array, so its group rows stay shared.
    setVerticesX(model.getVerticesX().clone());
    setVerticesY(model.getVerticesY().clone());
    setVerticesZ(model.getVerticesZ().clone());
    setIndicesX(model.getIndicesX().clone());
    setIndicesY(model.getIndicesY().clone());
    setIndicesZ(model.getIndicesZ().clone());
    setIndicesCount(model.getIndicesCount());
    setVertexCount(model.getVertexCount());
    setVectorSkin(model.getVectorSkin().clone());

    setGridX(model.getGridX());
    setGridY(model.getGridY());

    if (FieldRegistry.getTag() == null) {
      AnimationSkin.setFlag(debug + 1);
    }
  }

  public CacheModel copy()
  {
    int debug = AnimationSkin.getFlag();
    CacheModel clone = TEMPLATE;

    clone.setVectorSkin(getVectorSkin().clone());
    clone.setVertexCount(getVertexCount());
    clone.setIndicesCount(getIndicesCount());

    if (debug != 0) {
      int i = clone.getOriginalX().length;
      if (i < getVertexCount()) {
        clone.getVerticesX()[i] = getVerticesX()[i];
        clone.getVerticesY()[i] = getVerticesY()[i];
        clone.getVerticesZ()[i] = getVerticesZ()[i];
      } else {
        clone.setIndicesX(getIndicesX());
        clone.setIndicesY(getIndicesY());
        clone.setIndicesZ(getIndicesZ());
      }
      setGridY(getGridY());
      return clone;
    }

    // Grows the arrays only when the template's original length is below the vertex count, adding
    // 100 spare slots; 250 vertices give arrays of 350.
    if (clone.getOriginalX().length < getVertexCount()) {
      clone.setVerticesX(new int[getVertexCount() + 100]);
      clone.setVerticesY(new int[getVertexCount() + 100]);
      clone.setVerticesZ(new int[getVertexCount() + 100]);
    }

    int i = 0;
    while (i < getVertexCount()) {
      clone.getVerticesX()[i] = getVerticesX()[i];
      clone.getVerticesY()[i] = getVerticesY()[i];
      clone.getVerticesZ()[i] = getVerticesZ()[i];
      i++;
    }

    clone.setIndicesX(getIndicesX());
    clone.setIndicesY(getIndicesY());
    clone.setIndicesZ(getIndicesZ());
    // If getEntity() returns null, the clone keeps the grid values it already held.
    if (!getWrappedEntity().isPresent()) {
      clone.setGridX(getGridX());
      clone.setGridY(getGridY());
    } else {
      Entity wrapper = getEntity();
      if (wrapper != null) {
        clone.setGridX(wrapper.getGridX());
        clone.setGridY(wrapper.getGridY());
      }
    }

    return clone;
  }

  /**
   * Applies one step to every vertex in the vector-skin groups listed in values, skipping group
   * indexes at or past the group count; does nothing when AnimationSkin.getDefaultValue() is 0.
   */
  public void transformStep(int opcode, int[] values, int xAxis, int yAxis, int zAxis)
  {
    int debug = AnimationSkin.getDefaultValue();
    if (debug == 0)
      return;
    if (opcode == 0) {
      pivotX = (pivotY = pivotZ = 0);
      int i = 0;
      for (int element : values) {
        if (element >= getVectorSkin().length)
          continue;

        for (int vertex : getVectorSkin()[element]) {
          this.pivotX += getVerticesX()[vertex];
          this.pivotY += getVerticesY()[vertex];
          this.pivotZ += getVerticesZ()[vertex];
          i++;
        }

      }

      // Integer mean of the visited vertices plus the axis offset; a vertex in two groups counts
      // twice. x values 10 and 30 with xAxis 5 give pivotX 25. With no vertices, the pivot is just
      // the offset.
      if (i > 0) {
        pivotX = (pivotX / i + xAxis);
        pivotY = (pivotY / i + yAxis);
        pivotZ = (pivotZ / i + zAxis);
      } else {
        pivotX = xAxis;
        pivotY = yAxis;
        pivotZ = zAxis;
      }

      return;
    }
    if (opcode == 1) {
      for (int element : values) {
        if (element >= getVectorSkin().length)
          continue;

        for (int vertex : getVectorSkin()[element]) {
          getVerticesX()[vertex] += xAxis;
          getVerticesY()[vertex] += yAxis;
          getVerticesZ()[vertex] += zAxis;
        }
      }
      return;
    }
    if (opcode == 2) {
      for (int element : values) {
        if (element < getVectorSkin().length) {

          for (int vertex : getVectorSkin()[element]) {
            // Moves the vertex relative to the pivot so that it turns about the pivot, then moves
            // it back at the end.
            getVerticesX()[vertex] -= pivotX;
            getVerticesY()[vertex] -= pivotY;
            getVerticesZ()[vertex] -= pivotZ;
            // Keeps the low 8 bits of each angle and scales them by 8, so table indexes run 0 to
            // 2040; 0x1FF gives index 2040.
            int xAngle = (xAxis & 0xFF) * 8;
            int yAngle = (yAxis & 0xFF) * 8;
            int zAngle = (zAxis & 0xFF) * 8;

            // Rotates about z, then x, then y, each on the already rotated values, with products
            // shifted right 16 bits; reordering these changes the result.
            if (zAngle != 0) {
              int sin = SINE[zAngle];
              int cos = COSINE[zAngle];
              int x1 = getVerticesY()[vertex] * sin + getVerticesX()[vertex] * cos >> 16;
              getVerticesY()[vertex] = (getVerticesY()[vertex] * cos - getVerticesX()[vertex] * sin >> 16);
              getVerticesX()[vertex] = x1;
            }

            if (xAngle != 0) {
              int sin = SINE[xAngle];
              int cos = COSINE[xAngle];
              int y1 = getVerticesY()[vertex] * cos - getVerticesZ()[vertex] * sin >> 16;
              getVerticesZ()[vertex] = (getVerticesY()[vertex] * sin + getVerticesZ()[vertex] * cos >> 16);
              getVerticesY()[vertex] = y1;
            }

            if (yAngle != 0) {
              int sin = SINE[yAngle];
              int cos = COSINE[yAngle];
              int x2 = getVerticesZ()[vertex] * sin + getVerticesX()[vertex] * cos >> 16;
              getVerticesZ()[vertex] = (getVerticesZ()[vertex] * cos - getVerticesX()[vertex] * sin >> 16);
              getVerticesX()[vertex] = x2;
            }

            getVerticesX()[vertex] += pivotX;
            getVerticesY()[vertex] += pivotY;
            getVerticesZ()[vertex] += pivotZ;
          }
        }
      }

      return;
    }
    if (opcode == 3) {
      for (int element : values) {
        if (element < getVectorSkin().length) {

          for (int vertex : getVectorSkin()[element]) {
            getVerticesX()[vertex] -= pivotX;
            getVerticesY()[vertex] -= pivotY;
            getVerticesZ()[vertex] -= pivotZ;
            // Scale factors are in 128ths about the pivot: x at 10 from the pivot with xAxis 256
            // becomes 20, and 64 halves it; division truncates toward zero.
            getVerticesX()[vertex] = (getVerticesX()[vertex] * xAxis / 128);
            getVerticesY()[vertex] = (getVerticesY()[vertex] * yAxis / 128);
            getVerticesZ()[vertex] = (getVerticesZ()[vertex] * zAxis / 128);
            getVerticesX()[vertex] += pivotX;
            getVerticesY()[vertex] += pivotY;
            getVerticesZ()[vertex] += pivotZ;
          }
        }
      }
    }
  }
}
