// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class Connection implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public int id;
    public byte[] cuid;
    public byte[] name;
    public byte[] description;
    public int parentId;

    public Connection()
    {
    }

    public Connection(int id, byte[] cuid, byte[] name, byte[] description, int parentId)
    {
        this.id = id;
        this.cuid = cuid;
        this.name = name;
        this.description = description;
        this.parentId = parentId;
    }
}
