/*
 * Serializable record pairing a size and title with a ByteBlob payload.
 */
package org.branovio;

import java.io.Serializable;

public class Envelope implements Serializable {
   public int size;
   public String title;
   public ByteBlob payload;
}
