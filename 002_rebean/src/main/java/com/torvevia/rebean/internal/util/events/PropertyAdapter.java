package com.torvevia.rebean.internal.util.events;

/** An empty implementation of IPropertyListener */
public class PropertyAdapter implements IPropertyListener
{
    /**
     * Deliberately empty. Subclass and override to react to changes.
     */
    public void propertyChanged(PropertyEvent e)
    {
    }
}
