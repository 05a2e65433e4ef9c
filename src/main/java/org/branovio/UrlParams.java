/*
 * Holds a base URL and a map from names to values, and buildUrl appends each pair as a query
 * string. A static String array, set by setState and read by getState, steers buildUrl. The static
 * initializer creates that array if none exists, and the constructor replaces it when
 * FieldRegistry.getTag() is null.
 */
package org.branovio;

import java.util.HashMap;
import java.util.Map;

import org._7;

public class UrlParams implements DownloadRequest {
   private final Map<String, String> params;
   private boolean ready;
   private String value;
   private String baseUrl;
   private static String[] state;

   public UrlParams() {
      this(null);
   }

   public UrlParams(String baseUrl) {
      String[] current = getState();

      try {
         this.baseUrl = baseUrl;
         this.params = new HashMap<>();
         if (FieldRegistry.getTag() == null) {
            setState(new String[3]);
         }

      } catch (_7 e) {
         throw rethrow(e);
      }
   }

   @Override
   public String buildUrl(Object[] args) {
      String[] current = getState();
      String url = this.baseUrl;
      int count = 0;

      // HashMap iteration order is unspecified, so the pairs may appear in any order.
      for (String name : this.params.keySet()) {
         String paramValue = this.params.get(name);
         // With no state array, the first value found is returned instead of a URL.
         if (current == null) {
            return paramValue;
         }

         // Only the first pair gets "?"; for example, base b with two pairs gives b?x=1&y=2.
         String separator = count == 0 ? "?" : "&";
         // Names and values are appended as they are, without URL encoding.
         url = url + separator + name + "=" + paramValue;
         count++;
         if (current == null) {
            FieldRegistry.setTag("");
            break;
         }
      }

      return url;
   }

   @Override
   public void setBaseUrl(Object[] args) {
      // args[0] must be a String or null; any other type throws ClassCastException.
      this.baseUrl = (String) args[0];
   }

   @Override
   public String getValue(Object[] args) {
      return this.value;
   }

   @Override
   public boolean isReady(Object[] args) {
      return this.ready;
   }

   public static void setState(String[] newState) {
      state = newState;
   }

   public static String[] getState() {
      return state;
   }

   private static _7 rethrow(_7 e) {
      return e;
   }

   static {
      if (getState() == null) {
         setState(new String[4]);
      }

   }
}
