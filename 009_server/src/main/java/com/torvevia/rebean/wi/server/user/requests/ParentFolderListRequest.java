/*
 * Request bean that carries a single cuid string, set either through the one-argument constructor
 * or later through setCuid. The no-argument constructor leaves the cuid null.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.ParentFolderListRequest")
public class ParentFolderListRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.ParentFolderListRequest";

    public ParentFolderListRequest(String cuid)
    {
        this.cuid = cuid;
    }
    
    public ParentFolderListRequest()
    {
        
    }

    public String getCuid()
    {
        return cuid;
    }

    public void setCuid(String cuid)
    {
        this.cuid = cuid;
    }

    /**
     * Stored as given; no format or null check is made.
     */
    private String cuid;
}
