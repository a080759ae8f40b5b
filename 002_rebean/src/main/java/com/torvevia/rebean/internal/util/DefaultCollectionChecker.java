package com.torvevia.rebean.internal.util;

/**
 * A checker that accepts every change; subclasses override the checks they care about.
 * @param <T> the element type
 */
public class DefaultCollectionChecker<T> implements CollectionChecker<T>
{
   private static final long serialVersionUID = 1L;

   public boolean checkAdd(T element)
   {
      return true;
   }

   public boolean checkRemove(T element)
   {
      return true;
   }

   public boolean checkMove(T element)
   {
      return true;
   }
}
