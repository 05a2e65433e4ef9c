/*
 * Declares one operation that builds a string label from an argument array.
 */
package org.branovio;

public interface Labeled {
   String label(Object[] args);
}
