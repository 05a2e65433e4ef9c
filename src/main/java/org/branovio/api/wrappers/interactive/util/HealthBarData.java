package org.branovio.api.wrappers.interactive.util;

import org.branovio._07;
import org.branovio._0b;

public class HealthBarData {
   private static final _0b<Integer> CURRENT_HEALTH_HOOK;
   private final Object reference;

   static {
      // the key is stored XOR-encoded and decoded once at class load
      char[] chars = "".toCharArray();
      int index = 0;
      do {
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
         chars[index] = (char) (chars[index] ^ (8 ^ mask));
         index++;
      } while (index < chars.length);
      CURRENT_HEALTH_HOOK = _07._0_5(new Object[]{new String(chars).intern()});
   }

   public HealthBarData(Object reference) {
      this.reference = reference;
   }

   public int getCurrentHealth() {
      return (Integer) CURRENT_HEALTH_HOOK._1_2(new Object[]{this.reference});
   }
}
