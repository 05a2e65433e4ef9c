/*
 * Contract for a named, labelled action that can be enabled and run.
 */
package org.branovio;

public interface Tool {

   String getName(Object[] args);

   void run(Object[] args);

   String getLabel(Object[] args);

   boolean isEnabled(Object[] args);
}
