// Stand-in for the sign-in (CMS) service's session manager. The stand-in keeps no user directory:
// any non-empty logon token signs in, as user 0, a new session; each session is kept under its
// serialized form (its security session id) so getSession finds it again.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SessionMgr implements ISessionMgr
{
    private final Map<String, EnterpriseSession> sessions = new ConcurrentHashMap<String, EnterpriseSession>();

    public IEnterpriseSession logonWithToken(String logonToken) throws SDKException
    {
        if (logonToken == null || logonToken.trim().length() == 0)
        {
            throw new SDKException("Logon failed: no logon token given.");
        }
        EnterpriseSession session = new EnterpriseSession(new UserSecuritySession(0));
        sessions.put(session.getSecuritySession().getSessionID(), session);
        return session;
    }

    public IEnterpriseSession getSession(String serializedSession) throws SDKException
    {
        EnterpriseSession session = serializedSession == null ? null : sessions.get(serializedSession);
        if (session == null)
        {
            throw new SDKException("No signed-in session matches the serialized session.");
        }
        return session;
    }
}
