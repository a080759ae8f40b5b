// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class PermissionCriterion implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public int userId;
    public int rightId;
    public byte[] plugin;

    public PermissionCriterion()
    {
    }
}
