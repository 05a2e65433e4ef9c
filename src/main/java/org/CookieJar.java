package org;

import java.util.List;

public interface CookieJar {

  /** A NoOp CookieJar which produces no recordings. */
  CookieJar NONE = new EmptyCookieJar();

  /** Records the given values. */
  void record(Object[] args);

  /** Returns the recorded values. */
  List snapshot(Object[] args);
}
