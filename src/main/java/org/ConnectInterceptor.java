/*
 * An OkHttp interceptor that opens a new exchange on the chain's transmitter and then passes the
 * unchanged request down the chain with that exchange. The boolean given to the exchange comes
 * from comparing the request method with a string built once at class load. The result is negated
 * whenever _38._0_9() returns a non-null array. The transmitter's newExchange method is called
 * through reflection.
 */
package org;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.Transmitter;
import okhttp3.internal.http.RealInterceptorChain;

public final class ConnectInterceptor implements Interceptor {
  public final OkHttpClient delegate;

  /**
   * Built once in the static block and compared by equals against each request's method.
   */
  private static final String TOKEN;

  static {
    // Decodes the obfuscated literal in place.
    char[] chars = "".toCharArray();
    int i = 0;
    // The length check lets an empty array skip the do-while body, which would otherwise index a
    // missing element. Each character is XORed with 34 ^ mask, and the mask cycles through seven
    // values by i % 7, so index 9 uses the case 2 mask.
    if (chars.length > 0) do {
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

  public ConnectInterceptor(OkHttpClient delegate) {
    this.delegate = delegate;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    // Only whether this array is null is used.
    int[] flags = _38._0_9();
    Request request = realChain.request();
    Transmitter httpStream = realChain.transmitter();
    boolean matches = request.method().equals(TOKEN);
    // The result is inverted whenever the flag array is present.
    if (flags != null) {
      matches = !matches;
    }
    // Transmitter.newExchange is package-private in the library, so it is reached by reflection.
    okhttp3.internal.connection.Exchange response;
    try {
      Method newExchange = Transmitter.class.getDeclaredMethod("newExchange", Chain.class, boolean.class);
      newExchange.setAccessible(true);
      response = (okhttp3.internal.connection.Exchange) newExchange.invoke(httpStream, chain, matches);
    } catch (ReflectiveOperationException e) {
      // InvocationTargetException is a ReflectiveOperationException, so a failure thrown inside
      // newExchange also reaches callers wrapped in this IOException.
      throw new IOException(e);
    }
    // The same request and transmitter are passed on together with the new exchange, so later
    // interceptors work on that exchange.
    return realChain.proceed(request, httpStream, response);
  }
}
