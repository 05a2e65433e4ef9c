/*
 * Registry of reflected fields keyed by name, held in static maps shared by all callers.
 * registerField resolves a LabeledValue's class through loadClass, which caches classes by full
 * name and fills misses from the instance's loader. It then wraps the declared field in a
 * ScaledField, with an int or long multiplier when one is given. getFieldRef returns the
 * registered entry or, for an unknown name, a new CachedLookup. When Flags.getCache() is null,
 * getInstance and loadClass only return what is already held and create or load nothing.
 */
package org.branovio;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.branovio.core.Instance;

public final class FieldRegistry {

   private static final Map<String, Class> classCache = new HashMap<>();
   private static final Map<String, String> stringCache = new HashMap<>();
   private static final Map<String, ScaledField> fieldRefs = new HashMap<>();
   private static FieldRegistry instance;
   private static String tag = "";


   @Deprecated
   public static FieldRegistry getInstance(Object[] args) {
      int[] flags = Flags.getCache();
      FieldRegistry current = instance;
      // without the flag table the current value is returned unchanged
      if(flags == null) {
         return current;
      }

      if(current == null) {
         // Created lazily by the first call that finds the flag table present.
         instance = new FieldRegistry();
      }

      return instance;
   }

   public static Map getFieldRefs(Object[] args) {
      return fieldRefs;
   }

   public static void registerField(Object[] args) {
      String key = (String)args[0];
      LabeledValue data = (LabeledValue)args[1];
      int[] flags = Flags.getCache();

      try {
         String owner = data.getClassName(new Object[0]);
         // getDeclaredField sees only fields declared by that class, not inherited ones, and a
         // missing field goes to the catch below with nothing stored.
         Field field = loadClass(new Object[]{owner}).getDeclaredField(data.getFieldName(new Object[0]));

         ScaledField ref = null;
         resolve: {
            Number n = data.getMultiplier(new Object[0]);
            if(flags != null) {
               if(n == null) {
                  ref = new ScaledField<>(field);
                  break resolve;
               }

               n = data.getMultiplier(new Object[0]);
            }

            // an attached number is passed on as int or long
            boolean matches = n instanceof Integer;
            if(flags != null) {
               if(matches) {
                  ref = new ScaledField<>(field, data.getMultiplier(new Object[0]).intValue());
                  break resolve;
               }

               matches = data.getMultiplier(new Object[0]) instanceof Long;
            }

            if(matches) {
               ref = new ScaledField<>(field, data.getMultiplier(new Object[0]).longValue());
            }
         }

         // With the flag table present, a multiplier that is neither Integer nor Long, such as a
         // Double, leaves ref null, and null is stored under the key. getFieldRef then treats that
         // key like an unknown name.
         fieldRefs.put(key, ref);
      } catch (NoSuchFieldException e) {
         e.printStackTrace();
      }

   }

   public static Map getClassCache(Object[] args) {
      return classCache;
   }

   public static Map getStringCache(Object[] args) {
      return stringCache;
   }

   public static ScaledField getFieldRef(Object[] args) {
      String name = (String)args[0];
      ScaledField ref = fieldRefs.get(name);
      // A miss is not stored, so each call for an unregistered name builds a new CachedLookup.
      return ref != null ? ref : new CachedLookup<>(name);
   }

   public static Class loadClass(Object[] args) {
      String classFullName = (String)args[0];
      int[] flags = Flags.getCache();
      Class _class = (Class)getClassCache(new Object[0]).get(classFullName);
      if(flags == null) {
         return _class;
      }

      if(_class == null) {
         _class = Instance.getInstance().getLoader()._0_5(new Object[]{classFullName});
         // The loader's result is cached as returned, and a null entry reads back as null, so that
         // class is asked of the loader again on the next call.
         getClassCache(new Object[0]).put(classFullName, _class);
      }

      return _class;
   }

   /**
    * Looks up a field of a game class by name.
    *
    * @param args the class name at index 0, the field name at index 1
    * @return the field, or null when the class or field is not there
    */
   public Field findField(Object[] args) {
      Class owner = loadClass(new Object[]{args[0]});
      try {
         return owner == null ? null : owner.getDeclaredField((String) args[1]);
      } catch (NoSuchFieldException e) {
         return null;
      }
   }

   public static void setTag(String tag) {
      FieldRegistry.tag = tag;
   }

   public static String getTag() {
      return tag;
   }

}
