/*
 * A request with no parameters of its own; the QNAME constant feeds @Qualified, so changing that
 * string changes the name under which this request type is known.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request for authentication plugin info list
 * 
 */
@Qualified(AuthenticationPluginInfoListRequest.QNAME)
public class AuthenticationPluginInfoListRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.AuthenticationPluginInfoListRequest";
}
