package com.torvevia.rebean.common.util.wrapper;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Pool of wrappers keyed on the wrapper class and the wrapped objects, compared by equals (arrays
 * by their elements). A wrapper stays in the pool as long as it is in use somewhere: the pool
 * holds it weakly and drops its entry once it is collected.
 */
public class ObjectWrapperPoolCacher implements IWrapperCache
{
   private final Map<Key, Entry> pool = new HashMap<Key, Entry>();

   private final ReferenceQueue<Object> collected = new ReferenceQueue<Object>();

   public synchronized Object getWrapper(Class<?> wrapperClass, Object[] wrappeds)
   {
      purge();
      Entry entry = pool.get(new Key(wrapperClass, wrappeds));
      return entry == null ? null : entry.get();
   }

   public synchronized void putWrapper(Class<?> wrapperClass, Object[] wrappeds, Object wrapper)
   {
      purge();
      Key key = new Key(wrapperClass, wrappeds);
      pool.put(key, new Entry(key, wrapper, collected));
   }

   private void purge()
   {
      Entry entry;
      while ((entry = (Entry) collected.poll()) != null)
      {
         // a newer wrapper may have taken the key since
         if (pool.get(entry.key) == entry)
         {
            pool.remove(entry.key);
         }
      }
   }

   private static final class Entry extends WeakReference<Object>
   {
      final Key key;

      Entry(Key key, Object wrapper, ReferenceQueue<Object> queue)
      {
         super(wrapper, queue);
         this.key = key;
      }
   }

   private static final class Key
   {
      private final Class<?> wrapperClass;

      private final Object[] wrappeds;

      private final int hash;

      Key(Class<?> wrapperClass, Object[] wrappeds)
      {
         this.wrapperClass = wrapperClass;
         this.wrappeds = wrappeds.clone();
         this.hash = 31 * wrapperClass.hashCode() + Arrays.deepHashCode(this.wrappeds);
      }

      @Override
      public int hashCode()
      {
         return hash;
      }

      @Override
      public boolean equals(Object obj)
      {
         if (!(obj instanceof Key))
         {
            return false;
         }
         Key other = (Key) obj;
         return wrapperClass == other.wrapperClass && Arrays.deepEquals(wrappeds, other.wrappeds);
      }
   }
}
