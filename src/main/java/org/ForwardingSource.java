package org;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

class ForwardingSource implements _8 {
  final _3o context;

  /** The source that supplies upstream data. */
  final _2j upstream;

  /** Released when reading upstream fails or the source is closed early. */
  final Exchange owner;

  final _2l cache;

  boolean closed;

  ForwardingSource(_3o context, _2j upstream, Exchange owner, _2l cache) {
    this.context = context;
    this.upstream = upstream;
    this.owner = owner;
    this.cache = cache;
  }

  @Override public long _5_3 (Object[] args) throws IOException {
    _22 sink = (_22) args[0];
    long byteCount = (Long) args[1];
    org.branovio._07[] flags = _4b._0_9();
    long read;
    try {
      read = upstream._5_3 (new Object[] {sink, byteCount});
    } catch (IOException e) {
      if (flags == null) {
        owner.release (new Object[] {});
      } else if (!closed) {
        closed = true;
        owner.release (new Object[] {});
      }
      throw e;
    }

    // Without the flag array the data is not copied to the cache.
    if (flags == null) {
      return read;
    }

    if (read == -1L) {
      if (!closed) {
        closed = true;
        cache.close();
      }
      return -1;
    }

    _22 cacheBuffer = cache._0_3 (new Object[] {});
    long cacheOffset = sink._7_3 (new Object[] {}) - read;
    sink._0e_2 (new Object[] {cacheBuffer, cacheOffset, read});
    cache._0_2 (new Object[] {});
    return read;
  }

  @Override public _1y _0_14 (Object[] args) {
    return upstream._0_14 (new Object[] {});
  }

  @Override public void close() throws IOException {
    org.branovio._07[] flags = _4b._0_9();
    if (flags != null && !closed && !_2e._0_3 (new Object[] {this, 100, TimeUnit.MILLISECONDS}))
    {
      closed = true;
      owner.release (new Object[] {});
    }

    upstream.close();
  }
}
