/*
 * Wraps a health bar composite node and reads its maximum health through one registered field hook
 * whose key is decoded at class load. getMaxHealth evaluates the hook against the wrapped
 * reference on every call, so no value is cached.
 */
package org.branovio.api.wrappers.interactive.util;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.wrappers.cache.nodes.CacheNode;

public class HealthBarComposite extends CacheNode {
   private static final ScaledField<Integer> MAX_HEALTH_HOOK;

   static {
      // the key is stored XOR-encoded and decoded once at class load
      char[] chars = "".toCharArray();
      int index = 0;
      while (index < chars.length) {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 91;
               break;
            case 1:
               mask = 117;
               break;
            case 2:
               mask = 77;
               break;
            case 3:
               mask = 110;
               break;
            case 4:
               mask = 127;
               break;
            case 5:
               mask = 13;
               break;
            default:
               mask = 65;
               break;
         }
         // The mask cycles every seven characters; XOR with the combined constant is its own
         // inverse, so applying the same step twice restores a character.
         chars[index] = (char) (chars[index] ^ (91 ^ mask));
         index++;
      }
      MAX_HEALTH_HOOK = FieldRegistry.getFieldRef(new Object[]{new String(chars).intern()});
   }

   public HealthBarComposite(Object reference) {
      super(reference);
   }

   public int getMaxHealth() {
      // The unboxing cast throws NullPointerException if the hook yields null, and
      // ClassCastException if it yields a non-Integer.
      return (Integer) MAX_HEALTH_HOOK.computeValue(new Object[]{this.reference});
   }
}
