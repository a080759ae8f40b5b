package com.torvevia.rebean.internal.events;

import com.torvevia.sdk.core.contract.Check;

/**
 * This class represents a property changed event.
 */
public class PropertyEvent extends Event
{
   private final Object propertyID;

   private final Object oldValue;

   private final Object newValue;

   /**
    * constructor.
    * @param source the source of the event
    * @param propertyId the id of the property changed
    * @param oldValue the old value of the property changed
    * @param newValue the new value of the property changed
    * @pre notNull(source)
    * @pre notNull(propertyId)
    */
   public PropertyEvent(Object source, Object propertyId, Object oldValue, Object newValue)
   {
      // The source is checked first, so a null source fails before the property ID is checked.
      super(source);
      // Only the ID must be non-null. Old and new values may be null, for example when a property
      // is first set or cleared.
      Check.isNotNull(propertyId, "propertyId"); //$NON-NLS-1$
      propertyID = propertyId;
      this.oldValue = oldValue;
      this.newValue = newValue;
   }

   public final Object getNewValue()
   {
      return newValue;
   }

   public final Object getOldValue()
   {
      return oldValue;
   }

   public final Object getPropertyID()
   {
      return propertyID;
   }
}
