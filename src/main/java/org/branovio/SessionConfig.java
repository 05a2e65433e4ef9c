/*
 * Serializable bundle of connection and session settings, all public and mutable.
 */
package org.branovio;

import java.io.Serializable;

public class SessionConfig implements Serializable {
   public int id = 0;
   public String host = null;
   public String mode = null;
   public int port = 0;
   public String user = null;
   public String pass = null;
   public String query = null;
   public String version = null;
   public double ratio = 0.0D;
   public int depth = 0;
   public int extra = 0;
   public String label;
   public boolean enabled = false;

   public SessionConfig() {
   }

   /**
    * The parameter order differs from the field order: label comes before ratio, depth and extra.
    */
   public SessionConfig(int id, String host, String mode, int port, String user, String pass, String query, String version, String label, double ratio, int depth, int extra, boolean enabled) {
      this.id = id;
      this.host = host;
      this.mode = mode;
      this.port = port;
      this.user = user;
      this.pass = pass;
      this.query = query;
      this.version = version;
      this.ratio = ratio;
      this.depth = depth;
      this.extra = extra;
      // A null label becomes an empty string here, whereas the no-argument constructor leaves
      // label null.
      this.label = label == null ? "" : label;
      this.enabled = enabled;
   }
}
