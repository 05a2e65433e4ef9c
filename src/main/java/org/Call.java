package org;

import java.io.IOException;

public interface Call extends Cloneable {
  /** Runs the call and blocks until its result is available. */
  okhttp3.Response execute (Object[] args) throws IOException;

  /** Schedules the call to run later. */
  void enqueue (Object[] args);

  boolean isCanceled (Object[] args);

}
