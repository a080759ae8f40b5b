// Stand-in for the generic container's plain state context: properties in a map.
package com.torvevia.corba.generic.container.proxy.internal;

import com.torvevia.corba.generic.container.proxy.IStateContext;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapStateContext implements IStateContext, Serializable
{
    private static final long serialVersionUID = 1L;

    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    /** A null value removes the property. */
    public synchronized void setProperty(String name, Object value)
    {
        if (value == null)
        {
            properties.remove(name);
        }
        else
        {
            properties.put(name, value);
        }
    }

    public synchronized Object getProperty(String name)
    {
        return properties.get(name);
    }

    public synchronized Map<String, Object> getProperties()
    {
        return new LinkedHashMap<String, Object>(properties);
    }
}
