package org.branovio;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.branovio.core.Instance;

public final class FieldRegistry {

   private static final Map<String, Class> classCache = new HashMap<>();
   private static final Map<String, String> stringCache = new HashMap<>();
   private static final Map<String, _0b> fieldRefs = new HashMap<>();
   private static FieldRegistry instance;
   private static String tag = "";


   @Deprecated
   public static FieldRegistry getInstance(Object[] args) {
      int[] flags = _1O._0_4();
      FieldRegistry current = instance;
      // without the flag table the current value is returned unchanged
      if(flags == null) {
         return current;
      }

      if(current == null) {
         instance = new FieldRegistry();
      }

      return instance;
   }

   public static Map getFieldRefs(Object[] args) {
      return fieldRefs;
   }

   public static void registerField(Object[] args) {
      String key = (String)args[0];
      _1V data = (_1V)args[1];
      int[] flags = _1O._0_4();

      try {
         String owner = data._0_2(new Object[0]);
         Field field = loadClass(new Object[]{owner}).getDeclaredField(data._1_2(new Object[0]));

         _0b ref = null;
         resolve: {
            Number n = data._0_3(new Object[0]);
            if(flags != null) {
               if(n == null) {
                  ref = new _0b<>(field);
                  break resolve;
               }

               n = data._0_3(new Object[0]);
            }

            // an attached number is passed on as int or long
            boolean matches = n instanceof Integer;
            if(flags != null) {
               if(matches) {
                  ref = new _0b<>(field, data._0_3(new Object[0]).intValue());
                  break resolve;
               }

               matches = data._0_3(new Object[0]) instanceof Long;
            }

            if(matches) {
               ref = new _0b<>(field, data._0_3(new Object[0]).longValue());
            }
         }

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

   public static _0b getFieldRef(Object[] args) {
      String name = (String)args[0];
      _0b ref = fieldRefs.get(name);
      return ref != null ? ref : new _0O<>(name);
   }

   public static Class loadClass(Object[] args) {
      String classFullName = (String)args[0];
      int[] flags = _1O._0_4();
      Class _class = (Class)getClassCache(new Object[0]).get(classFullName);
      if(flags == null) {
         return _class;
      }

      if(_class == null) {
         _class = Instance.getInstance().getLoader()._0_5(new Object[]{classFullName});
         getClassCache(new Object[0]).put(classFullName, _class);
      }

      return _class;
   }

   public static void setTag(String tag) {
      FieldRegistry.tag = tag;
   }

   public static String getTag() {
      return tag;
   }

}
