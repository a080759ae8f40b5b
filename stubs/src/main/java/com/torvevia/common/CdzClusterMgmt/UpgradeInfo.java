// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class UpgradeInfo implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public boolean upgradeNeeded;
    public byte[] serverVersion;
    public byte[] clientVersion;

    public UpgradeInfo()
    {
    }

    public UpgradeInfo(boolean upgradeNeeded, byte[] serverVersion, byte[] clientVersion)
    {
        this.upgradeNeeded = upgradeNeeded;
        this.serverVersion = serverVersion;
        this.clientVersion = clientVersion;
    }
}
