// Stand-in for the generic container's state context: the properties a work session keeps so that
// it can be recovered on another server (tokens, failover info).
package com.torvevia.corba.generic.container.proxy;

import java.util.Map;

public interface IStateContext
{
    void setProperty(String name, Object value);

    Object getProperty(String name);

    /** A copy of all properties. */
    Map<String, Object> getProperties();
}
