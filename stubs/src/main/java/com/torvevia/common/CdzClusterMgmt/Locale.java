// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class Locale implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] language;
    public byte[] country;

    public Locale()
    {
    }

    public Locale(byte[] language, byte[] country)
    {
        this.language = language;
        this.country = country;
    }
}
