package com.torvevia.rebean.common.model;

import java.util.List;

/**
 * A list whose elements can also be moved.
 * @param <E> the element type
 */
public interface IList<E> extends List<E>
{
   /**
    * Moves the element at fromIndex so that it ends up at toIndex, shifting the elements between.
    */
   void move(int fromIndex, int toIndex);
}
