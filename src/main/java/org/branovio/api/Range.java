package org.branovio.api;

import org._7;
import org.branovio._07;

class Range {
   private final int low;
   private final int high;

   Range(int low, int high) {
      this.low = low;
      this.high = high;
   }

   int middle() {
	   String token = _4._0_10();
	   try {
		   int middle = (this.low + this.high) / 2;
		   if (token != null) {
			   _07._0_7("");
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
