/*
 * Fetches the parent folder list for an object identified by its cuid. execute builds an
 * ObjectIdentifier in which the encoded cuid is the only value taken from the request. It passes
 * that identifier to getParentFolderList on the user session from the context and wraps the
 * returned Folder array in a MapServerResponse. A ClusterFacadeException becomes an unexpected
 * server CommunicationException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Folder;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.rebean.wi.server.user.requests.ParentFolderListRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class ParentFolderListCommand implements IServerCommand {

  public IServerResponse execute(IServerContext ctx, IServerRequest request) {
    IServerResponse response = null;
    try {
      ParentFolderListRequest parentFolderListRequest = (ParentFolderListRequest)request;

      String cuid = parentFolderListRequest.getCuid();

      ObjectIdentifier identifier = new ObjectIdentifier();
      // id and parentId are both set to -1 and name to an empty byte array, so nothing but the
      // cuid comes from the request.
      identifier.id = -1;
      identifier.name = new byte[0];
      identifier.parentId = -1;
      identifier.cuid = Converter.encode(cuid);

      WICDZUserSessionOperations userSession = ctx
        .getAdapter(WICDZUserSessionOperations.class);

      Folder[] folders = userSession.getParentFolderList(identifier);      
      // The folder array is wrapped as received, without filtering or copying here.
      response = new MapServerResponse(folders);

    }
    catch (ClusterFacadeException ex) {
      throw ExceptionBuilder.make(
              CommunicationException.UnexpectedServerException.class, ex);
    }
    return response;
  }
}
