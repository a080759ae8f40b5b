// Stand-in for the SDK core's server-module settings: what one server module (e.g. "DEFAULT")
// sets for the connectors it binds (default state mode, client type and descriptor, executors).
package com.torvevia.sdk.core.server.internal.corba.helper;

import com.torvevia.sdk.core.server.common.StateMode;

import java.io.Serializable;

public final class CorbaServerSettings implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String moduleName;
    private StateMode defaultStateMode;
    private String clientType;
    private String clientDesc;
    private boolean instanceExecutors;

    CorbaServerSettings(String moduleName)
    {
        this.moduleName = moduleName;
    }

    public String getModuleName()
    {
        return moduleName;
    }

    public StateMode getDefaultStateMode()
    {
        return defaultStateMode;
    }

    void setDefaultStateMode(StateMode defaultStateMode)
    {
        this.defaultStateMode = defaultStateMode;
    }

    public String getClientType()
    {
        return clientType;
    }

    void setClientType(String clientType)
    {
        this.clientType = clientType;
    }

    public String getClientDesc()
    {
        return clientDesc;
    }

    void setClientDesc(String clientDesc)
    {
        this.clientDesc = clientDesc;
    }

    /** True when the module binds the init/close instance executors (named by the module name). */
    public boolean hasInstanceExecutors()
    {
        return instanceExecutors;
    }

    void setInstanceExecutors(boolean instanceExecutors)
    {
        this.instanceExecutors = instanceExecutors;
    }
}
