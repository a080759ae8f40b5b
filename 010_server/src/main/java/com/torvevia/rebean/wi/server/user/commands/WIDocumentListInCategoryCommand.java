/*
 * Lists the WI documents of the current user session that fall under one parent of a given
 * category type. The request supplies the parent id, which goes into an ObjectIdentifier, and an
 * int type, which CategoryType.from_int converts before getWIDocumentListInCategory is called on
 * the session adapter from the context. A ClusterFacadeException is rethrown as an
 * UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.CategoryType;
import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.common.CdzClusterMgmt.WIDocument;
import com.torvevia.rebean.wi.server.user.requests.WIDocumentListInCategoryRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * This command executes the getWIDocumentListInCategory call on the WI user session.
 */
public class WIDocumentListInCategoryCommand implements IServerCommand
{
    @SuppressWarnings("unqualified-field-access")
	public IServerResponse execute(IServerContext ctx, IServerRequest request){
        IServerResponse response = null;
        try {
            // Retrieve params from client request.
            int parentId = ((WIDocumentListInCategoryRequest)request).getParentId();
            int parentType = ((WIDocumentListInCategoryRequest)request).getParentType();
            
		    // Construct parentId to call on server.
            ObjectIdentifier identifier = new ObjectIdentifier();
		    // The parent id becomes the identifier's own id, and its parentId field is set to -1,
		    // as in the other list commands.
		    identifier.id = parentId;
		    identifier.name = new byte[0]; 
		    identifier.parentId = -1;
		    identifier.cuid = new byte[0];
            
            WICDZUserSessionOperations wi = ctx.getAdapter(WICDZUserSessionOperations.class);
            // Any exception that from_int raises for an int with no matching category passes
            // through uncaught, because the catch covers only ClusterFacadeException.
            WIDocument[] wiDocumentList = wi.getWIDocumentListInCategory(identifier, CategoryType.from_int(parentType));
            response = new MapServerResponse(wiDocumentList);
        }
        catch (ClusterFacadeException e) {
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
    }
}
