package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Connect a session
 * 
 * @deprecated
 */
@Qualified(ConnectSessionRequest.QNAME)
@Deprecated
public class ConnectSessionRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.ConnectSessionRequest";
    /**
     * Stored and returned exactly as given; the no-argument constructor leaves it null, and no
     * value is checked.
     */
    private String connectionCache;
    
    /**
     * Constructor
     */
    public ConnectSessionRequest()
    {
    }
    
    /**
     * Constructor
     * @param connectionCache the connectionCache
     */
    public ConnectSessionRequest(String connectionCache)
    {
        this.connectionCache = connectionCache;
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
     * @param connectionCache the connectionCache to set
     */
    public final void setConnectionCache(String connectionCache)
    {
        // Final, so a subclass cannot change how connectionCache is assigned.
        this.connectionCache = connectionCache;
    }

    /**
     * Returns the preferred viewing locale, as its string form, or null when none was given
     *
     * @return the preferred viewing locale
     */
    public String getPreferredViewingLocale()
    {
        return this.preferredViewingLocale;
    }

    /**
     * @param preferredViewingLocale the preferred viewing locale to set
     */
    public void setPreferredViewingLocale(String preferredViewingLocale)
    {
        this.preferredViewingLocale = preferredViewingLocale;
    }

    /**
     * Returns the product locale, as its string form, or null when none was given
     *
     * @return the product locale
     */
    public String getProductLocale()
    {
        return this.productLocale;
    }

    /**
     * @param productLocale the product locale to set
     */
    public void setProductLocale(String productLocale)
    {
        this.productLocale = productLocale;
    }

    private String preferredViewingLocale;
    private String productLocale;
}
