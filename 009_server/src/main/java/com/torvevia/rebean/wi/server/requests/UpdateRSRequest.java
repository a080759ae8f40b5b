/*
 * Carries the settings of an update request: output mode, page range, media and document spec
 * strings, a synchronous flag, a PagesMode and a flag for saving state on the server. The
 * six-argument constructor sets all but the last, which starts true and changes only through
 * setAllowSaveStateOption. As in SubmitDocumentRequest, only that constructor passes PagesMode
 * through Check.isNotNull.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(UpdateRSRequest.QNAME)
public class UpdateRSRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.UpdateRSRequest";

    private String outputMode;
    private String pageRange;
    private String media;
    private String documentSpec;
    private boolean synchronous;
    private PagesMode getPagesMode;
    /**
     * Starts true with either constructor; its accessors are named isAllowSaveStateOption and
     * setAllowSaveStateOption, not after the field.
     */
    private boolean allowSaveStateOnServer = true;

    public UpdateRSRequest()
    {
    }
    
    public UpdateRSRequest(String outputMode, String pageRange, String media, String documentSpec, boolean synchronous, PagesMode getPagesMode)
    {
    	// Checked before any field is assigned, so a throw here leaves every field of the new
    	// object at its default.
    	Check.isNotNull(getPagesMode, "getPagesMode");
    	
        this.outputMode = outputMode;
        this.pageRange = pageRange;
        this.media = media;
        this.documentSpec = documentSpec;
        this.synchronous = synchronous;
        this.getPagesMode = getPagesMode;
        
    }
 
    public String getOutputMode()
    {
        return outputMode;
    }
    
    public String getPageRange()
    {
        return pageRange;
    }

    public String getMedia()
    {
        return media;
    }
    
    public String getDocumentSpec()
    {
        return documentSpec;
    }
    
    public boolean isSynchronous()
    {
        return synchronous;
    }
    
    public PagesMode getGetPagesMode()
    {
    	return getPagesMode;
    }
    
    /**
     * Final, unlike the other setters here, so a subclass can override every setter except this
     * one.
     */
    public final void setOutputMode(String outputMode)
    {
    	this.outputMode = outputMode;
    }
    
    public void setPageRange(String pageRange) 
    {
        this.pageRange = pageRange;
    }

    public void setMedia(String media) 
    {
        this.media = media;
    }
    
    public void setDocumentSpec(String documentSpec) 
    {
        this.documentSpec = documentSpec;
    }
    
    public void setSynchronous(boolean synchronous) 
    {
        this.synchronous = synchronous;
    }
    
    public void setGetPagesMode(PagesMode getPagesMode)
    {
        this.getPagesMode = getPagesMode;
    }
    
    public void setAllowSaveStateOption(boolean allowed)
    {
    	allowSaveStateOnServer = allowed;
    }
    
    public boolean isAllowSaveStateOption()
    {
    	return allowSaveStateOnServer;
    }
}
