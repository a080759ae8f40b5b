// Stand-in for the enterprise SDK's entry point to the sign-in (CMS) service: hands out the one
// session manager of the process.
package com.crystaldecisions.sdk.framework;

public final class CrystalEnterprise
{
    private static final ISessionMgr SESSION_MGR = new SessionMgr();

    private CrystalEnterprise()
    {
    }

    public static ISessionMgr getSessionMgr()
    {
        return SESSION_MGR;
    }
}
