/*
 * Finds a ScaledField by key in FieldRegistry the first time it is needed and forwards the three
 * value calls to it. getCachedValue, computeValue and getValue each run the same steps: use the
 * stored delegate, or fetch it with getFieldRef and store it, then forward the call. When
 * LabeledValue.getCache() returns non-null, the delegate field itself is returned instead of
 * forwarding, and no lookup is made. All three methods share the one delegate field, so whichever
 * runs first does the lookup for the others.
 */
package org.branovio;

import org._7;

public class CachedLookup<T> extends ScaledField<T> {
   private final String key;
   private ScaledField<T> delegate = null;

   public CachedLookup(String key) {
      this.key = key;
   }

   @Override
   public Object getCachedValue(Object[] args) {
      String[] state = LabeledValue.getCache();
      Object result;

      try {
         result = this.delegate;
         if (state != null) {
            return result;
         }

         if (result == null) {
            String name = this.key;
            Object[] lookupArgs = new Object[]{name};
            this.delegate = FieldRegistry.getFieldRef(lookupArgs);
            result = this.delegate;
            if (state != null) {
               return result;
            }

            // A delegate that is itself a lazy lookup is not followed.
            if (result instanceof CachedLookup) {
               // Clearing the field means the next call looks the key up again instead of keeping
               // the rejected result.
               this.delegate = null;
               return null;
            }
         }
      } catch (_7 e) {
         throw rethrow(e);
      }

      // Forwards with an empty array, so none of this call's args reach the delegate.
      return this.delegate.getCachedValue(new Object[0]);
   }

   @Override
   public Object computeValue(Object[] args) {
      // args must hold at least one element, or this throws ArrayIndexOutOfBoundsException before
      // any lookup happens.
      Object arg = args[0];
      String[] state = LabeledValue.getCache();
      Object result;

      try {
         result = this.delegate;
         if (state != null) {
            return result;
         }

         if (result == null) {
            String name = this.key;
            Object[] lookupArgs = new Object[]{name};
            this.delegate = FieldRegistry.getFieldRef(lookupArgs);
            result = this.delegate;
            if (state != null) {
               return result;
            }

            // A delegate that is itself a lazy lookup is not followed.
            if (result instanceof CachedLookup) {
               this.delegate = null;
               return null;
            }
         }
      } catch (_7 e) {
         throw rethrow(e);
      }

      // Only the first argument is passed on; any further elements of args are dropped.
      return this.delegate.computeValue(new Object[]{arg});
   }

   @Override
   public Object getValue(Object[] args) {
      String[] state = LabeledValue.getCache();
      Object result;

      try {
         result = this.delegate;
         if (state != null) {
            return result;
         }

         if (result == null) {
            String name = this.key;
            Object[] lookupArgs = new Object[]{name};
            this.delegate = FieldRegistry.getFieldRef(lookupArgs);
            result = this.delegate;
            if (state != null) {
               return result;
            }

            // A delegate that is itself a lazy lookup is not followed.
            if (result instanceof CachedLookup) {
               this.delegate = null;
               return null;
            }
         }
      } catch (_7 e) {
         throw rethrow(e);
      }

      return this.delegate.getValue(new Object[0]);
   }

   /**
    * Returns the exception unchanged so that a caller can write throw rethrow(e).
    */
   private static _7 rethrow(_7 e) {
      return e;
   }
}
