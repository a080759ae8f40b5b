// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class AuthenticationPluginInfo implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] name;
    public byte[] displayName;

    public AuthenticationPluginInfo()
    {
    }

    public AuthenticationPluginInfo(byte[] name, byte[] displayName)
    {
        this.name = name;
        this.displayName = displayName;
    }
}
