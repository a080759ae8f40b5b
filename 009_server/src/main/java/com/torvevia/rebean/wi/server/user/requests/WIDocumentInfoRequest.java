/*
 * Request bean that names a document either by an int docId or by a cuid string, registered under
 * QNAME. Each setter resets the other identifier, so the last setter called decides which one is
 * in effect.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.WIDocumentInfoRequest")
public class WIDocumentInfoRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.WIDocumentInfoRequest";

    public WIDocumentInfoRequest()
    {
    }

    public int getDocId()
    {
        return docId;
    }

    public void setDocId(int docID)
    {
        // Clears cuid, so code that reads this request afterwards finds docId as the only
        // identifier.
        this.docId = docID;
        this.cuid = null;
    }

    public String getCuid()
    {
        return cuid;
    }

    public void setCuid(String cuid)
    {
        // Resets docId to -1. The field itself starts at 0, so an untouched request reads docId 0
        // and cuid null.
        this.docId = -1;
        this.cuid = cuid;
    }

    
    private int docId;
    private String cuid = null; 
}
