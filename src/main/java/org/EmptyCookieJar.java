/*
 * A CookieJar that keeps nothing: record casts its URL and list arguments and drops them, and
 * snapshot returns an empty list.
 */
package org;

import java.util.Collections;
import java.util.List;

class EmptyCookieJar implements CookieJar {
  @Override
  public void record(Object[] args) {
    okhttp3.HttpUrl method = (okhttp3.HttpUrl) args[0];
    List returnValues = (List) args[1];
  }

  @Override
  public List snapshot(Object[] args) {
    okhttp3.HttpUrl method = (okhttp3.HttpUrl) args[0];
    return Collections.emptyList();
  }
}
