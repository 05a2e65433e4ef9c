/*
 * Wraps a client health bar node and reaches two related objects through registered field hooks.
 * getHealthBarData walks the iterable the data hook returns and wraps the last non-null entry.
 * getComposite reads the composite hook once and caches the wrapper. The static block unpacks both
 * hook keys from one literal before either getter can run.
 */
package org.branovio.api.wrappers.interactive.util;

import java.util.Arrays;
import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.wrappers.cache.nodes.NodeWrapper;

public class HealthBar extends NodeWrapper {
   private static final ScaledField<Object> COMPOSITE_HOOK;
   private static final ScaledField<Object> DATA_HOOK;
   /**
    * Filled lazily by getComposite and never reset, so a wrapper keeps the composite it first
    * read.
    */
   private HealthBarComposite composite;

   static {
      // both keys are packed into one XOR-encoded literal; each following part is prefixed by its length
      String packed = "";
      String[] parts = new String[2];
      int count = 0;
      int length = packed.length();
      // The first part has a fixed length of 14. Each later part's length is read from the
      // character just after the previous part, which is why start is advanced by one at the top
      // of every pass.
      int segment = 14;
      int start = -1;
      Arrays.fill(parts, "");
      while (length > 0) {
         start++;
         char[] chars = packed.substring(start, start + segment).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 115;
                  break;
               case 1:
                  mask = 63;
                  break;
               case 2:
                  mask = 103;
                  break;
               case 3:
                  mask = 45;
                  break;
               case 4:
                  mask = 54;
                  break;
               case 5:
                  mask = 102;
                  break;
               default:
                  mask = 102;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (83 ^ mask));
            index++;
         } while (index < chars.length);
         parts[count++] = new String(chars).intern();
         start += segment;
         // Stops once the parts reach the end of the literal; otherwise the next length prefix is
         // read. parts has two slots, so the literal carries two parts.
         if (start >= length) {
            break;
         }
         segment = packed.charAt(start);
      }
      // Parts are stored in decoding order: the second is the composite key and the first is the
      // data key.
      COMPOSITE_HOOK = FieldRegistry.getFieldRef(new Object[]{parts[1]});
      DATA_HOOK = FieldRegistry.getFieldRef(new Object[]{parts[0]});
   }

   public HealthBar(Object reference) {
      super(reference);
   }

   public HealthBarData getHealthBarData() {
      String check = Direction._0_3();
      // A one-element array carries the result out of the lambda, which can only capture
      // effectively final locals.
      Object[] found = new Object[]{null};
      ((Iterable<?>) DATA_HOOK.computeValue(new Object[]{this.reference}))
         .forEach(
            entry -> {
               // Later entries overwrite earlier ones, so the last non-null entry wins; an empty
               // iterable gives null data.
               if (entry != null) {
                  found[0] = entry;
               }
            }
         );
      HealthBarData data = found[0] == null ? null : new HealthBarData(found[0]);
      if (check != null) {
         FieldRegistry.setTag("");
      }
      return data;
   }

   public HealthBarComposite getComposite() {
      String check = Direction._0_3();
      // Only this branch fills the cache; the other branch returns the field as it stands, which
      // may still be null.
      if (check == null) {
         if (this.composite == null) {
            this.composite = new HealthBarComposite(COMPOSITE_HOOK.computeValue(new Object[]{this.reference}));
         }

         return this.composite;
      } else {
         return this.composite;
      }
   }
}
