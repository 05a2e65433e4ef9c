package org.branovio.api.methods.graphics;

import org.branovio.FieldRegistry;
import org.branovio.api.wrappers.interactive.Entity;
import org.branovio.api.wrappers.interactive.Model;

public class CacheModel extends Model
{
  private static final CacheModel TEMPLATE = new CacheModel();

  private static int sumX;
  private static int sumY;
  private static int sumZ;

  private CacheModel()
  {
  }

  public CacheModel(Model model) {
    int debug = AnimationSkin.getDefaultValue();
    // Cloning the arrays keeps later transforms off the source model. The vector skin clone copies
    // only its outer array.
    setVerticesX((int[])model.getVerticesX().clone());
    setVerticesY((int[])model.getVerticesY().clone());
    setVerticesZ((int[])model.getVerticesZ().clone());
    setIndicesX((int[])model.getIndicesX().clone());
    setIndicesY((int[])model.getIndicesY().clone());
    setIndicesZ((int[])model.getIndicesZ().clone());
    setIndicesCount(model.getIndicesCount());
    setVertexCount(model.getVertexCount());
    setVectorSkin((int[][])model.getVectorSkin().clone());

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

    clone.setVectorSkin((int[][])getVectorSkin().clone());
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
    if (!getWrappedEntity().isPresent()) {
      clone.setGridX(getGridX());
      clone.setGridY(getGridY());
    } else {
      Entity wrapper = getEntity();
      // If the wrapped entity is gone, the grid stays as it was.
      if (wrapper != null) {
        clone.setGridX(wrapper.getGridX());
        clone.setGridY(wrapper.getGridY());
      }
    }

    return clone;
  }

  /**
   * Applies one animation step to the vertex groups listed in values. Opcode 0 sets the pivot, 1
   * translates, 2 rotates and 3 scales about that pivot. The pivot is held in static fields shared
   * by every instance, so opcode 0 must run before opcodes 2 and 3.
   */
  public void transformStep(int opcode, int[] values, int xAxis, int yAxis, int zAxis)
  {
    int debug = AnimationSkin.getDefaultValue();
    if (debug == 0)
      return;
    if (opcode == 0) {
      sumX = (sumY = sumZ = 0);
      int i = 0;
      for (int element : values) {
        // Group indices at or past the end of the vector skin are skipped.
        if (element >= getVectorSkin().length)
          continue;
        int elem = element;

        for (int vertex : getVectorSkin()[elem]) {
          this.sumX += getVerticesX()[vertex];
          this.sumY += getVerticesY()[vertex];
          this.sumZ += getVerticesZ()[vertex];
          i++;
        }

      }

      // The pivot is the integer mean of the listed vertices plus the axis offset. For example, x
      // values 10 and 21 with xAxis 5 give 31 / 2 + 5 = 20. With no vertices, the offsets alone
      // are used.
      if (i > 0) {
        sumX = (sumX / i + xAxis);
        sumY = (sumY / i + yAxis);
        sumZ = (sumZ / i + zAxis);
      } else {
        sumX = xAxis;
        sumY = yAxis;
        sumZ = zAxis;
      }

      return;
    }
    if (opcode == 1) {
      for (int element : values) {
        if (element >= getVectorSkin().length)
          continue;
        int elem = element;

        for (int vertex : getVectorSkin()[elem]) {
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
          int elem = element;

          for (int vertex : getVectorSkin()[elem]) {
            // Moving to pivot-relative coordinates and back afterwards makes the rotation turn
            // about the pivot rather than the origin.
            getVerticesX()[vertex] -= sumX;
            getVerticesY()[vertex] -= sumY;
            getVerticesZ()[vertex] -= sumZ;
            // Only the low 8 bits count, so table indices run from 0 to 2040 in steps of 8.
            int xAngle = (xAxis & 0xFF) * 8;
            int yAngle = (yAxis & 0xFF) * 8;
            int zAngle = (zAxis & 0xFF) * 8;

            // The order is z, then x, then y, and swapping it changes the result. The >> 16
            // removes the 16-bit scale of the table entries.
            if (zAngle != 0) {
              int sin = _4_2[zAngle];
              int cos = _0a_2[zAngle];
              int x1 = getVerticesY()[vertex] * sin + getVerticesX()[vertex] * cos >> 16;
              getVerticesY()[vertex] = (getVerticesY()[vertex] * cos - getVerticesX()[vertex] * sin >> 16);
              getVerticesX()[vertex] = x1;
            }

            if (xAngle != 0) {
              int sin = _4_2[xAngle];
              int cos = _0a_2[xAngle];
              int y1 = getVerticesY()[vertex] * cos - getVerticesZ()[vertex] * sin >> 16;
              getVerticesZ()[vertex] = (getVerticesY()[vertex] * sin + getVerticesZ()[vertex] * cos >> 16);
              getVerticesY()[vertex] = y1;
            }

            if (yAngle != 0) {
              int sin = _4_2[yAngle];
              int cos = _0a_2[yAngle];
              int x2 = getVerticesZ()[vertex] * sin + getVerticesX()[vertex] * cos >> 16;
              getVerticesZ()[vertex] = (getVerticesZ()[vertex] * cos - getVerticesX()[vertex] * sin >> 16);
              getVerticesX()[vertex] = x2;
            }

            getVerticesX()[vertex] += sumX;
            getVerticesY()[vertex] += sumY;
            getVerticesZ()[vertex] += sumZ;
          }
        }
      }

      return;
    }
    if (opcode == 3) {
      for (int element : values) {
        if (element < getVectorSkin().length) {
          int elem = element;

          for (int vertex : getVectorSkin()[elem]) {
            getVerticesX()[vertex] -= sumX;
            getVerticesY()[vertex] -= sumY;
            getVerticesZ()[vertex] -= sumZ;
            // An axis value of 128 keeps the size, 256 doubles the distance from the pivot and 64
            // halves it.
            getVerticesX()[vertex] = (getVerticesX()[vertex] * xAxis / 128);
            getVerticesY()[vertex] = (getVerticesY()[vertex] * yAxis / 128);
            getVerticesZ()[vertex] = (getVerticesZ()[vertex] * zAxis / 128);
            getVerticesX()[vertex] += sumX;
            getVerticesY()[vertex] += sumY;
            getVerticesZ()[vertex] += sumZ;
          }
        }
      }
    }
  }
}
