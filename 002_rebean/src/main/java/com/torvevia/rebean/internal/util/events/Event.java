/*
 * Event base type that only records its source, through EventObject.
 */
package com.torvevia.rebean.internal.util.events;

import java.util.EventObject;

public class Event extends EventObject
{
    public Event(Object source)
    {
        super(source);
    }
}
