/*
 * Imports a document into the remote user session by numeric id. The id, a name and an overwrite
 * flag come from an ImportDocumentRequest. The name is encoded to bytes and passed to
 * importDocument as its own argument, next to an ObjectIdentifier that holds only the id. The
 * WIDocumentImportStatus returned becomes the MapServerResponse.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.common.CdzClusterMgmt.WIDocumentImportStatus;
import com.torvevia.rebean.wi.server.user.requests.ImportDocumentRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class ImportDocumentCommand implements IServerCommand
{

	public IServerResponse execute(IServerContext ctx, IServerRequest request)
	{
	    IServerResponse response = null;
	         
        try
        {
            int docId = ((ImportDocumentRequest)request).getDocId();
            // The name is encoded before the identifier is built and travels as a separate
            // argument, while identifier.name stays empty.
            byte[] docName = Converter.encode(((ImportDocumentRequest)request).getDocName());
            boolean overwrite = ((ImportDocumentRequest)request).isOverwrite();

            ObjectIdentifier identifier = new ObjectIdentifier();
            identifier.id = docId;
            identifier.name = new byte[0];
            identifier.parentId = -1;
            identifier.cuid = new byte[0];

            WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
            WIDocumentImportStatus status = userSession.importDocument(identifier, docName, overwrite);
    
            response = new MapServerResponse(status);
            
        }
        catch (ClusterFacadeException e)
        {
            // A ClusterFacadeException from the import is rethrown as an
            // UnexpectedServerException.
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
	}

}
