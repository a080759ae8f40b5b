/*
 * Clones an existing cluster session from a connection cache and a description blob, records the
 * new session's token on the context and returns the cloned SessionInfo as a map response. Both
 * strings come from a CloneSessionRequest and are encoded into a SessionCloneSpec before
 * cloneSession is called on the user-session adapter.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.SessionCloneSpec;
import com.torvevia.common.CdzClusterMgmt.SessionInfo;
import com.torvevia.common.CdzClusterMgmt.SessionToken;
import com.torvevia.rebean.wi.server.user.requests.CloneSessionRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

@Deprecated
public class CloneSessionCommand implements IServerCommand
{

   public IServerResponse execute(IServerContext ctx, IServerRequest request)
   {
      IServerResponse response = null;
      try
      {
         String connectionCache = ((CloneSessionRequest) request).getConnectionCache();
         String descBlob = ((CloneSessionRequest) request).getDescBlob();
         
         
         // Construct the SessionClone Spec
         SessionCloneSpec sessionSpec = new SessionCloneSpec();
         sessionSpec.connectionCache = Converter.encode(connectionCache);
         sessionSpec.descBlob = Converter.encode(descBlob);
         
         // Prepare the IDL but call
         WICDZUserSessionOperations userSession =  ctx.getAdapter(WICDZUserSessionOperations.class);
         // The returned SessionInfo supplies both halves of the token stored next: its configName
         // and serSession.
         SessionInfo info = userSession.cloneSession(sessionSpec);

         // Store the session token in the context
         SessionToken sessToken = new SessionToken(info.configName, info.serSession);
         // The token is stored before the response is built, so the context already holds the
         // cloned session when the caller receives the reply.
         SessionTokenHelper.setSessionToken(ctx, sessToken);

         response = new MapServerResponse(info);
      }
      catch (ClusterFacadeException e)
      {
         // Only ClusterFacadeException is rewrapped; unchecked failures such as a wrong request
         // type propagate as they are.
         throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
      }
      return response;

   }

}
