// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ItemBlob implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public int index;
    public byte[] name;
    public byte[] internalName;
    public byte[] bytes;

    public ItemBlob()
    {
    }

    public ItemBlob(int index, byte[] name, byte[] internalName, byte[] bytes)
    {
        this.index = index;
        this.name = name;
        this.internalName = internalName;
        this.bytes = bytes;
    }
}
