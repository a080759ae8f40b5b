package com.torvevia.rebean.internal.util.events;

import java.io.Serializable;

/**
 * Helper to manage and fire PropertyEvent on an object
 * 
 */
public final class PropertyEventHelper
        implements Serializable
{
    private final EventListeners listeners;
    private final Object source;

    /**
     * Every fired event reports this object as its source. Since EventObject rejects null, a null
     * source fails only when firing with listeners present.
     */
    public PropertyEventHelper(Object source)
    {
        listeners = new EventListeners();
        
        this.source = source;
    }

    public void addListener(IPropertyListener listener)
    {
        listeners.addListener(listener);
    }

    public void removeListener(IPropertyListener listener)
    {
        listeners.removeListener(listener);
    }

    // notifies every registered listener; the event is only created when there is at least one
    public void firePropertyChanged(Object propertyID, Object oldValue,
            Object newValue)
    {
         Object[] list = listeners.getListeners();
         if (list.length > 0)
         {
             // One event instance is shared by all listeners.
             PropertyEvent event = new PropertyEvent(source, propertyID, oldValue, newValue);
             
             // Listeners run in array order on the caller's thread, and an exception from one
             // skips the rest.
             for (int i = 0; i < list.length; i++)
             {
                 ((IPropertyListener) list[i]).propertyChanged(event);
             }
         }        
    }
}
