/*
 * Lists the child folders under a given parent folder and returns them as a map response. The
 * parent id and type come from a ChildFolderListRequest. The id goes into a bare ObjectIdentifier
 * and the type is mapped to FolderType before getChildFolderList is called on the user-session
 * adapter. A ClusterFacadeException from that call becomes an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Folder;
import com.torvevia.common.CdzClusterMgmt.FolderType;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.rebean.wi.server.user.requests.ChildFolderListRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class ChildFolderListCommand implements IServerCommand
{

   public IServerResponse execute(IServerContext ctx, IServerRequest request)
   {
      IServerResponse response = null;
      try
      {
         
         int parentId = ((ChildFolderListRequest) request).getParentId();
         int parentType = ((ChildFolderListRequest) request).getParentType();
         
         // The parent is identified by its numeric id only; name and cuid stay empty and parentId
         // is -1. For parentId 7 the identifier is {id 7, parentId -1}.
         ObjectIdentifier identifier = new ObjectIdentifier();
         identifier.id = parentId;
         identifier.name = new byte[0];
         identifier.parentId = -1;
         identifier.cuid = new byte[0];

         // Prepare the IDL but call
         WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
         // FolderType.from_int converts the integer type, so parentType must match one of the
         // FolderType values.
         Folder[] folders = userSession.getChildFolderList(identifier, FolderType.from_int(parentType));

         response = new MapServerResponse(folders);
      }
      catch (ClusterFacadeException e)
      {
         throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
      }
      return response;
   }

}
