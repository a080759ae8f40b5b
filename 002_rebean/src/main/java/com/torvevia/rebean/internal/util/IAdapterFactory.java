package com.torvevia.rebean.internal.util;

/**
 * A factory that provides adapters for adaptable instances.
 *
 * @see IAdaptable
 * @see AdapterManager
 */
public interface IAdapterFactory
{
   /**
    * Returns an object which is an instance of the given class
    * and is associated with the given object.  Returns
    * <code>null</code> if no such object can be found.
    * @param adaptableObject the adaptable object being queried
    *   (usually an instance of <code>IAdaptable</code>)
    * @param adapterType the type of adapter to look up
    * @return a object castable to the given adapter type
    * @pre nothing
    * @post nothing
    */
    public Object getAdapter(Object adaptableObject, Class<?> adapterType);

    /**
     * Returns the collection of adapter types handled by this factory.
     * @return the collection of adapter types
     * @pre nothing
     * @post nothing
     */
    public Class<?>[] getSupportedAdapters();
}
