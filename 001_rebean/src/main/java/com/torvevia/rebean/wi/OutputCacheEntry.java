package com.torvevia.rebean.wi;

/**
 * One document output to preload into the output cache.
 */
public interface OutputCacheEntry
{
   /**
    * @return the format of the output
    */
   public OutputFormatType getFormat();

   /**
    * @return the locales of the output, null for the document's own
    */
   public String[] getLocales();
}
