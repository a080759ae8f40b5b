// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class InstalledLanguage implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] locale;
    public byte[] name;

    public InstalledLanguage()
    {
    }

    public InstalledLanguage(byte[] locale, byte[] name)
    {
        this.locale = locale;
        this.name = name;
    }
}
