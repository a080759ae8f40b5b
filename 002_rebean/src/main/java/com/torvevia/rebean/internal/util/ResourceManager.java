package com.torvevia.rebean.internal.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This class manages resource bundles such that two instances of a resource bundle
 * with the same bundle name and locale are the same object.
 */
final class ResourceManager
{
   /** singleton instance */
   private static final ResourceManager INSTANCE = new ResourceManager();

   /** map base name (string) -> map (locale->bundle) */
   private final Map<String, Map<Locale, ResourceBundle>> baseNameToLocaleToBundle =
      new HashMap<String, Map<Locale, ResourceBundle>>();

   /**
    * private constructor 
    */
   private ResourceManager()
   {
      // do nothing
   }

   /**
    * Get the unique instance of the ResourceManager.
    * @return the unique instance of the ResourceManager
    */
   public static ResourceManager getInstance()
   {
      return INSTANCE;
   }

   /**
    * get the resource bundle for a specified bundle name and locale
    * @param baseName the resource name of the bundle to get
    * @param locale the locale for which to get the bundle
    * @return the resource bundle for a specified bundle name and locale
    */
   public synchronized ResourceBundle getBundle(String baseName, Locale locale)
   {
      // The method is synchronized, so both map levels are read and filled under one lock. Bundles
      // are kept for the life of the manager and never evicted.
      Map<Locale, ResourceBundle> localeToBundle = baseNameToLocaleToBundle.get(baseName);
      if (localeToBundle == null)
      {
         localeToBundle = new HashMap<Locale, ResourceBundle>();
         baseNameToLocaleToBundle.put(baseName, localeToBundle);
      }
      // The key is the requested locale, so fr and fr_CA get separate entries even when both
      // resolve to the same bundle file.
      ResourceBundle bundle = localeToBundle.get(locale);
      if (bundle == null)
      {
         // If getBundle throws MissingResourceException, nothing is cached and the next call tries
         // again.
         bundle = createBundle(baseName, locale);
         localeToBundle.put(locale, bundle);
      }
      return bundle;
   }

   /**
    * Create a resource bundle for a specified bundle name and locale.
    * The created resource bundle is cached by {@link #getBundle(String, Locale)}.
    * @param baseName the resource name of the bundle to create
    * @param locale the locale for which to create the bundle
    * @return the resource bundle for a specified bundle name and locale
    */
   private ResourceBundle createBundle(String baseName, Locale locale)
   {
      return ResourceBundle.getBundle(baseName, locale);
   }
}
