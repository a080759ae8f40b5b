package com.torvevia.rebean.common.util.wrapper.defaults;

/**
 * Makes the new wrappers.
 */
public interface IInstancier
{
   /**
    * @return a new instance of the class, ready to be given its wrapped objects
    */
   <T> T newInstance(Class<T> clazz);
}
