/*
 * Marker listener type with no methods; implementers must also be Serializable.
 */
package com.torvevia.rebean.internal.util.events;

import java.io.Serializable;
import java.util.EventListener;

public interface IEventListener extends EventListener, Serializable
{
}
