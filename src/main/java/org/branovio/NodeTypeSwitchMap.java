/*
 * Maps each listed WebNodeKind ordinal to a case number from 1 to 7, in the order BASIC, TOLL,
 * ENTRANCE, AGILITY, STATIC_TELEPORT, DYNAMIC_TELEPORT, BANK, so that a switch over node kinds can
 * branch on an int. Slots for any other constant stay 0. Each assignment has its own
 * NoSuchFieldError catch, so a constant absent at run time leaves only its slot unset.
 */
package org.branovio;

class NodeTypeSwitchMap {
   static final int[] typeOrdinals = new int[WebNodeKind.values().length];

   static {
      try {
         typeOrdinals[WebNodeKind.BASIC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[WebNodeKind.TOLL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[WebNodeKind.ENTRANCE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[WebNodeKind.AGILITY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[WebNodeKind.STATIC_TELEPORT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[WebNodeKind.DYNAMIC_TELEPORT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeOrdinals[WebNodeKind.BANK.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

   }
}
