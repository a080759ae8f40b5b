// Stand-in for the SDK core's user-session executor: opens, clones and closes the user session on
// the server.
package com.torvevia.sdk.core.server.internal.session;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.SessionCloneSpec;
import com.torvevia.common.CdzClusterMgmt.SessionInfo;
import com.torvevia.common.CdzClusterMgmt.SessionSpec;
import com.torvevia.common.CdzClusterMgmt.SessionToken;
import com.torvevia.sdk.core.server.IServerContext;

public interface IUserSessionExecutor
{
    SessionInfo openSession(IServerContext ctx, SessionSpec sessionSpec) throws ClusterFacadeException;

    SessionInfo cloneSession(IServerContext ctx, SessionCloneSpec sessionSpec) throws ClusterFacadeException;

    void closeSession(IServerContext ctx, SessionToken sessionToken) throws ClusterFacadeException;
}
