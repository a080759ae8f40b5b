// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ItemRights implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public ItemRight[] items;

    public ItemRights()
    {
    }

    public ItemRights(ItemRight[] items)
    {
        this.items = items;
    }
}
