/*
 * Holds a document spec string and a synchronous flag for an upgrade-export-container request. The
 * two values come either from the two-argument constructor or from the setters after the
 * no-argument constructor, which leaves the spec null and the flag false.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(UpgradeExportContainerRequest.QNAME)
public class UpgradeExportContainerRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.UpgradeExportContainerRequest";
    
    /**
     * Passed through unchanged; this class never reads or parses the spec.
     */
    private String documentSpec;
    private boolean synchronous;
    
    public UpgradeExportContainerRequest()
    {
    }
    
    public UpgradeExportContainerRequest(String documentSpec, boolean synchronous)
    {
        this.documentSpec = documentSpec;
        this.synchronous = synchronous;
    }
    
    public String getDocumentSpec()
    {
        return documentSpec;
    }
    
    public boolean isSynchronous()
    {
        return synchronous;
    }
    
    public void setDocumentSpec(String documentSpec) 
    {
        this.documentSpec = documentSpec;
    }
    
    public void setSynchronous(boolean synchronous) 
    {
        this.synchronous = synchronous;
    }
}
