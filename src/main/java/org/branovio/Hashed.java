/*
 * Serializable holder exposing one public, mutable String field, hash.
 */
package org.branovio;

import java.io.Serializable;

public class Hashed implements Serializable {
   public String hash;
}
