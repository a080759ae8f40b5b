package com.torvevia.rebean.common.util.wrapper.defaults;

/**
 * Chooses, for the objects to wrap, which wrapper class of a family wraps them.
 *
 * @param <T> the base type of the family's wrappers
 */
public abstract class AbstractComplexObjectWrapperHandler<T>
{
   /**
    * @param wrappeds the objects to wrap
    * @return the class of the wrapper for them
    */
   public abstract Class<? extends T> getWrapperClass(Object... wrappeds);
}
