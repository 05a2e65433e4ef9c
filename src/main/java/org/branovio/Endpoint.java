/*
 * Serializable holder exposing one public, mutable String field, endpoint.
 */
package org.branovio;

import java.io.Serializable;

public class Endpoint implements Serializable {
   public String endpoint;
}
