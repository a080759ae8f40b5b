// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class SessionToken implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] configName;
    public byte[] sessToken;

    public SessionToken()
    {
    }

    public SessionToken(byte[] configName, byte[] sessToken)
    {
        this.configName = configName;
        this.sessToken = sessToken;
    }
}
