package com.torvevia.rebean.internal.events;

import java.io.Serializable;
import java.util.Collection;

/**
 * This class manages property change registered listeners.
 */
public final class PropertyEventHelper implements Serializable
{

	/**
	 * generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/** the listeners */
	private final EventListeners<IPropertyListener> listeners;

	/** the source to be set to the fired events */
	private final Object source;

	/**
	 * constructor
	 * @param source the source to be set to the fired events
	 */
	public PropertyEventHelper(Object source)
	{
		listeners = new EventListeners<IPropertyListener>();
		// The source is not checked here. A null source only fails when an event is built, which
		// happens only when a listener is registered.
		this.source = source;
	}

	/**
	 * add a listener
	 * @param listener the listener to add
	 */
	public void addListener(IPropertyListener listener)
	{
		listeners.addListener(listener);
	}

	/**
	 * remove a registered listener
	 * @param listener the listener to remove
	 */
	public void removeListener(IPropertyListener listener)
	{
		listeners.removeListener(listener);
	}

	/**
	 * fire a property change with the corresponding parameters
	 * @param propertyID the id of the property that changed
	 * @param oldValue the old value of the property that changed
	 * @param newValue the new value of the property that changed
	 */
	public void firePropertyChanged(Object propertyID, Object oldValue, Object newValue)
	{
		final Collection<IPropertyListener> ls = listeners.getListeners();
		// No event is built when there are no listeners. This saves an allocation, and it also
		// means a null source or property ID goes unnoticed until a listener exists.
		if (!ls.isEmpty())
		{
			// One event instance is shared by all listeners in this call.
			final PropertyEvent event = new PropertyEvent(source, propertyID, oldValue,
					newValue);
			for (IPropertyListener l : ls)
			{
				// An exception thrown by a listener stops the loop, so the listeners after it are
				// not notified.
				l.propertyChanged(event);
			}
		}
	}
}
