// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. One right of the signed-in user.
package com.torvevia.common.CdzClusterMgmt;

public final class SecurityCommand implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] name;
    public boolean granted;

    public SecurityCommand()
    {
    }

    public SecurityCommand(byte[] name, boolean granted)
    {
        this.name = name;
        this.granted = granted;
    }
}
