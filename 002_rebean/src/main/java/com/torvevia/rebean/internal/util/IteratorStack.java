package com.torvevia.rebean.internal.util;

import com.torvevia.sdk.core.contract.Check;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Stack;

/**
 * Class to iterate on a stack of iterators.
 * A simple iterator essentially iterates over an atomic collection of objects.
 * The elements are then traversed one by one, without any question of
 * different levels of iteration. Some applications requires to iterate within other iterators.
 * This can be, for instance, to iterate on a tree. Each traversed node are called and have
 * sub-child that can be accessed in an iterative way. The idea is to stack these iterators
 * in order to keep a track of the previous visited element. This class provide a
 * mechanism to iterate recursively on various iterators. The basic idea is that
 * in order to iterate on a new iterator, the current iterator is left in the hierarchy
 * by stacking it up against the new one.
 */

public class IteratorStack<E> implements IIteratorWithSet<E>
{
   /**
    * Internal stack of iterators.  This internal data stored the iterators
    * that have been stacked up in the tree traversing.
    */
   private final Stack<Iterator<E>> stack = new Stack<Iterator<E>>();
   
   /** the last for which next() was called */
   private Iterator<E> lastIterator;
   
   /**
    * Default constructor. This constructor creates an empty iterator stack.
    */
   public IteratorStack()
   {
   }

   /**
    * Constructor with a first iterator.
    * 
    * @param iterator the first iterator
    */
   public IteratorStack(Iterator<E> iterator)
   {
      // A null or empty iterator is dropped by push, so the stack may start empty.
      push(iterator);
   }

   /**
    * This constructor create an iterator stack based on a collection.
    * Note that if the collection is a list, a ListIterator is created and that
    * additional behaviour is then logically available (such as set) but depending
    * on the orignal iterator's front-end.
    * {@link Check} that the collection is not null.
    * 
    * @param collection objects to iterate
    */
   public IteratorStack(Collection<E> collection)
   {
      // A list gets a ListIterator, so that set() can reach its elements.
      Check.isNotNull(collection, "collection");

      // generics cast cannot be applied on the return of the interface collection iterator,
      // hence conditional expression is not supported. Manual cast is required.
      Iterator<E> it = (collection instanceof List<?>) ? 
         ((List<E>)collection).listIterator() 
         : collection.iterator();
   
      push(it);
   }
   
   /*
    * @see Iterator
    */
   public boolean hasNext()
   {
      // Every iterator on the stack has a next element, since push drops empty ones and next()
      // pops exhausted ones. So checking the top is enough.
      return !stack.isEmpty() && stack.peek().hasNext();
   }

   /*
    * @see Iterator
    */
   public E next()
   {
      if (!hasNext())
      {
         // next() should throw the NoSuchElementException at the end to conform
         // to Java doc contract.
         throw new NoSuchElementException();
      }

      // Elements come from the top iterator. An iterator pushed between calls is read before the
      // rest of the one below it, which gives a depth-first walk.
      Iterator<E> iterator = stack.peek();
      final E value = iterator.next();

      // after having retrieved the element, if the sub-iterator is
      // empty, recursively remove until empty iterators.
      popEmptyIterators(iterator);
      // This is kept even when the iterator was just popped as exhausted, so remove() and set()
      // still reach the element just returned.
      lastIterator = iterator;
      return value;
   }

   /**
    * Removes the last element returned by next() from its underlying iterator.
    * 
    * @see Iterator
    */
   public void remove()
   {
      // Before any next() call, or after remove() or set(), there is no element to act on.
      if (lastIterator == null)
      {
         throw new IllegalStateException();
      }
      // Removal goes to the iterator that produced the element, and its own remove() rules apply.
      lastIterator.remove();
      // Only one remove() or set() per next(); a second call throws.
      lastIterator = null;
   }

   /**
    * Stack a new iterator to the stack of iterator with respect
    * to the current iterator. Check if the argument iterator has a
    * next element. If there is no next, the sub-iterator is dropped.
    *  
    * @param iterator to push over the stack
    */
   public final void push(Iterator<E> iterator)
   {
      // Null and empty iterators never enter the stack, which keeps the hasNext() invariant.
      if(iterator != null && iterator.hasNext())
      {
         stack.push(iterator);
      }
   }
   
   /**
    * Remove sub-iterators that have been exhausted from the stack.
    * 
    * @param iterator the iterator currently on top of the stack
    */
   private void popEmptyIterators(Iterator<E> iterator)
   {
      if (!stack.isEmpty())
      {
         Iterator<E> i = iterator;
         // Exhausted iterators are popped until one with elements is on top, which resumes the
         // parent level.
         while (!i.hasNext())
         {
            stack.pop();

            // Stop the loop if there is no more iterator in the
            // stack.
            if (stack.isEmpty())
            {
               return;
            }
            i = stack.peek();
         }
      }
   }

   /* (non-Javadoc)
    * @see com.torvevia.rebean.internal.util.IIteratorWithSet#set(java.lang.Object)
    */
   public void set(E e)
   {
      if (lastIterator == null)
      {
         throw new IllegalStateException();
      }
      // ListIterator is tried first. Any other iterator, such as one from a Set, leads to
      // UnsupportedOperationException.
      if (lastIterator instanceof ListIterator)
      {
         ((ListIterator<E>)lastIterator).set(e);
      }
      else if (lastIterator instanceof IIteratorWithSet)
      {
         ((IIteratorWithSet<E>)lastIterator).set(e);
      }
      else
      {
         throw new UnsupportedOperationException();
      }
      // Unlike ListIterator, which allows set() again, this allows one set() per next().
      lastIterator = null;
   }
}
