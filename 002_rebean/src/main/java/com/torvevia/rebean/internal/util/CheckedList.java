package com.torvevia.rebean.internal.util;

import com.torvevia.rebean.common.model.IList;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list over an internal list whose changes are first submitted to checkers. Every checker is
 * asked in turn; the first that refuses stops the change, which then does not happen (add
 * returns false). The change itself is made by the doSet, doAdd, doRemove and doMove methods,
 * which subclasses override to act on the stored elements.
 * <p>
 * A {@link ListChecker} is asked with positions for inserts at an index, moves and replacements;
 * a plain {@link CollectionChecker} is asked with the elements (a replacement is a removal of the
 * old element and an addition of the new one).
 * @param <E> the element type
 */
public class CheckedList<E> extends AbstractList<E> implements IList<E>, Serializable
{
   private static final long serialVersionUID = 1L;

   private final List<E> internalList;

   private final CollectionChecker<? super E>[] checkers;

   /**
    * An unchecked list over a new ArrayList.
    */
   @SuppressWarnings("unchecked")
   public CheckedList()
   {
      this(new ArrayList<E>(), new CollectionChecker[0]);
   }

   /**
    * @param internalList the list that holds the elements; changes go through to it
    * @param checkers the checkers, asked in this order
    */
   public CheckedList(List<E> internalList, CollectionChecker<? super E>... checkers)
   {
      this.internalList = internalList;
      this.checkers = checkers;
   }

   /**
    * @return the list holding the elements, for changes that bypass the checks
    */
   protected List<E> getInternalList()
   {
      return internalList;
   }

   @Override
   public E get(int index)
   {
      return internalList.get(index);
   }

   @Override
   public int size()
   {
      return internalList.size();
   }

   @Override
   public boolean add(E element)
   {
      for (CollectionChecker<? super E> c : checkers)
      {
         if (!c.checkAdd(element))
         {
            return false;
         }
      }
      doAdd(internalList.size(), element);
      return true;
   }

   @Override
   public void add(int index, E element)
   {
      for (CollectionChecker<? super E> c : checkers)
      {
         boolean ok = c instanceof ListChecker
            ? ((ListChecker<? super E>) c).checkAdd(index, element)
            : c.checkAdd(element);
         if (!ok)
         {
            return;
         }
      }
      doAdd(index, element);
   }

   /**
    * @return the removed element, or null when a checker refused the removal
    */
   @Override
   public E remove(int index)
   {
      E element = internalList.get(index);
      for (CollectionChecker<? super E> c : checkers)
      {
         if (!c.checkRemove(element))
         {
            return null;
         }
      }
      return doRemove(index);
   }

   @Override
   public boolean remove(Object o)
   {
      int index = internalList.indexOf(o);
      if (index < 0)
      {
         return false;
      }
      E element = internalList.get(index);
      for (CollectionChecker<? super E> c : checkers)
      {
         if (!c.checkRemove(element))
         {
            return false;
         }
      }
      doRemove(index);
      return true;
   }

   /**
    * @return the replaced element, or null when a checker refused the replacement
    */
   @Override
   public E set(int index, E element)
   {
      E old = internalList.get(index);
      for (CollectionChecker<? super E> c : checkers)
      {
         boolean ok = c instanceof ListChecker
            ? ((ListChecker<? super E>) c).checkReplace(index, element)
            : c.checkRemove(old) && c.checkAdd(element);
         if (!ok)
         {
            return null;
         }
      }
      return doSet(index, element);
   }

   public void move(int fromIndex, int toIndex)
   {
      E element = internalList.get(fromIndex);
      for (CollectionChecker<? super E> c : checkers)
      {
         boolean ok = c instanceof ListChecker
            ? ((ListChecker<? super E>) c).checkMove(fromIndex, toIndex)
            : c.checkMove(element);
         if (!ok)
         {
            return;
         }
      }
      doMove(fromIndex, toIndex);
   }

   protected E doSet(int index, E element)
   {
      return internalList.set(index, element);
   }

   protected void doAdd(int index, E element)
   {
      internalList.add(index, element);
   }

   protected E doRemove(int index)
   {
      return internalList.remove(index);
   }

   /**
    * Moves through the internal list's own move when it is an {@link IList}, else as a removal
    * followed by an insertion.
    */
   @SuppressWarnings("unchecked")
   protected void doMove(int fromIndex, int toIndex)
   {
      if (internalList instanceof IList)
      {
         ((IList<E>) internalList).move(fromIndex, toIndex);
      }
      else
      {
         internalList.add(toIndex, internalList.remove(fromIndex));
      }
   }
}
