/*
 * Event that carries a property identifier with its old and new values, on top of the source that
 * Event keeps.
 */
package com.torvevia.rebean.internal.util.events;

public class PropertyEvent extends Event
{
    private final Object propertyID;
    private final Object oldValue;
    /**
     * All three fields are final and set only in the constructor, so an event's references never
     * change after creation.
     */
    private final Object newValue;

    public PropertyEvent(Object source, Object propertyID, Object oldValue,
            Object newValue)
    {
        // EventObject rejects a null source with IllegalArgumentException, so the source must be
        // non-null.
        super(source);
        
        this.propertyID = propertyID;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /**
     * Returns the newValue.
     * @return Object
     */
    public final Object getNewValue()
    {
        return newValue;
    }

    /**
     * Returns the oldValue.
     * @return Object
     */
    public final Object getOldValue()
    {
        return oldValue;
    }

    /**
     * Returns the propertyID.
     * @return Object
     */
    public final Object getPropertyID()
    {
        return propertyID;
    }
    
}
