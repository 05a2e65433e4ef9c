/*
 * Serializable holder exposing one public HashSet of Integer ids.
 */
package org.branovio;

import java.io.Serializable;
import java.util.HashSet;

public class IdSetHolder implements Serializable {
   public HashSet<Integer> ids;
}
