/*
 * Request bean carrying one int parent id, registered under QNAME.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.SODocumentListRequest")
public class SODocumentListRequest implements IServerRequest
{

    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.SODocumentListRequest";

    public SODocumentListRequest()
    {
    }

    public void setParentId(int id)
    {
        parentId = id;
    }

    public int getParentId()
    {
        return parentId;
    }

    /**
     * Unlike fileId or docId in other requests here, it has no -1 default, so an unset parent id
     * reads as 0.
     */
    private int parentId;
}
