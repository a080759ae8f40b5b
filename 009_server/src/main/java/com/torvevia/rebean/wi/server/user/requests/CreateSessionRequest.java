package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Create a session
 * 
 */
@Qualified(CreateSessionRequest.QNAME)
@Deprecated
public class CreateSessionRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.CreateSessionRequest";
	private String password;
	private String username;
	private String host;
	private String authentification;
	private String connectionMode;
	private String connectionCache;
	private String productLocale;
	private String pvLocale;

	/**
	 * Constructor
	 */
	public CreateSessionRequest()
	{
		this.host = null;
		this.username = null;
		this.password = null;
		this.authentification = null;
		// Only connectionMode gets a non-null default here; every other field, including
		// productLocale and pvLocale, which are not assigned, starts null.
		this.connectionMode = "WORKGROUP";
		this.connectionCache = null;
	}
	
	/**
	 * Constructor
	 * @param host the WebIntelligence hosts
	 * @param username the user name
	 * @param password the password
	 * @param authentification the authentication type
	 * @param connectionMode the connection mode
	 */
	public CreateSessionRequest(String host, String username, String password, String authentification, String connectionMode)
	{
		// Does not set connectionCache, productLocale or pvLocale, so they stay null until their
		// setters are called; connectionMode is taken as given, with no WORKGROUP default.
		this.host = host;
		this.username = username;
		this.password = password;
		this.authentification = authentification;
		this.connectionMode = connectionMode;
	}

	/**
	 * Returns hostname
	 * @return the host
	 */
	public String getHost()
	{
		return this.host;
	}

	/**
	 * Returns username
	 * @return the username
	 */
	public String getUsername()
	{
		return this.username;
	}

	/**
	 * Returns the password
	 * @return the password
	 */
	public String getPassword()
	{
		return this.password;
	}

	/**
	 * Returns the authentification type
	 * @return the authentification type
	 */
	public String getAuthentification()
	{
		return this.authentification;
	}

	/**
	 * Returns the connection mode
	 * @return the connection mode
	 */
	public String getConnectionMode()
	{
		return this.connectionMode;
	}

	/**
	 * Returns the connection cache
	 * @return the connection cache
	 */
	public String getConnectionCache()
	{
	    return this.connectionCache;
	}

	/**
	 * Set the password
	 * @param password the password to set
	 */
	public final void setPassword(String password)
	{
		// The setters for password, username, host, authentification and connectionMode are final;
		// those for connectionCache and the two locales are not.
		this.password = password;
	}

	/**
	 * Set the username
	 * @param username the username to set
	 */
	public final void setUsername(String username)
	{
		this.username = username;
	}

	/**
	 * Set the host
	 * @param host the hostname to set
	 */
	public final void setHost(String host)
	{
		this.host = host;
	}

	/**
	 * Set the authentification type
	 * @param authentification the authentification type to set
	 */
	public final void setAuthentification(String authentification)
	{
		this.authentification = authentification;
	}

	/**
	 * Set the connection mode
	 * @param connectionMode the connection mode to set
	 */
	public final void setConnectionMode(String connectionMode)
	{
		this.connectionMode = connectionMode;
	}

	/**
	 * Set the connection cache
	 * @param connectionCache the connection cache to set
	 */
	public void setConnectionCache(String connectionCache)
	{
	    this.connectionCache = connectionCache;
	}

        /**
         * Neither locale has a constructor argument; set them explicitly or they remain null.
         */
        public String getProductLocale()
        {
            return this.productLocale;
        }

        public void setProductLocale(String productLocale)
        {
            this.productLocale = productLocale;
        }

	
    public String getPreferredViewingLocale()
    {
        return this.pvLocale;
    }

    public void setPreferredViewingLocale(String pvLocale)
        {
            this.pvLocale = pvLocale;
        }
}
