package com.torvevia.rebean.internal.util.events;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The registered listeners of one source, in registration order. A listener registered twice is
 * kept once. getListeners returns a snapshot, so listeners may register or unregister while an
 * event is delivered.
 */
public final class EventListeners implements Serializable
{
   private static final long serialVersionUID = 1L;

   private final List<IEventListener> listeners = new ArrayList<IEventListener>();

   public synchronized void addListener(IEventListener listener)
   {
      if (listener != null && !listeners.contains(listener))
      {
         listeners.add(listener);
      }
   }

   public synchronized void removeListener(IEventListener listener)
   {
      listeners.remove(listener);
   }

   public synchronized Object[] getListeners()
   {
      return listeners.toArray();
   }
}
