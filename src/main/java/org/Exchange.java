package org;

import java.io.IOException;

public interface Exchange {
  /** Opens a sink for this exchange. */
  _2d open (Object[] args) throws IOException;

  /** Releases this exchange as it is no longer required. */
  void release (Object[] args);
}
