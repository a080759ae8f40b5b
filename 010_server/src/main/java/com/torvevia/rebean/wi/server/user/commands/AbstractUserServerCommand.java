package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * Abstract superclass for implementations of {@link IServerCommand},
 * to send a message to a CORBA {@link WICDZUserSessionOperations} object.
 * <P>
 * Handles type conversion of CORBA results to a {@link IServerResponse} object,
 * and handles translation of the {@link ClusterFacadeException} exception.
 * <P>
 * @param <REQUEST> Class of particular SDK request object received
 * @param <CORBA_RESULT> Type of CORBA object returned by CORBA interface
 * @param <RESPONSE> Class of the particular SDK response object for this request
 */
public abstract class AbstractUserServerCommand<
				REQUEST extends IServerRequest,
				CORBA_RESULT,
				RESPONSE extends IServerResponse>
implements IServerCommand
{
	/**
	 * Type of request for this instance of {@link IServerCommand}
	 */
	private final Class<REQUEST> requestClass;
	
	/**
	 * Protected constructor to initialize {@link #requestClass}
	 * @param requestClass type of request for this instance of {@link IServerCommand}
	 */
	protected AbstractUserServerCommand(Class<REQUEST> requestClass)
	{
		// typedRequest casts with this class, so it must match REQUEST; if it is null, every
		// execute call fails inside typedRequest.
		this.requestClass = requestClass;
	}
	
	/**
	 * Protected method to ensure that incoming {@link IServerRequest}
	 * parameter object is of type {@link #REQUEST}, which is the Class
	 * associated with that particular Command.
	 * <P>
	 * This probably won't fail at runtime as long as client code calls
	 * #execute(IServerContext, IServerRequest) with the correct object type.
	 * <P>
	 * @param serverRequest parameter object for the command
	 * @return serverRequest, recast to type {@link #REQUEST}
	 */
	protected REQUEST typedRequest(IServerRequest serverRequest)
	{
		//Recast metadata request object into specific type
		REQUEST request = requestClass.cast(serverRequest);
		
		// Class.cast throws ClassCastException for a request of another type and returns a null
		// request unchanged.
		return request;
	}
	
	/** Helper method to get casted #sessionContext operations**/
	private WICDZUserSessionOperations corbaProxy(IServerContext ctx)
	{
		//Get server-side CORBA object
		WICDZUserSessionOperations sesOps = (WICDZUserSessionOperations)ctx.getAdapter(WICDZUserSessionOperations.class);
		// Whatever the context adapts to is returned as is; a null adapter reaches the subclass
		// execute as a null proxy.
		return sesOps;
	}
	
	/**
	 * Subclasses should communicate with server using a Corba proxy
	 * object, and return a Corba result.
	 * <P>
	 * @param proxy the CORBA object under which this command is invoked
	 * @param request the request object
	 * @return THe result object for the request
	 * @throws ClusterFacadeException any server exception from invoking on the proxy
	 */
	protected abstract CORBA_RESULT execute(WICDZUserSessionOperations proxy, final REQUEST request)
	throws ClusterFacadeException;
	
	/**
	 * Prepare a response object based on the Corba result object.
	 * <P>
	 * @param corbaResult Corba result object of {@link #execute(WICDZUserSessionOperations, IServerRequest)}
	 * @return an instance of type {@link #RESPONSE}
	 */
	protected abstract RESPONSE serverResponse(CORBA_RESULT corbaResult);

	/**
	 * Final implementation of {@link IServerCommand#execute(IServerContext, IServerRequest)}.
	 * 
	 * Casts the {@link IServerContext} and {@link IServerRequest} parameters 
	 * into the correct classes, calls the abstract method {@link #execute(WICDZUserSessionOperations, IServerRequest)},
	 * to get the results from the CORBA interface, and translates the results to
	 * an {@link IServerResponse} object class
	 * 
	 * @param ctx Server context information for the command
	 * @param request request object parameter for the {@link IServerCommand}
	 * @return a response object of type {@link #RESPONSE}
	 */
	public final RESPONSE execute(IServerContext ctx, IServerRequest request)
	{	
		//Get corba objects from arguments
		WICDZUserSessionOperations proxy = corbaProxy(ctx);
		// The cast happens before any CORBA call, so a request of the wrong type fails without
		// contacting the server.
		final REQUEST serverRequest = typedRequest(request);
		CORBA_RESULT corbaResult;

		//Invoke CORBA method and get result
		try
		{
			// Calls the subclass's two-argument CORBA overload, not this method; the two are told
			// apart only by their parameter types.
			corbaResult = execute(proxy, serverRequest);
		}
		catch (ClusterFacadeException e) {
			// Only ClusterFacadeException is translated here; runtime exceptions from the proxy,
			// including CORBA system exceptions, pass through unchanged.
			throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
		}
		
		//Put CORBA result into server response
		final RESPONSE serverResponse = serverResponse(corbaResult);
			
		// serverResponse is never reached when the CORBA call throws, so it only ever receives a
		// result the server actually returned.
		return serverResponse;
	}

}
