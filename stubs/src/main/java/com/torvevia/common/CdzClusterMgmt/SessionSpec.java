// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. What a user session is opened from.
package com.torvevia.common.CdzClusterMgmt;

public final class SessionSpec implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public SessionOpeningType openingType;
    public byte[] logonToken;
    public byte[] serializedSession;
    public byte[] configName;
    public byte[] userName;
    public byte[] userPass;
    public byte[] authMode;
    public ConnectionMode connMode;
    public byte[] connectionCache;
    public byte[] locale;
    public byte[] pvLocale;
    public Keys[] userSettingsKeys;
    public Keys[] appSettingsKeys;

    public SessionSpec()
    {
    }
}
