/*
 * An IOException that carries an HTTP/2 ErrorCode. Its message is a class-wide prefix, built once
 * at class load, followed by the code. It also has a static, settable array of names.
 */
package org;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/** An I/O failure that carries an error code. */
public final class StreamResetException extends IOException {
  private static final String PREFIX;

  public final ErrorCode errorCode;

  private static String[] names;

  static {
    if (getNames() != null) {
      setNames(new String[3]);
    }
    // Decodes the obfuscated literal in place.
    char[] chars = "".toCharArray();
    int i = 0;
    // Uses the same length-guarded XOR loop pattern, with each character XORed with 9 ^ mask and
    // the mask cycling through seven values by i % 7.
    if (chars.length > 0) do {
      int mask;
      switch (i % 7) {
        case 0: mask = 123; break;
        case 1: mask = 36; break;
        case 2: mask = 112; break;
        case 3: mask = 98; break;
        case 4: mask = 26; break;
        case 5: mask = 95; break;
        default: mask = 43; break;
      }
      chars[i] = (char) (chars[i] ^ (9 ^ mask));
      i++;
    } while (i < chars.length);
    PREFIX = new String(chars).intern();
  }

  public StreamResetException(ErrorCode errorCode) {
    // String concatenation uses ErrorCode's toString, so an enum constant adds its name after the
    // prefix.
    super(PREFIX + errorCode);
    this.errorCode = errorCode;
  }

  public static void setNames(String[] values) {
    names = values;
  }

  public static String[] getNames() {
    return names;
  }
}
