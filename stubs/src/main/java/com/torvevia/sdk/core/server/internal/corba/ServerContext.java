// Stand-in for the SDK core's server context: values in a map, the session the calls run for, the
// adapters of the connector it is attached to; every change is passed on to the connector, then to
// the listeners still valid (the others are dropped).
package com.torvevia.sdk.core.server.internal.corba;

import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerListener;
import com.torvevia.sdk.core.session.ISession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerContext implements IServerContext, Serializable
{
    private static final long serialVersionUID = 1L;

    private final ISession session;
    private final Map<String, Object> values = new HashMap<String, Object>();
    private final List<IServerListener> listeners = new ArrayList<IServerListener>();
    private AbstractServerConnector connector;

    public ServerContext(ISession session)
    {
        this.session = session;
    }

    void setConnector(AbstractServerConnector connector)
    {
        this.connector = connector;
    }

    public synchronized Object getValue(String key)
    {
        return values.get(key);
    }

    public void setValue(String key, Object value)
    {
        Object old;
        synchronized (this)
        {
            old = value == null ? values.remove(key) : values.put(key, value);
        }
        if (connector != null)
        {
            connector.serverContextChanged(key, old, value);
        }
        List<IServerListener> toTell;
        synchronized (this)
        {
            toTell = new ArrayList<IServerListener>(listeners);
        }
        for (IServerListener listener : toTell)
        {
            if (listener.isValid())
            {
                listener.serverContextChanged(key, old, value);
            }
            else
            {
                synchronized (this)
                {
                    listeners.remove(listener);
                }
            }
        }
    }

    public synchronized void addServerListener(IServerListener listener)
    {
        listeners.add(listener);
    }

    /** Null until a connector is attached. */
    public <T> T getAdapter(Class<T> adapterType)
    {
        return connector == null ? null : connector.getAdapter(adapterType);
    }

    public ISession getSession()
    {
        return session;
    }
}
