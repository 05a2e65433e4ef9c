/*
 * Serializable holder exposing one public, mutable byte field.
 */
package org.branovio;

import java.io.Serializable;

public class ByteHolder implements Serializable {
   public byte value;
}
