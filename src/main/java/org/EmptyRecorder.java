package org;

import java.util.Collections;
import java.util.List;

class EmptyRecorder implements Recorder {
  @Override
  public void record(Object[] args) {
    _3q method = (_3q) args[0];
    List returnValues = (List) args[1];
  }

  @Override
  public List snapshot(Object[] args) {
    _3q method = (_3q) args[0];
    return Collections.emptyList();
  }
}
