// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. The outcome of a licence check.
package com.torvevia.common.CdzClusterMgmt;

public final class LicenseInfo implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public boolean valid;
    public byte[] message;

    public LicenseInfo()
    {
    }

    public LicenseInfo(boolean valid, byte[] message)
    {
        this.valid = valid;
        this.message = message;
    }
}
