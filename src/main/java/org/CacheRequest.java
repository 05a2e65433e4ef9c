package org;

import java.io.IOException;

public interface CacheRequest {
  /** Opens a sink for this exchange. */
  okio.Sink open (Object[] args) throws IOException;

  /** Releases this exchange as it is no longer required. */
  void release (Object[] args);
}
