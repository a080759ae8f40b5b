package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.internal.MapServerResponse;

/**
 * Abstract superclass for implementations of {@link IServerCommand},
 * in which conversion of the CORBA result is directly into a {@link MapServerResponse}
 * response.
 * <P>
 * Provides a final method {@link #mapServerResponse(Object)}, to directly
 * create a response.  Overrides #serverResponse(Object) to be
 * abstract.
 * <P>
 * @param <REQUEST> Class of particular SDK request object received
 * @param <CORBA_RESULT> Type of CORBA object returned by CORBA interface
 * @param <RESPONSE> Class of the particular SDK response object for this request
 * @see AbstractUserServerCommand
 */
public abstract class AbstractUserServerMapServerResponseCommand<
				REQUEST extends IServerRequest,
				CORBA_RESULT,
				RESPONSE extends MapServerResponse>
extends AbstractUserServerCommand<REQUEST, CORBA_RESULT, RESPONSE> {
	
	/**
	 * Protected constructor to initialize {@link #requestClass}
	 * @param requestClass type of request for this instance of {@link IServerCommand}
	 */
	protected AbstractUserServerMapServerResponseCommand(Class<REQUEST> requestClass)
	{
		super(requestClass);
	}
	
	/**
	 * Convert Corba result object to a {@link MapServerResponse}
	 * response object.
	 * <P>
	 * @param corbaResult result from {@link #execute(WICDZUserSessionOperations, IServerRequest)}
	 * @return an {@link MapServerResponse}
	 */
	protected final MapServerResponse mapServerResponse(CORBA_RESULT corbaResult)
	{
		// Any CORBA_RESULT, including null or an array, is handed to MapServerResponse by this
		// class without checks.
		MapServerResponse response = new MapServerResponse(corbaResult);
		// The declared type is MapServerResponse, not RESPONSE, so a serverResponse implementation
		// must cast it when RESPONSE is a subclass.
		return response;
	}

	/**
	 * Subclasses should conserve this abstract method of the parent class.
	 * <P>
	 * See {@link #mapServerResponse(Object)}.
	 * <P>
	 * @param corbaResult result from {@link #execute(WICDZUserSessionOperations, IServerRequest)}
	 * @return an object of type {@link #RESPONSE}
	 */
	@Override
	protected abstract RESPONSE serverResponse(CORBA_RESULT corbaResult);
}
