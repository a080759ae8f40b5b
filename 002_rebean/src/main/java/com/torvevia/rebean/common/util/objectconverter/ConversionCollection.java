package com.torvevia.rebean.common.util.objectconverter;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * View of a collection that shows each stored element through a converter. Elements can be read
 * and removed; {@link AddableConversionCollection} also adds.
 *
 * @param <K> the external type the view shows
 * @param <T> the type stored in the internal collection
 * @param <S> the external type the converter produces; S extends K
 */
public class ConversionCollection<K, T, S extends K> extends AbstractCollection<K> implements Serializable
{
   private static final long serialVersionUID = 1L;

   private final ObjectConverter<T, S> converter;

   private final Collection<T> intElements;

   public ConversionCollection(ObjectConverter<T, S> converter, Collection<T> intElements)
   {
      this.converter = converter;
      this.intElements = intElements;
   }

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
   public Iterator<K> iterator()
   {
      final Iterator<T> i = intElements.iterator();
      return new Iterator<K>()
      {
         public boolean hasNext()
         {
            return i.hasNext();
         }

         public K next()
         {
            return converter.convertExt(i.next());
         }

         public void remove()
         {
            i.remove();
         }
      };
   }

   @Override
   public int size()
   {
      return intElements.size();
   }
}
