package com.torvevia.rebean.common.util.wrapper;

/**
 * Keeps the wrappers made for wrapped objects, so the same wrapped objects get the same wrapper
 * of a wrapper class back.
 */
public interface IWrapperCache
{
   /**
    * @param wrapperClass the class of the wrapper
    * @param wrappeds the wrapped objects, in the order the wrapper was made for
    * @return the wrapper kept for them, null when there is none
    */
   Object getWrapper(Class<?> wrapperClass, Object[] wrappeds);

   /**
    * Keeps the wrapper for the wrapped objects, in place of any kept before.
    */
   void putWrapper(Class<?> wrapperClass, Object[] wrappeds, Object wrapper);
}
