package com.torvevia.rebean.internal.util;

/**
 * A {@link CollectionChecker} told the positions of the changes. For inserts, moves and
 * replacements a {@link CheckedList} calls these forms instead of the element-only ones.
 * @param <T> the element type
 */
public interface ListChecker<T> extends CollectionChecker<T>
{
   /** Called before the element is inserted at index. */
   boolean checkAdd(int index, T element);

   /** Called before the element at fromindex is moved to toindex. */
   boolean checkMove(int fromindex, int toindex);

   /** Called before the element at index is replaced by the given one. */
   boolean checkReplace(int index, T element);
}
