package com.torvevia.rebean.common.util.wrapper.defaults;

/**
 * Base of the wrappers of one object. The wrapper is made empty, then given the objects it was
 * asked for: the wrapped object is the last of them (any before it are the setting it works in).
 *
 * @param <T> the type of the wrapped object
 * @param <S> the type of the wrapper
 */
public abstract class AbstractMonoObjectWrapper<T, S extends AbstractMonoObjectWrapper<T, S>>
{
   private T wrapped;

   protected AbstractMonoObjectWrapper()
   {
   }

   /**
    * Gives the wrapper the objects it wraps; called once, right after it is made.
    */
   @SuppressWarnings("unchecked")
   public void initWrapper(Object... objects)
   {
      this.wrapped = (objects == null || objects.length == 0) ? null : (T) objects[objects.length - 1];
   }

   public T getWrapped()
   {
      return wrapped;
   }
}
