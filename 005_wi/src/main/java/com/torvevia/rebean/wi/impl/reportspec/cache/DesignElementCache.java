package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;

import java.util.HashMap;
import java.util.Map;

/**
 * What the web engine keeps beside one ROM element, in the element's private data. A cache can
 * ask to be synchronized with the document; synchronizing clears the request.
 */
public class DesignElementCache<T extends IDesignElement>
{
   private T romElement;

   private boolean needSynchro;

   /**
    * The wrappers of the element, one per wrapper class (see ROMCacher). Never copied: the copy of
    * an element gets wrappers of its own.
    */
   private Map<Class<?>, Object> wrappers;

   DesignElementCache()
   {
   }

   public T getROMElement()
   {
      return romElement;
   }

   void setROMElement(T romElement)
   {
      this.romElement = romElement;
   }

   /**
    * Brings the cache in line with its element and the document.
    */
   public void synchronize(CacheWorkingContext cwcontext)
   {
      needSynchro = false;
   }

   /**
    * Takes over the state of the cache of the element this one's element was copied from.
    */
   public void copy(DesignElementCache<? extends IDesignElement> cache)
   {
      needSynchro = cache.needSynchro;
   }

   public void registerNeedSynchro()
   {
      needSynchro = true;
   }

   public boolean isNeedSynchro()
   {
      return needSynchro;
   }

   /**
    * @return the wrapper of the element kept for that wrapper class, or null
    */
   public synchronized Object getWrapper(Class<?> wrapperClass)
   {
      return wrappers == null ? null : wrappers.get(wrapperClass);
   }

   /**
    * Keeps the wrapper of the element for that wrapper class, in place of any kept before.
    */
   public synchronized void putWrapper(Class<?> wrapperClass, Object wrapper)
   {
      if (wrappers == null)
      {
         wrappers = new HashMap<Class<?>, Object>();
      }
      wrappers.put(wrapperClass, wrapper);
   }
}
