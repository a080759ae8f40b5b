// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ItemRight implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public int rightId;
    public boolean granted;

    public ItemRight()
    {
    }

    public ItemRight(int rightId, boolean granted)
    {
        this.rightId = rightId;
        this.granted = granted;
    }
}
