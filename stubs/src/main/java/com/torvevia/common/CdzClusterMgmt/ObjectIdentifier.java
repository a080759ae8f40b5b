// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. Names an object of the repository by id or cuid.
package com.torvevia.common.CdzClusterMgmt;

public final class ObjectIdentifier implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public int id;
    public byte[] name;
    public int parentId;
    public byte[] cuid;

    public ObjectIdentifier()
    {
    }

    public ObjectIdentifier(int id, byte[] name, int parentId, byte[] cuid)
    {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.cuid = cuid;
    }
}
