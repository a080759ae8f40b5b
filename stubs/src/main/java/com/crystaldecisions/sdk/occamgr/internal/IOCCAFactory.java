// Stand-in for the enterprise SDK's OCCA factory contract: a factory that builds a service object
// for a server name and a security session.
package com.crystaldecisions.sdk.occamgr.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

public interface IOCCAFactory
{
    Object makeOCCA(String serverName, ISecuritySession session) throws SDKException;
}
