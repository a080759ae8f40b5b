package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Close a session
 * 
 * @deprecated
 */
@Qualified(CloseSessionRequest.QNAME)
@Deprecated
public class CloseSessionRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.CloseSessionRequest";
	/**
	 * Both strings are stored and returned exactly as given; the no-argument constructor leaves
	 * them null, and no value is checked.
	 */
	private String serSession;
	private String host;

	/**
	 * Constructor
	 * @param serSession serSession
	 * @param host the host to connect to
	 */
	public CloseSessionRequest(String serSession, String host)
	{
		this.serSession = serSession;
		this.host = host;
	}
	
	/**
	 * Constructor
	 */
	public CloseSessionRequest()
	{
	}
	
	/**
	 * Returns the ser session
	 * @return the serSession
	 */
	public String getSerSession()
	{
		return this.serSession;
	}
	
	/**
	 * Returns the host
	 * @return the host
	 */
	public String getHost()
	{
		return this.host;
	}

	/**
	 * @param serSession the serSession to set
	 */
	public final void setSerSession(String serSession)
	{
		// Setters are final, so a subclass cannot change how serSession and host are assigned.
		this.serSession = serSession;
	}

	/**
	 * @param host the host to set
	 */
	public final void setHost(String host)
	{
		this.host = host;
	}
}
