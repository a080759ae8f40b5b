// Stand-in for the generic container's work-entity spec: which container plug-in and entity type a
// work entity is asked of, on which server, and how its object is narrowed and wrapped.
package com.torvevia.corba.generic.container.proxy;

import java.io.Serializable;

public abstract class WorkEntitySpec implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String containerPluginType;
    private String workEntityType;
    private String serverName;
    private Class<?> narrowerClass;
    private Class<?> proxyClass;

    protected WorkEntitySpec(String containerPluginType, String workEntityType)
    {
        this.containerPluginType = containerPluginType;
        this.workEntityType = workEntityType;
    }

    /** True when the entity keeps state between calls. */
    public abstract boolean isSession();

    public String getContainerPluginType()
    {
        return containerPluginType;
    }

    public void setContainerPluginType(String containerPluginType)
    {
        this.containerPluginType = containerPluginType;
    }

    public String getWorkEntityType()
    {
        return workEntityType;
    }

    public void setWorkEntityType(String workEntityType)
    {
        this.workEntityType = workEntityType;
    }

    public String getServerName()
    {
        return serverName;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    /** The CORBA helper class whose static narrow(Object) types the entity object; may be null. */
    public Class<?> getNarrowerClass()
    {
        return narrowerClass;
    }

    public void setNarrowerClass(Class<?> narrowerClass)
    {
        this.narrowerClass = narrowerClass;
    }

    /** The client proxy class wrapping the entity object (built from it); may be null. */
    public Class<?> getProxyClass()
    {
        return proxyClass;
    }

    public void setProxyClass(Class<?> proxyClass)
    {
        this.proxyClass = proxyClass;
    }
}
