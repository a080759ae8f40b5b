// Stand-in for the enterprise SDK's session manager: signs a user in with a logon token and finds
// a signed-in session again from its serialized form.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

public interface ISessionMgr
{
    IEnterpriseSession logonWithToken(String logonToken) throws SDKException;

    IEnterpriseSession getSession(String serializedSession) throws SDKException;
}
