/*
 * Builds MovableList views, which are lists that also support move(from, to). DecoredMovableList
 * forwards each List call to a backing list and hands move to a separate DecoredMover.
 * RemoveReaddMover moves an element by taking it out at one index and inserting it at another. The
 * factory methods wrap an IList in MovableConversionList, and emptyMovableList returns one shared
 * instance backed by the JDK's empty list.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.common.util.objectconverter.TrivialConverter;
import com.torvevia.rebean.wi.model.reportspec.MovableList;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReportSpecCollectionUtils
{
   /**
    * Elements pass through unchanged, so T fills all three type parameters of the conversion list.
    */
   public static <T> MovableList<T> movableList(IList<T> originallist)
   {
      //the trivial converter keeps the elements unchanged
      return new MovableConversionList<T, T, T>((ObjectConverter<T, T>) new TrivialConverter<T>(), originallist);
   }

   /**
    * finalClass only fixes T at the call site. The converter turns each E of the original list
    * into an S, which is a T.
    */
   public static <T, S extends T, E> MovableList<T> conversionMovableList(Class<T> finalClass,
      ObjectConverter<E, S> converter, IList<E> originallist)
   {
      return new MovableConversionList<T, E, S>(converter, originallist);
   }
   
   /**
    * Raw-typed singleton over Collections.EMPTY_LIST, which is immutable, so adding to it or
    * moving within it fails.
    */
   private static final MovableList EMPTY_LIST = new DecoredMovableList(Collections.EMPTY_LIST, new RemoveReaddMover(Collections.EMPTY_LIST));
   
   public static <T> MovableList<T> emptyMovableList(){
      // The unchecked cast holds because the list has no elements, so one instance can serve every
      // T.
      return (MovableList<T>)EMPTY_LIST;
   }
   

   //Mover insert into a certain list, handle its move. 
   public static class DecoredMovableList<E> implements MovableList<E>
   {
      /**
       * All List methods except move act directly on this list.
       */
      private List<E> internallist;
      /**
       * Carries out move. Nothing here checks that it works on the same list as internallist.
       */
      private DecoredMover mover;

      /**
       * Package-private, so only code in this package can pair a list with a mover.
       */
      DecoredMovableList(List<E> internallist, DecoredMover mover)
      {
         this.internallist = internallist;
         this.mover = mover;
      }

      public void move(int from, int to)
      {
         // Delegates entirely to the mover, so what a move changes depends on which list the mover
         // holds.
         mover.move(from, to);
      };

      /*
       * all excluding move are Delegation for internallist
       */
      public boolean add(E e)
      {
         return internallist.add(e);
      }

      public void add(int index, E element)
      {
         internallist.add(index, element);
      }

      public boolean addAll(Collection<? extends E> c)
      {
         return internallist.addAll(c);
      }

      public boolean addAll(int index, Collection<? extends E> c)
      {
         return internallist.addAll(index, c);
      }

      public void clear()
      {
         internallist.clear();
      }

      public boolean contains(Object o)
      {
         return internallist.contains(o);
      }

      public boolean containsAll(Collection<?> c)
      {
         return internallist.containsAll(c);
      }

      public E get(int index)
      {
         return internallist.get(index);
      }

      public int indexOf(Object o)
      {
         return internallist.indexOf(o);
      }

      public boolean isEmpty()
      {
         return internallist.isEmpty();
      }

      public Iterator<E> iterator()
      {
         return internallist.iterator();
      }

      public int lastIndexOf(Object o)
      {
         return internallist.lastIndexOf(o);
      }

      public ListIterator<E> listIterator()
      {
         return internallist.listIterator();
      }

      public ListIterator<E> listIterator(int index)
      {
         return internallist.listIterator(index);
      }

      public boolean remove(Object o)
      {
         return internallist.remove(o);
      }

      public E remove(int index)
      {
         return internallist.remove(index);
      }

      public boolean removeAll(Collection<?> c)
      {
         return internallist.removeAll(c);
      }

      public boolean retainAll(Collection<?> c)
      {
         return internallist.retainAll(c);
      }

      public E set(int index, E element)
      {
         return internallist.set(index, element);
      }

      public int size()
      {
         return internallist.size();
      }

      public List<E> subList(int fromIndex, int toIndex)
      {
         return internallist.subList(fromIndex, toIndex);
      }

      public Object[] toArray()
      {
         return internallist.toArray();
      }

      public <T> T[] toArray(T[] a)
      {
         return internallist.toArray(a);
      }
   }

   /**
    * Declares only the reordering step; the list it acts on is left to each implementation.
    */
   public interface DecoredMover
   {
      public void move(int from, int to);
   }

   public static class RemoveReaddMover<E> implements DecoredMover
   {
      private List<E> internallist;

      public RemoveReaddMover(List<E> internallist)
      {
         this.internallist = internallist;
      }

      /**
       * The to index counts positions after the removal. For example, move(0, 2) on [a,b,c,d]
       * removes a to give [b,c,d], then inserts it to give [b,c,a,d].
       */
      public void move(int from, int to)
      {
        E element = this.internallist.remove(from);
        // If to is out of range for the shortened list, the add throws after the element has
        // already been removed.
        this.internallist.add(to, element);
      }
   }

}
