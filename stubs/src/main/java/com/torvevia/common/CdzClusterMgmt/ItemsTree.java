// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ItemsTree implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public ItemTreeNode root;

    public ItemsTree()
    {
    }

    public ItemsTree(ItemTreeNode root)
    {
        this.root = root;
    }
}
