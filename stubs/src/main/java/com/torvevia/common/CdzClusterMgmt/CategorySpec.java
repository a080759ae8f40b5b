// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class CategorySpec implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public CategoryAction action;
    public int id;
    public int parentId;
    public CategoryType type;
    public byte[] cuid;
    public byte[] name;
    public byte[] newName;
    public byte[] description;

    public CategorySpec()
    {
    }
}
