/*
 * Serializable holder with four public, mutable String fields, all unvalidated.
 */
package org.branovio;

import java.io.Serializable;

public class FourStrings implements Serializable {
   public String first;
   public String second;
   public String third;
   public String fourth;
}
