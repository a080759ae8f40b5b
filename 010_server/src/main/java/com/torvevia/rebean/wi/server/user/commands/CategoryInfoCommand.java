/*
 * Looks up one category by id and type. The request's integer id is packed into an
 * ObjectIdentifier and the integer type is mapped to CategoryType. The server's Category comes
 * back in a MapServerResponse, and a ClusterFacadeException becomes an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.Category;
import com.torvevia.common.CdzClusterMgmt.CategoryType;
import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.rebean.wi.server.user.requests.CategoryInfoRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class CategoryInfoCommand implements IServerCommand {

	public CategoryInfoCommand() {}

	@Override
	public IServerResponse execute(IServerContext ctx, IServerRequest request) {			
		IServerResponse response = null;
		try {
		
			//Get parameters from request
			int catId = ((CategoryInfoRequest)request).getCategoryId();
			int catType = ((CategoryInfoRequest)request).getCategoryType();
			// Only the id identifies the category; the name and cuid get empty byte arrays and the
			// parent gets -1, so no field is null when the struct is sent.
			ObjectIdentifier oi = new ObjectIdentifier();
			oi.id = catId;
			oi.name = new byte[0];
			oi.parentId = -1;
			oi.cuid = new byte[0];
			
			//Invoke CORBA method
			WICDZUserSessionOperations sessionOperations = ctx.getAdapter(WICDZUserSessionOperations.class);
			// CategoryType.from_int turns the request's integer into the enum; under the standard
			// IDL mapping a value outside the defined range throws BAD_PARAM, which the catch
			// below does not handle.
			Category categoryInfo = sessionOperations.getCategoryInfo( oi , CategoryType.from_int(catType)) ;
		
			//Create server response		
			response = new MapServerResponse(categoryInfo);
		} catch (ClusterFacadeException cfe){
			throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, cfe);
		}
		return response;
	}
}
