package com.torvevia.rebean.internal.util;

/**
 * An adaptable is a source of typed objects.
 * <p>
 * Clients may implement this interface, or obtain a default implementation
 * by subclassing <code>AdaptableObject</code>.
 * </p>
 * @see AdaptableObject
 */
public interface IAdaptable
{
   /**
    * Returns an object which is an instance of the given class
    * associated with this object. Returns <code>null</code> if
    * no such object can be found.
    * @param adapter the adapter class to look up
    * @return a object castable to the given class,
    *    or <code>null</code> if this object does not
    *    have an adapter for the given class
    */
   public Object getAdapter(Class<?> adapter);
}
