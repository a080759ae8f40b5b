package com.torvevia.rebean.internal.util;

import com.torvevia.rebean.common.model.IList;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collection helpers.
 */
public final class CollectionUtils
{
   private CollectionUtils()
   {
   }

   /**
    * @return a list whose changes go through to the given list once the checkers accept them
    */
   @SafeVarargs
   public static <T> IList<T> customCheckedList(List<T> list, CollectionChecker<? super T>... checkers)
   {
      return new CheckedList<T>(list, checkers);
   }

   /**
    * Like {@link #customCheckedList}, over a new empty list when the given one is null.
    */
   @SafeVarargs
   public static <T> IList<T> notNullList(List<T> list, CollectionChecker<? super T>... checkers)
   {
      return new CheckedList<T>(list != null ? list : new ArrayList<T>(), checkers);
   }

   /**
    * @return the collection, or an empty one for null
    */
   public static <T> Collection<T> notNullCollection(Collection<T> collection)
   {
      return collection != null ? collection : Collections.<T>emptyList();
   }

   /**
    * @return a read-only view of the list (an empty list for null)
    */
   public static <T> IList<T> unmodifiableList(List<? extends T> list)
   {
      return new UnmodifiableList<T>(list != null ? list : Collections.<T>emptyList());
   }

   /**
    * @return an empty read-only list
    */
   public static <T> IList<T> emptyList()
   {
      return new UnmodifiableList<T>(Collections.<T>emptyList());
   }

   /**
    * Read-only view: every change throws UnsupportedOperationException.
    */
   private static final class UnmodifiableList<T> extends AbstractList<T> implements IList<T>, Serializable
   {
      private static final long serialVersionUID = 1L;

      private final List<? extends T> list;

      UnmodifiableList(List<? extends T> list)
      {
         this.list = list;
      }

      @Override
      public T get(int index)
      {
         return list.get(index);
      }

      @Override
      public int size()
      {
         return list.size();
      }

      public void move(int fromIndex, int toIndex)
      {
         throw new UnsupportedOperationException();
      }
   }
}
