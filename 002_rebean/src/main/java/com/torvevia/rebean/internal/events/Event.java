package com.torvevia.rebean.internal.events;

import com.torvevia.sdk.core.contract.Check;

/**
 * This class represents an event.
 */
public class Event
{
   /** the source of the event */
   private final Object source;

   /**
    * Constructor.
    * @param source the source of the event
    * @pre notNull(source)
    */
   public Event(Object source)
   {
      // A null source is rejected here, so getSource() never returns null.
      Check.isNotNull(source, "source"); //$NON-NLS-1$
      this.source = source;
   }

   /**
    * return the source of the Event.
    * @return the source of the Event.
    */
   public final Object getSource()
   {
      return source;
   }
}
