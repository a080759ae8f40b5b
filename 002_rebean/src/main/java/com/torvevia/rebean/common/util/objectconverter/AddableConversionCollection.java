package com.torvevia.rebean.common.util.objectconverter;

import java.util.Collection;

/**
 * {@link ConversionCollection} that also adds: an added element is converted to the stored type
 * and added to the internal collection.
 *
 * @param <T> the type stored in the internal collection
 * @param <K> the external type the view shows
 */
public class AddableConversionCollection<T, K> extends ConversionCollection<K, T, K>
{
   private static final long serialVersionUID = 1L;

   /**
    * @param converter converts the stored elements to K (or a subtype of K); elements added must
    *           be of the converter's external type
    */
   @SuppressWarnings("unchecked")
   public AddableConversionCollection(ObjectConverter<T, ? extends K> converter, Collection<T> intElements)
   {
      super((ObjectConverter<T, K>) converter, intElements);
   }

   @Override
   public boolean add(K o)
   {
      return getInternalCollection().add(directConvert(o));
   }

   @Override
   public void clear()
   {
      getInternalCollection().clear();
   }
}
