package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(CheckLicenseRequest.QNAME)
public class CheckLicenseRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.CheckLicenseRequest";
    /**
     * The licence key
     */
    private String licenceKey;

    /**
     * Update registry
     */
    private boolean updateRegistry;

    /**
     * Constructor
     * @param updateRegistry the update registry
     * @param licenceKey the licence key
     */
    public CheckLicenseRequest(boolean updateRegistry, String licenceKey)
    {
        // Arguments are stored as given; the no-argument constructor leaves updateRegistry false
        // and licenceKey null.
        this.updateRegistry = updateRegistry;
        this.licenceKey = licenceKey;
    }
    
    /**
     * Constructor
     */
    public CheckLicenseRequest()
    {
    }
    
    /**
     * Get the update registry
     * @return updateRegistry
     */
    public boolean isUpdateRegistry()
    {
        return this.updateRegistry;
    }

	/**
	 * Set the updateRegistry
	 * @param update the update registry
	 */
    public void setUpdateRegistry(boolean update)
    {
        this.updateRegistry = update;
    }
    
	/**
	 * Get the licence key
	 * @return licenceKey the licence key
	 */
    public final String getLicenceKey()
    {
        // The licence key accessors are final, unlike the updateRegistry accessors, so a subclass
        // can override only the latter.
        return this.licenceKey;
    }
    
	/**
	 * Set the licence key
	 * @param licenceKey the licence key
	 */
    public final void setLicenceKey(String licenceKey)
    {
        this.licenceKey = licenceKey;
    }
}
