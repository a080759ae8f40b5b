// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. One setting.
package com.torvevia.common.CdzClusterMgmt;

public final class Settings implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] key;
    public byte[] value;

    public Settings()
    {
    }

    public Settings(byte[] key, byte[] value)
    {
        this.key = key;
        this.value = value;
    }
}
