package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Clone a session
 * 
 * @deprecated
 */
@Qualified(CloneSessionRequest.QNAME)
@Deprecated
public class CloneSessionRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.CloneSessionRequest";
	/**
	 * Both strings are stored and returned exactly as given; the no-argument constructor leaves
	 * them null, and no value is checked.
	 */
	private String connectionCache;
	private String descBlob;

	/**
	 * Constructor
	 * @param connectionCache the connectionCache
	 * @param descBlob
	 */
	public CloneSessionRequest(String connectionCache, String descBlob)
	{
		this.connectionCache = connectionCache;
		this.descBlob = descBlob;
	}
	
	/**
	 * Constructor
	 */
	public CloneSessionRequest()
	{
	}
	
	/**
	 * Returns the connectionCache
	 *
	 * @return the connectionCache
	 */
	public String getConnectionCache()
	{
		return this.connectionCache;
	}

	/**
	 * Returns the descBlob
	 *
	 * @return the descBlob
	 */
	public String getDescBlob()
	{
		return this.descBlob;
	}

	/**
	 * @param connectionCache the connectionCache to set
	 */
	public final void setConnectionCache(String connectionCache)
	{
		// Setters are final, so a subclass cannot change how connectionCache and descBlob are
		// assigned.
		this.connectionCache = connectionCache;
	}

	/**
	 * @param descBlob the descBlob to set
	 */
	public final void setDescBlob(String descBlob)
	{
		this.descBlob = descBlob;
	}
}
