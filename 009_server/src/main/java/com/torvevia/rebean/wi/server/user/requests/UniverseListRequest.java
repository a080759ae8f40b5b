/*
 * Request bean carrying one int parent id, registered under QNAME.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.UniverseListRequest")
public class UniverseListRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.UniverseListRequest";

    public UniverseListRequest()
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
     * Has no explicit default, so it reads as 0 until setParentId is called.
     */
    private int parentId;

}
