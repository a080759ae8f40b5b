// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ItemTreeNode implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public Item it;
    public ItemTreeNode[] children;

    public ItemTreeNode()
    {
    }

    public ItemTreeNode(Item it, ItemTreeNode[] children)
    {
        this.it = it;
        this.children = children;
    }
}
