// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class AboutInfo implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] productName;
    public byte[] productVersion;
    public byte[] buildVersion;
    public byte[] copyright;

    public AboutInfo()
    {
    }

    public AboutInfo(byte[] productName, byte[] productVersion, byte[] buildVersion, byte[] copyright)
    {
        this.productName = productName;
        this.productVersion = productVersion;
        this.buildVersion = buildVersion;
        this.copyright = copyright;
    }
}
