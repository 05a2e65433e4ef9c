/*
 * Serializable key/value pair whose note starts as an empty string, never null.
 */
package org.branovio;

import java.io.Serializable;

public class KeyValue implements Serializable {
   public String key;
   public String value;
   public String note = "";

   public KeyValue(String key, String value) {
      this.key = key;
      this.value = value;
   }

   public KeyValue() {
   }
}
