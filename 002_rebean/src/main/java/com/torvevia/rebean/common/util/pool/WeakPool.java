package com.torvevia.rebean.common.util.pool;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A generic weak pool, i.e. it avoids keeping instances when not needed.
 * 
 * @param <K> the type of key objects of this Pool
 * @param <T> the type of values held in this Pool
 */
public abstract class WeakPool<K, T>
{
   /** the actual pool. Holds weak reference to the pooled objects */
   private Map<K, WeakReference<T>> pool = new WeakHashMap<K, WeakReference<T>>();

   /**
    * Only derived classes can instantiate this one.
    */
   protected WeakPool()
   {
   }

   /**
    * Get an element of the pool from its key.
    * The pool uses a weak map and the created element should not have a strong reference to the
    * key.
    * @param key the key of the element to retrieve
    * @return the corresponding element
    */
   public T getElement(K key)
   {
      // A null key gives null; createElement is not called and nothing is stored.
      if (key == null)
      {
         return null;
      }
      T target = null;
      WeakReference<T> w = pool.get(key);
      if (w != null)
      {
         // The referent may have been collected since it was stored, and then get() returns null,
         // which is handled like a missing entry.
         target = w.get();
      }
      if (target == null)
      {
         // The local variable holds the new element strongly until it is returned; the pool itself
         // keeps only a weak reference.
         target = createElement(key);
         put(key, target);
      }
      return target;
   }

   /**
    * This is the live map, not a copy, so changes made through it go straight into the pool.
    */
   protected Map<K, WeakReference<T>> getPool()
   {
      return pool;
   }

   /**
    * Create an instance of the element.
    * Called by {@link #getElement(Object)} when the pool does not contain any element for
    * the given key. The created element will be added to the pool, so the function should not
    * call {@link #put(Object, Object)}.
    * @param key the key of the element to create
    * @return the created element
    */
   protected abstract T createElement(K key);

   /**
    * Put an object in the pool.
    * Any former element associated to the specified key will be evicted.
    * @param key the key of the object
    * @param value the object to store in the pool
    */
   public void put(K key, T value)
   {
      // Any earlier entry for the key is replaced. The value stays pooled only while something
      // outside the pool still references it.
      pool.put(key, new WeakReference<T>(value));
   }

   /**
    * Remove an element from the pool.
    * @param key the key of the element to remove
    */
   public void remove(K key)
   {
      // Removing an absent key does nothing.
      pool.remove(key);
   }
}
