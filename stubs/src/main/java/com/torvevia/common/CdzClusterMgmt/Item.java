// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. An object of the repository.
package com.torvevia.common.CdzClusterMgmt;

public final class Item implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public ItemProperty[] properties;
    public ItemBlob[] blobList;
    public ItemRights rights;

    public Item()
    {
    }

    public Item(ItemProperty[] properties, ItemBlob[] blobList, ItemRights rights)
    {
        this.properties = properties;
        this.blobList = blobList;
        this.rights = rights;
    }
}
