package com.torvevia.rebean.common.util.objectconverter;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

/**
 * View of a list that shows each stored element through a converter and removes from it;
 * {@link AddableConversionList} also adds and replaces.
 *
 * @param <K> the external type the view shows
 * @param <T> the type stored in the internal list
 * @param <S> the external type the converter produces; S extends K
 */
public class ConversionList<K, T, S extends K> extends AbstractList<K> implements Serializable
{
   private static final long serialVersionUID = 1L;

   private final ObjectConverter<T, S> converter;

   private final List<T> intElements;

   public ConversionList(ObjectConverter<T, S> converter, List<T> intElements)
   {
      this.converter = converter;
      this.intElements = intElements;
   }

   public ObjectConverter<T, S> getConverter()
   {
      return converter;
   }

   /**
    * @return the list given to the constructor
    */
   protected Collection<T> getInternalCollection()
   {
      return intElements;
   }

   /**
    * Converts an external object to the stored type. It must be of the converter's external type
    * S, else a ClassCastException is thrown.
    */
   @SuppressWarnings("unchecked")
   protected T directConvert(K external)
   {
      return converter.convertInt((S) external);
   }

   @Override
   public K get(int index)
   {
      return converter.convertExt(intElements.get(index));
   }

   @Override
   public K remove(int index)
   {
      return converter.convertExt(intElements.remove(index));
   }

   @Override
   public int size()
   {
      return intElements.size();
   }
}
