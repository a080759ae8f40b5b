// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ItemProperty implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] key;
    public PropertyValue value;
    public ItemProperty[] children;

    public ItemProperty()
    {
    }

    public ItemProperty(byte[] key, PropertyValue value, ItemProperty[] children)
    {
        this.key = key;
        this.value = value;
        this.children = children;
    }
}
