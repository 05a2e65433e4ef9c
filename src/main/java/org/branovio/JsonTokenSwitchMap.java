/*
 * Maps each listed Gson JsonToken to a case number from 1 to 6, indexed by the constant's ordinal,
 * so that a switch can branch on an int. Tokens not listed, such as END_ARRAY or NAME, keep the
 * default 0. Each assignment has its own NoSuchFieldError catch, so a constant missing from the
 * loaded Gson leaves only its own slot at 0.
 */
package org.branovio;

import com.google.gson.stream.JsonToken;

class JsonTokenSwitchMap {
   /**
    * Sized from values().length, so every ordinal has a slot.
    */
   static final int[] tokenOrdinals = new int[JsonToken.values().length];

   static {
      try {
         tokenOrdinals[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         tokenOrdinals[JsonToken.BEGIN_OBJECT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         tokenOrdinals[JsonToken.STRING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         tokenOrdinals[JsonToken.NUMBER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         tokenOrdinals[JsonToken.BOOLEAN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         tokenOrdinals[JsonToken.NULL.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

   }
}
