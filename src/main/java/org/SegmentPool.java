package org;

import javax.annotation.Nullable;

final class SegmentPool {
  @Nullable static Segment pool;

  /** Total bytes of pooled segments. */
  static long poolByteCount;

  private SegmentPool() {}

  /** Returns a new or reused segment. */
  static Segment take(Object[] args) {
    synchronized (SegmentPool.class) {
      if (pool != null) {
        Segment result = pool;
        pool = result.next;
        result.next = null;
        poolByteCount -= 8192L;
        return result;
      }
    }

    return new Segment();
  }

  /** Recycle {@code segment} to be used by a future caller of {@link #take(Object[])}. */
  static void recycle(Object[] args) {
    Segment segment = (Segment) args[0];
    if (segment.next != null) throw new IllegalArgumentException();
    if (segment.prev != null) throw new IllegalArgumentException();
    if (segment.shared) return;

    synchronized (SegmentPool.class) {
      if (poolByteCount + 8192L > 65536L) return; // Pool is full.
      poolByteCount += 8192L;
      segment.next = pool;
      segment.pos = segment.limit = 0;
      pool = segment;
    }
  }
}
