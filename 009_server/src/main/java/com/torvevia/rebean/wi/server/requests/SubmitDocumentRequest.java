/*
 * Carries the settings for submitting a document: page range, media and document spec strings,
 * synchronous and output-as-blob flags, and a PagesMode. The class is marked @Deprecated.
 * UpdateRSRequest holds the same page range, media, document spec, synchronous and PagesMode
 * fields plus an output mode. Only the six-argument constructor checks its PagesMode argument; the
 * no-argument constructor and setGetPagesMode store whatever they are given.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(SubmitDocumentRequest.QNAME)
@Deprecated
public class SubmitDocumentRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.SubmitDocumentRequest";
	
    private String pageRange;
    private String media;
    private String documentSpec;
    private boolean synchronous;
    private boolean outputAsBlob;
    /**
     * The field name starts with get, so its accessors come out as getGetPagesMode and
     * setGetPagesMode.
     */
    private PagesMode getPagesMode;

    public SubmitDocumentRequest(String pageRange, String media, String documentSpec, boolean synchronous, boolean outputAsBlob, PagesMode getPagesMode)
    {
    	// Runs before any assignment, so if the check on getPagesMode throws, no field of the new
    	// object is set.
    	Check.isNotNull(getPagesMode, "getPagesMode");
    	
        this.pageRange = pageRange;
        this.media = media;
        this.documentSpec = documentSpec;
        this.synchronous = synchronous;
        this.outputAsBlob = outputAsBlob;
        this.getPagesMode = getPagesMode;
        
    }
    
    
    public SubmitDocumentRequest()
    {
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
    
    public boolean isOutputAsBlob()
    {
        return outputAsBlob;
    }
    
    public PagesMode getGetPagesMode()
    {
    	return getPagesMode;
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
    
    public void setOutputAsBlob(boolean outputAsBlob) 
    {
        this.outputAsBlob = outputAsBlob;
    }
    
    public void setGetPagesMode(PagesMode getPagesMode)
    {
    	this.getPagesMode = getPagesMode;
    }
}
