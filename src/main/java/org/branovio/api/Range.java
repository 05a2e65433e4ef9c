/*
 * Immutable integer interval whose middle truncates toward zero.
 */
package org.branovio.api;

import org._7;
import org.branovio.FieldRegistry;

class Range {
   private final int low;
   private final int high;

   Range(int low, int high) {
      this.low = low;
      this.high = high;
   }

   int middle() {
	   String token = ItemCache.getContext();
	   try {
		   // The sum is taken as a long so that large bounds cannot overflow; low = high =
		   // 2,000,000,000 gives 2,000,000,000, not a negative number.
		   int middle = (int) (((long) this.low + this.high) / 2);
		   if (token != null) {
			   FieldRegistry.setTag("");
		   }
		   return middle;
	   } catch (_7 ex) {
		   throw passThrough(ex);
	   }
   }

   static int getHigh(Range range) {
      return range.high;
   }

   static int getLow(Range range) {
      return range.low;
   }

   private static _7 passThrough(_7 ex) {
      return ex;
   }
}
