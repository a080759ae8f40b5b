// Stand-in for the enterprise SDK's security session: a plain session for one user, which a host
// (or the sign-in stand-in) makes after signing the user in. Each session gets a new id.
package com.crystaldecisions.sdk.occa.security.internal;

import java.util.UUID;

public class UserSecuritySession implements ISecuritySession, IUserInfo
{
    private static final long serialVersionUID = 1L;

    private final int userID;
    private final String sessionID;

    public UserSecuritySession(int userID)
    {
        this.userID = userID;
        this.sessionID = UUID.randomUUID().toString();
    }

    public String getSessionID()
    {
        return sessionID;
    }

    public IUserInfo getUserInfo()
    {
        return this;
    }

    public String getUserURI()
    {
        return "user:" + userID;
    }

    /** The session id serves as the logon token of the session. */
    public String getLogonToken()
    {
        return sessionID;
    }

    public int getUserID()
    {
        return userID;
    }
}
