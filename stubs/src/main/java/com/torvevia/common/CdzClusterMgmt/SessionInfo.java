// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. The open user session.
package com.torvevia.common.CdzClusterMgmt;

public final class SessionInfo implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] serSession;
    public byte[] defaultToken;
    public byte[] configName;
    public SecurityCommand[] secCommands;
    public byte[] locale;
    public byte[] userSettingsPath;
    public byte[] userName;
    public int userId;
    public byte[] clusterName;
    public byte[] clusterGuid;
    public Settings[] userSettings;
    public Settings[] appSettings;
    public boolean mustChangePassword;
    public boolean canChangePassword;
    public byte[] cmsInfoVersion;
    public byte[] minWebiClientVersion;
    public byte[] documentServerSerializationVersion;
    public byte[] domain;

    public SessionInfo()
    {
    }
}
