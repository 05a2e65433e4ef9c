package org;

import java.io.IOException;

public final class ExpectationInterceptor implements _2i {
  public final _2H delegate;

  private static final String TOKEN;

  static {
    // Decodes the obfuscated literal in place.
    char[] chars = "".toCharArray();
    int i = 0;
    do {
      int mask;
      switch (i % 7) {
        case 0: mask = 101; break;
        case 1: mask = 4; break;
        case 2: mask = 103; break;
        case 3: mask = 87; break;
        case 4: mask = 65; break;
        case 5: mask = 2; break;
        default: mask = 65; break;
      }
      chars[i] = (char) (chars[i] ^ (34 ^ mask));
      i++;
    } while (i < chars.length);
    TOKEN = new String(chars).intern();
  }

  public ExpectationInterceptor(_2H delegate) {
    this.delegate = delegate;
  }

  @Override
  public _2q _0_2 (Object[] args) throws IOException {
    _03 chain = (_03) args[0];
    _10 realChain = (_10) chain;
    int[] flags = _38._0_9();
    _3s request = realChain._0_2 (new Object[] {});
    _38 httpStream = realChain._0_5 (new Object[] {});
    boolean matches = request._1_2 (new Object[] {}).equals(TOKEN);
    // The result is inverted whenever the flag array is present.
    if (flags != null) {
      matches = !matches;
    }
    _19 response = httpStream._0_4 (new Object[] {chain, matches});
    return realChain._1_3 (new Object[] {request, httpStream, response});
  }
}
