package com.torvevia.rebean.internal.util;

import java.io.Serializable;

/**
 * Consulted by a {@link CheckedList} before each change; a checker may act on the change (keep
 * another structure in step) and returns false to refuse it.
 * @param <T> the element type
 */
public interface CollectionChecker<T> extends Serializable
{
   /** Called before the element is added. */
   boolean checkAdd(T element);

   /** Called before the element, still in the list, is removed. */
   boolean checkRemove(T element);

   /** Called before the element is moved. */
   boolean checkMove(T element);
}
