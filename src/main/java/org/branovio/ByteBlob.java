/*
 * Serializable holder exposing one public, mutable byte array field.
 */
package org.branovio;

import java.io.Serializable;

public class ByteBlob implements Serializable {
   public byte[] data;
}
