package com.torvevia.rebean.common.util.objectconverter;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * View of a map whose keys and values are each shown through a converter. Reads, puts and
 * removals go through to the internal map.
 *
 * @param <KI> the key type stored in the internal map
 * @param <VI> the value type stored in the internal map
 * @param <KE> the key type the view shows
 * @param <VE> the value type the view shows
 */
public class ConversionMap<KI, VI, KE, VE> extends AbstractMap<KE, VE> implements Serializable
{
   private static final long serialVersionUID = 1L;

   private final ObjectConverter<KI, KE> keyConverter;

   private final ObjectConverter<VI, VE> valueConverter;

   private final Map<KI, VI> intMap;

   public ConversionMap(ObjectConverter<KI, KE> keyConverter, ObjectConverter<VI, VE> valueConverter,
      Map<KI, VI> intMap)
   {
      this.keyConverter = keyConverter;
      this.valueConverter = valueConverter;
      this.intMap = intMap;
   }

   @SuppressWarnings("unchecked")
   private KI intKey(Object key)
   {
      return keyConverter.convertInt((KE) key);
   }

   private VE extValue(VI value)
   {
      return value == null ? null : valueConverter.convertExt(value);
   }

   /**
    * The key must be of the external key type, else a ClassCastException is thrown.
    */
   @Override
   public VE get(Object key)
   {
      return extValue(intMap.get(intKey(key)));
   }

   @Override
   public boolean containsKey(Object key)
   {
      return intMap.containsKey(intKey(key));
   }

   @Override
   public VE put(KE key, VE value)
   {
      return extValue(intMap.put(keyConverter.convertInt(key), valueConverter.convertInt(value)));
   }

   @Override
   public VE remove(Object key)
   {
      return extValue(intMap.remove(intKey(key)));
   }

   @Override
   public int size()
   {
      return intMap.size();
   }

   @Override
   public Set<Map.Entry<KE, VE>> entrySet()
   {
      return new AbstractSet<Map.Entry<KE, VE>>()
      {
         @Override
         public Iterator<Map.Entry<KE, VE>> iterator()
         {
            final Iterator<Map.Entry<KI, VI>> i = intMap.entrySet().iterator();
            return new Iterator<Map.Entry<KE, VE>>()
            {
               public boolean hasNext()
               {
                  return i.hasNext();
               }

               public Map.Entry<KE, VE> next()
               {
                  Map.Entry<KI, VI> e = i.next();
                  return new SimpleImmutableEntry<KE, VE>(keyConverter.convertExt(e.getKey()),
                     extValue(e.getValue()));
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
            return intMap.size();
         }
      };
   }
}
