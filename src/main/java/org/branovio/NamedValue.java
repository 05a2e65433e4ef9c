/*
 * Serializable holder exposing one public, mutable String field, label.
 */
package org.branovio;

import java.io.Serializable;

public class NamedValue implements Serializable {
   public String label;
}
