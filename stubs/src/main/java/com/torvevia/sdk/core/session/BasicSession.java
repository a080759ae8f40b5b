// Stand-in for the SDK core's plain session: an id, properties and the adapter objects a host
// hands in (for example its security session).
package com.torvevia.sdk.core.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class BasicSession implements ISession, Serializable
{
    private static final long serialVersionUID = 1L;

    private final String id;
    private final Properties properties = new Properties();
    private final List<Object> adapters = new ArrayList<Object>();

    public BasicSession(String id, Object... adapters)
    {
        this.id = id;
        for (Object adapter : adapters)
        {
            this.adapters.add(adapter);
        }
    }

    public Object getID()
    {
        return id;
    }

    public Properties getProperties()
    {
        return properties;
    }

    /** The first adapter object of the type, or null. */
    public <T> T getAdapter(Class<T> adapterType)
    {
        for (Object adapter : adapters)
        {
            if (adapterType.isInstance(adapter))
            {
                return adapterType.cast(adapter);
            }
        }
        return null;
    }
}
