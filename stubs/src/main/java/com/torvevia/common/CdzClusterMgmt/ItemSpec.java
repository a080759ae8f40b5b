// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ItemSpec implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public ItemAction action;
    public ObjectIdentifier itemId;
    public ObjectType itemType;
    public ItemProperty[] properties;
    public ItemBlob[] blobList;

    public ItemSpec()
    {
    }
}
