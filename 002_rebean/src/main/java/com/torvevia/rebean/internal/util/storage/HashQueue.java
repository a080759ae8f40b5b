package com.torvevia.rebean.internal.util.storage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bounded map that keeps its entries in least-recently-used order: enqueuing or reading an entry
 * makes it the most recent one, and when the queue is full, enqueuing a new key pushes out the
 * least recent entry.
 */
public class HashQueue
{
   private final int capacity;

   private final LinkedHashMap<Object, Object> map;

   /**
    * @param capacity the most entries the queue holds; 0 or less holds none (every enqueued
    *           entry is pushed out at once)
    */
   public HashQueue(int capacity)
   {
      this.capacity = capacity;
      this.map = new LinkedHashMap<Object, Object>(16, 0.75f, true);
   }

   /**
    * Puts the value under the key, replacing any value it had, as the most recent entry.
    * @return the entry pushed out to make room, or null
    */
   public HashQueueEntry enqueue(Object key, Object value)
   {
      map.put(key, value);
      if (map.size() > Math.max(capacity, 0))
      {
         Iterator<Map.Entry<Object, Object>> eldest = map.entrySet().iterator();
         Map.Entry<Object, Object> e = eldest.next();
         HashQueueEntry bumped = new HashQueueEntry(e.getKey(), e.getValue());
         eldest.remove();
         return bumped;
      }
      return null;
   }

   /**
    * @return the value under the key (which becomes the most recent entry), or null
    */
   public Object get(Object key)
   {
      return map.get(key);
   }

   boolean containsKey(Object key)
   {
      return map.containsKey(key);
   }

   Object remove(Object key)
   {
      return map.remove(key);
   }

   /**
    * @return the values, most recent first
    */
   Collection<Object> values()
   {
      List<Object> values = new ArrayList<Object>(map.values());
      Collections.reverse(values);
      return values;
   }

   int size()
   {
      return map.size();
   }

   void clear()
   {
      map.clear();
   }

   /**
    * An entry pushed out of the queue.
    */
   public static final class HashQueueEntry
   {
      private final Object key;

      private final Object value;

      HashQueueEntry(Object key, Object value)
      {
         this.key = key;
         this.value = value;
      }

      public Object getKey()
      {
         return key;
      }

      public Object getValue()
      {
         return value;
      }
   }
}
