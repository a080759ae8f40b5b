// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. A settings key asked for when a session opens.
package com.torvevia.common.CdzClusterMgmt;

public final class Keys implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] key;

    public Keys()
    {
    }

    public Keys(byte[] key)
    {
        this.key = key;
    }
}
