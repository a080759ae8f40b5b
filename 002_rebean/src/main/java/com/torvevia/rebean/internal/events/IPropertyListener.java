package com.torvevia.rebean.internal.events;

/**
 * This interface is used to manage property modifications.
 */
public interface IPropertyListener extends IEventListener
{
   /**
    * This method is called when a property is changed.
    * @param event property information
    */
   public void propertyChanged(PropertyEvent event);
}
