// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class SystemDefaultInfo implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] userDocsPath;
    public byte[] universesPath;
    public InstalledLanguage[] installedLanguages;

    public SystemDefaultInfo()
    {
    }

    public SystemDefaultInfo(byte[] userDocsPath, byte[] universesPath, InstalledLanguage[] installedLanguages)
    {
        this.userDocsPath = userDocsPath;
        this.universesPath = universesPath;
        this.installedLanguages = installedLanguages;
    }
}
