package org;

import javax.annotation.Nullable;

final class ObjectPool {
  @Nullable static _1g pool;

  /** Total bytes of pooled segments. */
  static long poolByteCount;

  private ObjectPool() {}

  /** Returns a new or reused segment. */
  static _1g take(Object[] args) {
    synchronized (ObjectPool.class) {
      if (pool != null) {
        _1g result = pool;
        pool = result._3_2;
        result._3_2 = null;
        poolByteCount -= 8192L;
        return result;
      }
    }

    return new _1g();
  }

  /** Recycle {@code segment} to be used by a future caller of {@link #take(Object[])}. */
  static void recycle(Object[] args) {
    _1g segment = (_1g) args[0];
    if (segment._3_2 != null) throw new IllegalArgumentException();
    if (segment._4_2 != null) throw new IllegalArgumentException();
    if (segment._0_2) return;

    synchronized (ObjectPool.class) {
      if (poolByteCount + 8192L > 65536L) return; // Pool is full.
      poolByteCount += 8192L;
      segment._3_2 = pool;
      segment._5_2 = segment._1_2 = 0;
      pool = segment;
    }
  }
}
