/*
 * Holds the inputs of a corporate save request as five strings plus an overwrite flag. The
 * six-argument constructor sets them all at once, or the setters set them one by one after the
 * no-argument constructor. Nothing is parsed or checked here: every value, null included, is kept
 * as given and read back unchanged by its getter.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(SaveToCorporateRequest.QNAME)
public class SaveToCorporateRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.SaveToCorporateRequest";
	
    private String properties;
    private String categories;
    private String groups;
    private String domain;
    private String preloadOutputs;
    /**
     * Stays false after the no-argument constructor until setOverwrite is called.
     */
    private boolean overwrite;


    public SaveToCorporateRequest(String properties, String categories, String groups, String domain, String preloadOutputs, boolean overwrite)
    {
        this.properties = properties;
        this.categories = categories;
        this.groups = groups;
        this.domain = domain;
        this.preloadOutputs = preloadOutputs;
        this.overwrite = overwrite;
        
    }

    
    public SaveToCorporateRequest()
    {
    }
    
    public String getProperties()
    {
        return properties;
    }

    public String getCategories()
    {
        return categories;
    }

    public String getGroups()
    {
        return groups;
    }

    public String getDomain()
    {
        return domain;
    }

    public String getPreloadOutputs()
    {
        return preloadOutputs;
    }

    public boolean isOverwrite()
    {
        return overwrite;
    }

    public void setProperties(String properties) 
    {
        this.properties = properties;
    }

    public void setCategories(String categories) 
    {
        this.categories = categories;
    }

    public void setGroups(String groups) 
    {
        this.groups = groups;
    }

    public void setDomain(String domain) 
    {
        this.domain = domain;
    }

    public void setPreloadOutputs(String preloadOutputs) 
    {
        this.preloadOutputs = preloadOutputs;
    }
    
    public void setOverwrite(boolean overwrite) 
    {
        this.overwrite = overwrite;
    }
}
