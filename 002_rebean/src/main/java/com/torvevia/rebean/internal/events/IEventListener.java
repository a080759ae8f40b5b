package com.torvevia.rebean.internal.events;

import java.io.Serializable;
import java.util.EventListener;

/**
 * root interface for all listeners in this api.
 * This api is serializable.
 */
public interface IEventListener extends EventListener,
      Serializable
{
}
