// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class FolderSpec implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public FolderAction action;
    public int id;
    public int parentId;
    public FolderType type;
    public byte[] cuid;
    public byte[] name;
    public byte[] newName;
    public byte[] description;

    public FolderSpec()
    {
    }
}
