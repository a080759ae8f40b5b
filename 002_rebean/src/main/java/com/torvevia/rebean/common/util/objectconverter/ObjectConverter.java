package com.torvevia.rebean.common.util.objectconverter;

/**
 * Converts between the objects a collection stores (internal) and the objects it shows
 * (external).
 * @param <T> the internal type
 * @param <S> the external type
 */
public interface ObjectConverter<T, S>
{
   /** @return the external object for the stored one */
   S convertExt(T internalObject);

   /** @return the object to store for the external one */
   T convertInt(S externalObject);
}
