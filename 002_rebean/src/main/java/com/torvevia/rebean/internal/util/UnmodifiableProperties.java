/*
 * Makes a one-time copy of a map as a Properties object, then refuses later changes. The
 * constructor fills the table through super.put before any override can run. After that,
 * setProperty, putAll, both removes, clear, the three load methods and the putIfAbsent, replace,
 * compute and merge forms each throw the exception built by readOnly.
 */
package com.torvevia.rebean.internal.util;

import java.io.InputStream;
import java.io.Reader;
import java.util.Map;
import java.util.Properties;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Copy of a set of properties whose changes throw UnsupportedOperationException, except put, through
 * which the library adds its computed entries.
 */
public class UnmodifiableProperties extends Properties
{
   private static final long serialVersionUID = 1L;

   /** An empty set. */
   public UnmodifiableProperties()
   {
   }

   /**
    * A copy of the source's entries (null gives an empty set); the defaults of a
    * Properties source are copied as entries.
    */
   public UnmodifiableProperties(Map<?, ?> source)
   {
      if (source != null)
      {
         for (Map.Entry<?, ?> e : source.entrySet())
         {
            super.put(e.getKey(), e.getValue());
         }
         // This runs after the plain entries are copied. The containsKey test below therefore
         // keeps a copied entry over a default with the same name. stringPropertyNames lists
         // default names too, but only those whose key and value are both strings.
         if (source instanceof Properties)
         {
            Properties p = (Properties) source;
            for (String name : p.stringPropertyNames())
            {
               if (!containsKey(name))
               {
                  // getProperty returns the default's value here, since a name present as an entry
                  // was skipped.
                  super.put(name, p.getProperty(name));
               }
            }
         }
      }
   }

   /**
    * A new exception is built on each call, so every throw carries its own stack trace.
    */
   private UnsupportedOperationException readOnly()
   {
      return new UnsupportedOperationException("read-only properties");
   }

   @Override
   public synchronized Object setProperty(String key, String value)
   {
      throw readOnly();
   }

   @Override
   public synchronized void putAll(Map<?, ?> t)
   {
      throw readOnly();
   }

   @Override
   public synchronized Object remove(Object key)
   {
      throw readOnly();
   }

   @Override
   public synchronized boolean remove(Object key, Object value)
   {
      throw readOnly();
   }

   @Override
   public synchronized void clear()
   {
      throw readOnly();
   }

   /**
    * Loading is refused before the reader or stream is touched, so nothing is read from it.
    */
   @Override
   public synchronized void load(Reader reader)
   {
      throw readOnly();
   }

   @Override
   public synchronized void load(InputStream inStream)
   {
      throw readOnly();
   }

   @Override
   public synchronized void loadFromXML(InputStream in)
   {
      throw readOnly();
   }

   /**
    * The Map methods below are refused too, so no Map default method can add or change an entry.
    */
   @Override
   public synchronized Object putIfAbsent(Object key, Object value)
   {
      throw readOnly();
   }

   @Override
   public synchronized Object replace(Object key, Object value)
   {
      throw readOnly();
   }

   @Override
   public synchronized boolean replace(Object key, Object oldValue, Object newValue)
   {
      throw readOnly();
   }

   @Override
   public synchronized void replaceAll(BiFunction<? super Object, ? super Object, ?> function)
   {
      throw readOnly();
   }

   @Override
   public synchronized Object compute(Object key, BiFunction<? super Object, ? super Object, ?> f)
   {
      throw readOnly();
   }

   @Override
   public synchronized Object computeIfAbsent(Object key, Function<? super Object, ?> f)
   {
      throw readOnly();
   }

   @Override
   public synchronized Object computeIfPresent(Object key, BiFunction<? super Object, ? super Object, ?> f)
   {
      throw readOnly();
   }

   @Override
   public synchronized Object merge(Object key, Object value, BiFunction<? super Object, ? super Object, ?> f)
   {
      throw readOnly();
   }
}
