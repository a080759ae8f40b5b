package com.torvevia.rebean.internal.util;

import java.util.Iterator;

/**
 * This API defines an iterator with set.
 * Like ListIterator, it provides an additional set() operation
 * that enables the replacement of the element that was recently returned
 * by next().
 * 
 * Note : modifying return object should be done with too much care.
 */
public interface IIteratorWithSet<E> extends Iterator<E>
{
    /**
     * Replaces the last element returned by next().
     * Calling set before a call to next() would throw IllegalStateException
     * @param e - element to be stored at the index position of the last visited element
     */
    public void set(E e);
}
