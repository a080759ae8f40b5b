/*
 * Listener interface whose single callback receives a PropertyEvent describing a change.
 */
package com.torvevia.rebean.internal.util.events;

public interface IPropertyListener extends IEventListener
{
    public void propertyChanged(PropertyEvent e);
}
