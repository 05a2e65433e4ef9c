package org.branovio;

class NodeTypeSwitchMap {
   static final int[] typeOrdinals = new int[_23.values().length];

   static {
      try {
         typeOrdinals[_23.BASIC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[_23.TOLL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[_23.ENTRANCE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[_23.AGILITY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[_23.STATIC_TELEPORT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[_23.DYNAMIC_TELEPORT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[_23.BANK.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

   }
}
