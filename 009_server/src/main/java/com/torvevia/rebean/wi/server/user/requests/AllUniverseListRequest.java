package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(AllUniverseListRequest.QNAME)
public class AllUniverseListRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.AllUniverseListRequest";

	/**
	 * Defaults to false, so a request that never calls setDoRefresh reports no refresh asked.
	 */
	private boolean doRefresh;

	/**
	 * set boolean to refresh
	 * @param doRefresh
	 */
	public void setDoRefresh(boolean doRefresh)
	{
	this.doRefresh = doRefresh;
	}

	/**
	 * Returns refresh state
	 * @return true if refresh is asked
	 */
	public boolean isDoRefresh()
	{
		return doRefresh;
	}
}
