package com.torvevia.rebean.internal.events;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The registered listeners of one source, in registration order. A listener registered twice is
 * kept once. Firing works on a snapshot, so listeners may register or unregister while an event
 * is delivered.
 * @param <T> the listener type
 */
public final class EventListeners<T extends IEventListener> implements Serializable
{
   private static final long serialVersionUID = 1L;

   private final List<T> listeners = new ArrayList<T>();

   public synchronized void addListener(T listener)
   {
      if (listener != null && !listeners.contains(listener))
      {
         listeners.add(listener);
      }
   }

   public synchronized void removeListener(T listener)
   {
      listeners.remove(listener);
   }

   /**
    * @return a read-only snapshot of the listeners
    */
   public synchronized Collection<T> getListeners()
   {
      return Collections.unmodifiableList(new ArrayList<T>(listeners));
   }
}
