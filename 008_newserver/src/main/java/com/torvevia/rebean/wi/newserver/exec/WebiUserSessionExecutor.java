/*
 * Maps user session open, clone and close requests onto the WICDZ user session adapter, which is
 * looked up from the server context on every call. No state is kept between calls. Results and
 * ClusterFacadeException pass straight through to the caller.
 */
package com.torvevia.rebean.wi.newserver.exec;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.SessionCloneSpec;
import com.torvevia.common.CdzClusterMgmt.SessionInfo;
import com.torvevia.common.CdzClusterMgmt.SessionSpec;
import com.torvevia.common.CdzClusterMgmt.SessionToken;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.internal.session.IUserSessionExecutor;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class WebiUserSessionExecutor implements IUserSessionExecutor {

  /**
   * The SessionInfo built by the adapter is returned as is.
   */
  public SessionInfo openSession(IServerContext ctx, SessionSpec sessionSpec) throws ClusterFacadeException {
    return ctx.getAdapter(WICDZUserSessionOperations.class).openSession(sessionSpec);
  }

  /**
   * Cloning uses the same adapter lookup as opening, but takes a SessionCloneSpec instead.
   */
  public SessionInfo cloneSession(IServerContext ctx, SessionCloneSpec sessionSpec) throws ClusterFacadeException {
    return ctx.getAdapter(WICDZUserSessionOperations.class).cloneSession(sessionSpec);
  }

  /**
   * Nothing is returned, so a ClusterFacadeException from the adapter is the only signal of
   * failure.
   */
  public void closeSession(IServerContext ctx, SessionToken sessionToken) throws ClusterFacadeException {
    ctx.getAdapter(WICDZUserSessionOperations.class).closeSession();
  }
}
