/*
 * Holds a raw health bar data object and reads its current health through a field hook on every
 * call to getCurrentHealth. HealthBar creates these objects from the entries its data hook
 * returns.
 */
package org.branovio.api.wrappers.interactive.util;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;

public class HealthBarData {
   private static final ScaledField<Integer> CURRENT_HEALTH_HOOK;
   /**
    * The raw entry as HealthBar found it, stored unchanged and passed to the hook on each read.
    */
   private final Object reference;

   static {
      // the key is stored XOR-encoded and decoded once at class load
      char[] chars = "".toCharArray();
      int index = 0;
      while (index < chars.length) {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 63;
               break;
            case 1:
               mask = 59;
               break;
            case 2:
               mask = 2;
               break;
            case 3:
               mask = 124;
               break;
            case 4:
               mask = 1;
               break;
            case 5:
               mask = 23;
               break;
            default:
               mask = 18;
               break;
         }
         // The same position-dependent XOR, with masks repeating every seven characters, is
         // applied once to each character of the literal.
         chars[index] = (char) (chars[index] ^ (8 ^ mask));
         index++;
      }
      CURRENT_HEALTH_HOOK = FieldRegistry.getFieldRef(new Object[]{new String(chars).intern()});
   }

   public HealthBarData(Object reference) {
      this.reference = reference;
   }

   public int getCurrentHealth() {
      // If the hook yields null, unboxing throws NullPointerException instead of returning 0.
      return (Integer) CURRENT_HEALTH_HOOK.computeValue(new Object[]{this.reference});
   }
}
