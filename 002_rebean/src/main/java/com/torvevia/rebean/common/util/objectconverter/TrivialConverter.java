package com.torvevia.rebean.common.util.objectconverter;

import java.io.Serializable;

/**
 * Converter that leaves objects as they are.
 * @param <T> the type, internal and external
 */
public class TrivialConverter<T> implements ObjectConverter<T, T>, Serializable
{
   private static final long serialVersionUID = 1L;

   public T convertExt(T internalObject)
   {
      return internalObject;
   }

   public T convertInt(T externalObject)
   {
      return externalObject;
   }
}
