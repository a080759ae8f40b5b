package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Folder;
import com.torvevia.common.CdzClusterMgmt.FolderType;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * Calls the CORBA UserSessionOperations getAllFolderList Method using the server context. 
 * Corba response is mapped to the sdk layer using MapServerResponse impl.
 *
 */
public class AllFolderListCommand implements IServerCommand {

	public AllFolderListCommand() {}

	@Override
	public IServerResponse execute(IServerContext ctx, IServerRequest request) {			
		IServerResponse response = null;
		try {
			//Fill in parameters if needed, from request
			FolderType fType = FolderType.PUBLIC_FOLDER;
	
			//invoke server method and get result
			WICDZUserSessionOperations sessionOperations = ctx.getAdapter(WICDZUserSessionOperations.class);
			// The folder type is always PUBLIC_FOLDER; nothing is read from the request, so any
			// request type is accepted.
			Folder[] folderArr = sessionOperations.getAllFolderList(fType) ;	
	
			//Create server response		
			response = new MapServerResponse(folderArr);
		} catch (ClusterFacadeException cfe){
			// Server failures reach callers as UnexpectedServerException built from the original
			// exception.
			throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, cfe);
		}
		// Never null here: either the response was assigned or an exception has already left the
		// method.
		return response;
	}

}
