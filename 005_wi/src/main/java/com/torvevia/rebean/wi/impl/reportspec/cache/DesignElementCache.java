package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;

/**
 * What the web engine keeps beside one ROM element, in the element's private data. A cache can
 * ask to be synchronized with the document; synchronizing clears the request.
 */
public class DesignElementCache<T extends IDesignElement>
{
   private T romElement;

   private boolean needSynchro;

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
}
