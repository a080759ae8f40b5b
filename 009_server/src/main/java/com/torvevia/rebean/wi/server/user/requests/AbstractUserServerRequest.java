package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.rebean.wi.server.user.requests.types.ICheckable;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 *
 * User proxy server request
 *
 */
public abstract class AbstractUserServerRequest implements IServerRequest,
		ICheckable
{
	/**
	 * @see com.torvevia.rebean.wi.server.user.requests.types.ICheckable#check()
	 */
	public void check()
	{
	}
}
