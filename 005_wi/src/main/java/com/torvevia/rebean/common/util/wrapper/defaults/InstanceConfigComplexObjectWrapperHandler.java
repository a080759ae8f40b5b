package com.torvevia.rebean.common.util.wrapper.defaults;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler that chooses among the wrapper classes its config() registers, by their WrapperOf
 * types: a class fits when each object to wrap is an instance of the type at its position (a null
 * object fits any type). Of the classes that fit, the one with the most specific types wins; the
 * first registered when none is more specific.
 *
 * @param <T> the base type of the family's wrappers
 */
public abstract class InstanceConfigComplexObjectWrapperHandler<T> extends AbstractComplexObjectWrapperHandler<T>
{
   private final List<Class<? extends T>> wrapperClasses = new ArrayList<Class<? extends T>>();

   private final List<Class<?>[]> wrappedTypes = new ArrayList<Class<?>[]>();

   protected InstanceConfigComplexObjectWrapperHandler()
   {
      config();
   }

   /**
    * Registers the wrapper classes of the family, through addConfig.
    */
   protected abstract void config();

   /**
    * Registers a wrapper class; it must carry WrapperOf.
    */
   protected void addConfig(Class<? extends T> wrapperClass)
   {
      WrapperOf wrapperOf = wrapperClass.getAnnotation(WrapperOf.class);
      if (wrapperOf == null)
      {
         throw new IllegalArgumentException(wrapperClass.getName() + " has no WrapperOf");
      }
      wrapperClasses.add(wrapperClass);
      wrappedTypes.add(wrapperOf.value());
   }

   @Override
   public Class<? extends T> getWrapperClass(Object... wrappeds)
   {
      int best = -1;
      for (int i = 0; i < wrapperClasses.size(); i++)
      {
         Class<?>[] types = wrappedTypes.get(i);
         if (fits(types, wrappeds) && (best < 0 || isMoreSpecific(types, wrappedTypes.get(best))))
         {
            best = i;
         }
      }
      if (best < 0)
      {
         throw new RuntimeException("No wrapper class of " + getClass().getName() + " for "
            + describe(wrappeds));
      }
      return wrapperClasses.get(best);
   }

   private static boolean fits(Class<?>[] types, Object[] wrappeds)
   {
      if (wrappeds == null || types.length != wrappeds.length)
      {
         return false;
      }
      for (int i = 0; i < types.length; i++)
      {
         if (wrappeds[i] != null && !types[i].isInstance(wrappeds[i]))
         {
            return false;
         }
      }
      return true;
   }

   /**
    * @return true when each type is a subtype of the other's type at its position, one strictly
    */
   private static boolean isMoreSpecific(Class<?>[] types, Class<?>[] others)
   {
      boolean strictly = false;
      for (int i = 0; i < types.length; i++)
      {
         if (!others[i].isAssignableFrom(types[i]))
         {
            return false;
         }
         strictly |= others[i] != types[i];
      }
      return strictly;
   }

   private static String describe(Object[] wrappeds)
   {
      if (wrappeds == null)
      {
         return "null";
      }
      StringBuilder sb = new StringBuilder("{");
      for (int i = 0; i < wrappeds.length; i++)
      {
         sb.append(i == 0 ? "" : ", ").append(wrappeds[i] == null ? "null" : wrappeds[i].getClass().getName());
      }
      return sb.append('}').toString();
   }
}
