package com.torvevia.rebean.internal.util;

import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.List;
import java.util.RandomAccess;

/**
 * This class provides static methods to deal with ordered lists.
 */
public final class IdCollections
{
   /** the logger **/
   private static final ILogger LOGGER = LoggerFactory
         .getLogger(IdCollections.class);

   /**
    * Private constructor - all methods are static.
    */
   private IdCollections()
   {
      // to avoid instantiation of this class
   }

   /**
    * Implementation of a binary search of integer IDs in a list of objects
    * @param <V> the type of elements in the list
    * @param list the list to process
    * @param id the id to search for
    * @param idGetter the function object that retrieves the ID of an object
    * @pre nothing: with the usual warnings about concurrent modification.
    * @post $result is the index of an object with the specified ID, if the list
    *       contains such an object. Otherwise, it is -(insertion_point+1), where
    *       inserting an object with this ID in the list at the insertion_point index
    *       will maintain the order.
    * @see Arrays.binarySearch
    */
   public static <V> int binarySearch(List<V> list, int id, IIdGetter<V> idGetter)
   {
      // This is only a warning and the search still runs; on a linked list each get() walks the
      // list, so every probe costs linear time.
      if (LOGGER.isEnabled(Level.WARN) && !(list instanceof RandomAccess))
      {
         LOGGER.log(Level.WARN, "binarySearch in " + list + ": " + //$NON-NLS-1$ //$NON-NLS-2$
               "the list does not implement java.util.RandomAccess " + //$NON-NLS-1$
               "and this method is not optimized for this kind of list."); //$NON-NLS-1$
      }
      // loop invariant for binary search. idx is between start and end
      int start = 0;
      // For an empty list end is -1, the loop is skipped and the result is -1, which means insert
      // at 0.
      int end = list.size() - 1;
      int pos = 0;
      while (start <= end)
      {
         // Adding half the distance to start avoids the int overflow that start + end could reach
         // on very large lists.
         pos = start + ((end - start) >> 1);
         final V value = list.get(pos);
         final int valueId = idGetter.getId(value);
         // The list must be sorted by ascending ID. When IDs repeat, any matching index may be
         // returned.
         if (valueId > id)
         {
            end = pos - 1;
         }
         else if (valueId < id)
         {
            start = pos + 1;
         }
         else
         {
            return pos;
         }
      }
      // start is the insertion point. Adding 1 keeps the result negative even for point 0. For IDs
      // [2, 5, 9], searching 6 gives -3.
      return -(start + 1);
   }

   /**
    * Add an object to a list, keeping the list ordered.
    * @param <V> the type of elements in the list
    * @param list the list in which to add the object
    * @param value the object to add
    * @param idGetter a function object to retrieve the ID of an object
    * @pre nothing
    * @post the value is in the list and the list is ordered
    * @return the index at which the object was inserted
    */
   public static <V> int add(List<V> list, V value, IIdGetter<V> idGetter)
   {
      // Null values are rejected; idGetter is not required to handle null.
      Check.isNotNull(value, "value"); //$NON-NLS-1$
      if (list.isEmpty())
      {
         list.add(value);
         // For the first element no ID is read.
         return 0;
      }
      final int id = idGetter.getId(value);
      final int size = list.size();
      final V last = list.get(size - 1);
      // Appending when the new ID exceeds the last one skips the search. An equal ID falls through
      // to the search.
      if (last != null && idGetter.getId(last) < id)
      {
         list.add(value);
         return size;
      }
      int index = binarySearch(list, id, idGetter);
      if (index < 0)
      {
         // This decodes the insertion point: -3 becomes 2.
         index = -index - 1;
      }
      else
      {
         // The existing element is not removed. list.add shifts it right, so the list then holds
         // two elements with this ID, the new one first.
         if (LOGGER.isEnabled(Level.WARN))
         {
            LOGGER.log(Level.WARN, "add: Replacing existing object at position " + //$NON-NLS-1$
                  index + " in " + list); //$NON-NLS-1$
         }
      }
      list.add(index, value);
      return index;
   }

   /**
    * Interface allowing to retrieve the ID of objects.
    * This is used as a function object to get the ID of an object.
    * @param <V> the type of the object from which to retrieve the ID
    */
   public static interface IIdGetter<V>
   {
      /**
       * Retrieve the ID of an object.
       * @param value the object from which to retrieve the ID
       * @pre value != null
       * @return the ID of the object
       */
      public int getId(V value);
   }
}
