/*
 * A Source that reads from an upstream buffered source and, when _4b._0_9() returns non-null,
 * copies each chunk it reads into a cache sink, closing that sink at end of stream. When reading
 * fails, or the source is closed before it has been drained, the CacheRequest owner is released.
 * In the flagged path the closed field makes the release or the sink close happen at most once.
 * When the flag array is null, a read failure releases the owner without consulting closed.
 */
package org;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheInterceptor;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

class ForwardingSource implements Source {
  final CacheInterceptor context;

  /** The source that supplies upstream data. */
  final BufferedSource upstream;

  /** Released when reading upstream fails or the source is closed early. */
  final CacheRequest owner;

  final BufferedSink cache;

  /**
   * Set on end of stream, on a read failure or on an early release, in the flagged path only.
   */
  boolean closed;

  ForwardingSource(CacheInterceptor context, BufferedSource upstream, CacheRequest owner, BufferedSink cache) {
    this.context = context;
    this.upstream = upstream;
    this.owner = owner;
    this.cache = cache;
  }

  @Override public long read(Buffer sink, long byteCount) throws IOException {
    org.branovio.FieldRegistry[] flags = _4b._0_9();
    long read;
    try {
      read = upstream.read(sink, byteCount);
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

    Buffer cacheBuffer = cache.buffer();
    // The bytes just read sit at the end of sink. For example, if sink held 100 bytes and 30 were
    // read, size is 130 and the copy starts at offset 100 for 30 bytes.
    long cacheOffset = sink.size() - read;
    sink.copyTo(cacheBuffer, cacheOffset, read);
    // Pushes complete segments to the underlying cache sink now, rather than holding them all
    // until close.
    cache.emitCompleteSegments();
    return read;
  }

  @Override public Timeout timeout() {
    return upstream.timeout();
  }

  @Override public void close() throws IOException {
    org.branovio.FieldRegistry[] flags = _4b._0_9();
    // Util.discard tries to drain the rest of the stream within 100 milliseconds. If it cannot,
    // the owner is released. Upstream is closed either way.
    if (flags != null && !closed && !Util.discard(this, 100, TimeUnit.MILLISECONDS))
    {
      closed = true;
      owner.release (new Object[] {});
    }

    upstream.close();
  }
}
