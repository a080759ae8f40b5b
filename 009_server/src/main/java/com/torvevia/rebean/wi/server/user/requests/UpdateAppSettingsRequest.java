/*
 * Request bean wrapping a map of string settings, given either to the constructor or to
 * setSettings. The no-argument constructor leaves the map null.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.util.Map;

@Qualified("rebean.UpdateAppSettingsRequest")
public class UpdateAppSettingsRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.UpdateAppSettingsRequest";

    
    public UpdateAppSettingsRequest(Map<String, String> settings)
    {
        this.settings = settings;
    }
    
    public UpdateAppSettingsRequest()
    {
        
    }
    
    public  Map<String, String>  getSettings()
    {
        return settings;
    }
    
    /**
     * Final setter that keeps the caller's map itself rather than a copy, so later edits to that
     * map show through getSettings.
     */
    public final void setSettings( Map<String, String>settings )
    {
        this.settings = settings;
    }
    
    private  Map<String, String> settings;
}
