package org;

import java.util.List;

public interface Recorder {

  /** A NoOp Recorder which produces no recordings. */
  Recorder NONE = new EmptyRecorder();

  /** Records the given values. */
  void record(Object[] args);

  /** Returns the recorded values. */
  List snapshot(Object[] args);
}
