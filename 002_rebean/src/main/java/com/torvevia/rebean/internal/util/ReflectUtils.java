package com.torvevia.rebean.internal.util;

import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers working on the public methods of an object's class (inherited ones
 * included).
 */
public final class ReflectUtils
{
   private ReflectUtils()
   {
   }

   /**
    * @return the public methods of the object's class that carry the annotation (empty when none)
    */
   public static List<Method> searchMethods(Object object, Class<? extends Annotation> annotation)
   {
      List<Method> result = new ArrayList<Method>();
      for (Method m : object.getClass().getMethods())
      {
         if (m.isAnnotationPresent(annotation))
         {
            result.add(m);
         }
      }
      return result;
   }

   /**
    * @return the one public method that carries the annotation, or null when none does
    * @throws AssertException when several do
    */
   public static Method searchMethod(Object object, Class<? extends Annotation> annotation)
   {
      List<Method> methods = searchMethods(object, annotation);
      if (methods.size() > 1)
      {
         throw ExceptionBuilder.make(AssertException.class,
            "several methods annotated " + annotation.getSimpleName());
      }
      return methods.isEmpty() ? null : methods.get(0);
   }

   /**
    * Calls the method. An unchecked exception thrown by the method goes through as is; any other
    * failure is wrapped in an AssertException.
    */
   public static Object invokeMethod(Object target, Method method, Object[] args)
   {
      try
      {
         return method.invoke(target, args);
      }
      catch (InvocationTargetException e)
      {
         if (e.getCause() instanceof RuntimeException)
         {
            throw (RuntimeException) e.getCause();
         }
         throw ExceptionBuilder.make(AssertException.class, e.getCause());
      }
      catch (IllegalAccessException e)
      {
         throw ExceptionBuilder.make(AssertException.class, e);
      }
   }

   /**
    * @return the public getter of the property: getName() or, for a boolean, isName()
    * @throws IllegalArgumentException when the object's class has none
    */
   public static Method getGetter(Object object, String propertyName)
   {
      String suffix = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
      for (String prefix : new String[] { "get", "is" })
      {
         try
         {
            Method m = object.getClass().getMethod(prefix + suffix);
            if (m.getReturnType() != void.class)
            {
               return m;
            }
         }
         catch (NoSuchMethodException e)
         {
            // try the next form
         }
      }
      throw new IllegalArgumentException("No getter for property " + propertyName + " in "
         + object.getClass().getName());
   }

   /**
    * @return the public fields of the class whose type is the given type or a subtype of it
    */
   public static Field[] getFields(Class<?> clazz, Class<?> type)
   {
      List<Field> result = new ArrayList<Field>();
      for (Field f : clazz.getFields())
      {
         if (type.isAssignableFrom(f.getType()))
         {
            result.add(f);
         }
      }
      return result.toArray(new Field[result.size()]);
   }
}
