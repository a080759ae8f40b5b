// Stand-in for the enterprise SDK's security session: the signed-in user's session that hosts
// hand to the OCCA factories and that travels (serialized) with the engines.
package com.crystaldecisions.sdk.occa.security.internal;

import java.io.Serializable;

public interface ISecuritySession extends Serializable
{
    String getSessionID();

    IUserInfo getUserInfo();

    /** The URI naming the signed-in user to the platform's servers. */
    String getUserURI();

    /** A logon token with which a server may sign the same user in again. */
    String getLogonToken();
}
