package com.torvevia.rebean.common.util.objectconverter;

import java.io.Serializable;

/**
 * Specialized version of the converter when the internal type is an extension of the external
 * type.
 * @param <S> Super type
 * @param <T> Sub type (extension)
 * @see ObjectConverter
 */
public abstract class ExtensionConverter<S, T extends S> implements
      ObjectConverter<T, S>,
      Serializable
{

   /**
    * Fixed serial version; change it only when the serialized form changes.
    */
   private static final long serialVersionUID = 1L;

   /**
    * {@inheritDoc}
    * @pre nothing
    * @post nothing
    */
   @SuppressWarnings("unchecked")
   @Override
   public S convertExt(T extObject)
   {
      // Every T is already an S, so the object is returned as is, with no check.
      return extObject;
   }

   /**
    * {@inheritDoc}
    * @pre nothing
    * @post nothing
    */
   @Override
   public T convertInt(S intObject)
   {
      // Because of erasure the cast below is not checked at run time, so check() is what rejects
      // an object of the wrong type before it reaches the caller.
      check(intObject);
      return (T)intObject;
      // Ignored cast is safe because of the post-conditions of check()
   }

   /**
    * Check that an object is of the appropriate type.
    * @post throws AssertException if the type is not correct or do nothing if it is. 
    * @param intObject the object to check.
    */
   protected abstract void check(S intObject);

}
