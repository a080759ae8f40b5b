// Stand-in for the enterprise SDK's access to the security session behind a signed-in session.
package com.crystaldecisions.sdk.framework.internal;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

public interface IEnterpriseSessionSecurity
{
    ISecuritySession getSecuritySession();
}
