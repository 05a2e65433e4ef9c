/*
 * An IOException subclass whose static default message is set to an empty string at class load if
 * it is still null, and can be replaced through the setter.
 */
package org;

import java.io.IOException;

public final class ConnectionShutdownException extends IOException {
  private static String defaultMessage;

  static {
    if (getDefaultMessage() == null) {
      setDefaultMessage("");
    }
  }

  public static void setDefaultMessage(String message) {
    defaultMessage = message;
  }

  public static String getDefaultMessage() {
    return defaultMessage;
  }
}
