package org;

import java.io.IOException;

public interface Exchange {
  /** Opens a sink for this exchange. */
  okio.Sink open (Object[] args) throws IOException;

  /** Releases this exchange as it is no longer required. */
  void release (Object[] args);
}
