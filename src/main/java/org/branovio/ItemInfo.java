/*
 * Serializable record of an item's name, level, slot and code.
 */
package org.branovio;

import java.io.Serializable;

public class ItemInfo implements Serializable {
   public String name;
   public int level;
   public int slot;
   public String code;
}
