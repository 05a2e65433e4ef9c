package org.branovio;

import org._7;

public class CachedLookup<T> extends _0b<T> {
   private final String key;
   private _0b<T> delegate = null;

   public CachedLookup(String key) {
      this.key = key;
   }

   @Override
   public Object invoke(Object[] args) {
      String[] state = _1V._0_5();
      Object result;

      try {
         result = this.delegate;
         if (state != null) {
            return result;
         }

         if (result == null) {
            String name = this.key;
            Object[] lookupArgs = new Object[]{name};
            this.delegate = _07._0_5(lookupArgs);
            result = this.delegate;
            if (state != null) {
               return result;
            }

            // A delegate that is itself a lazy lookup is not followed.
            if (result instanceof CachedLookup) {
               return null;
            }
         }
      } catch (_7 e) {
         throw rethrow(e);
      }

      return this.delegate.invoke(new Object[0]);
   }

   @Override
   public Object invokeWithArg(Object[] args) {
      Object arg = args[0];
      String[] state = _1V._0_5();
      Object result;

      try {
         result = this.delegate;
         if (state != null) {
            return result;
         }

         if (result == null) {
            String name = this.key;
            Object[] lookupArgs = new Object[]{name};
            this.delegate = _07._0_5(lookupArgs);
            result = this.delegate;
            if (state != null) {
               return result;
            }

            // A delegate that is itself a lazy lookup is not followed.
            if (result instanceof CachedLookup) {
               return null;
            }
         }
      } catch (_7 e) {
         throw rethrow(e);
      }

      return this.delegate.invokeWithArg(new Object[]{arg});
   }

   @Override
   public Object get(Object[] args) {
      String[] state = _1V._0_5();
      Object result;

      try {
         result = this.delegate;
         if (state != null) {
            return result;
         }

         if (result == null) {
            String name = this.key;
            Object[] lookupArgs = new Object[]{name};
            this.delegate = _07._0_5(lookupArgs);
            result = this.delegate;
            if (state != null) {
               return result;
            }

            // A delegate that is itself a lazy lookup is not followed.
            if (result instanceof CachedLookup) {
               return null;
            }
         }
      } catch (_7 e) {
         throw rethrow(e);
      }

      return this.delegate.get(new Object[0]);
   }

   private static _7 rethrow(_7 e) {
      return e;
   }
}
