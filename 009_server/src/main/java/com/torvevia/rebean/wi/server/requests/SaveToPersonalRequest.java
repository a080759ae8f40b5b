/*
 * Carries properties and categories strings plus an overwrite flag for a personal save. This is a
 * smaller set than SaveToCorporateRequest, which adds groups, domain and preload outputs. Values
 * are stored and returned exactly as given, nulls included.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(SaveToPersonalRequest.QNAME)
public class SaveToPersonalRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.SaveToPersonalRequest";

    private String properties;
    private String categories;
    /**
     * Primitive, so it reads false rather than null when the object is built with the no-argument
     * constructor.
     */
    private boolean overwrite;


    public SaveToPersonalRequest(String properties, String categories, boolean overwrite)
    {
        this.properties = properties;
        this.categories = categories;
        this.overwrite = overwrite;
    }

    
    public SaveToPersonalRequest()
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

    public void setOverwrite(boolean overwrite) 
    {
        this.overwrite = overwrite;
    }
}
