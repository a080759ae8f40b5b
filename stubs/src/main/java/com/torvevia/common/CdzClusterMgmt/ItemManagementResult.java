// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ItemManagementResult implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public int id;
    public byte[] cuid;
    public ItemManagementStatus status;
    public byte[] detail;

    public ItemManagementResult()
    {
    }

    public ItemManagementResult(int id, byte[] cuid, ItemManagementStatus status, byte[] detail)
    {
        this.id = id;
        this.cuid = cuid;
        this.status = status;
        this.detail = detail;
    }
}
