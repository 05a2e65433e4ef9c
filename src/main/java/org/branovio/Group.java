/*
 * Serializable group of a name, description, integer id set and count.
 */
package org.branovio;

import java.io.Serializable;
import java.util.HashSet;

public class Group implements Serializable {
   public String name;
   public String description;
   public HashSet<Integer> ids;
   public int count;

   /**
    * The ids set is stored by reference, so later changes to the caller's set also show here.
    */
   public Group(String name, String description, HashSet<Integer> ids, int count) {
      this.name = name;
      this.description = description;
      this.ids = ids;
      this.count = count;
   }

   public Group() {
   }
}
