/*
 * Request bean carrying a parent id and a parent type code, both ints, under QNAME; the two values
 * are set independently.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.WIDocumentListInCategoryRequest")
public class WIDocumentListInCategoryRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.WIDocumentListInCategoryRequest";

    public WIDocumentListInCategoryRequest()
    {
    }

    public void setParentId(int id)
    {
        parentId = id;
    }
    
    public void setParentType(int type)
    {
        parentType = type;
    }

    public int getParentId()
    {
        return parentId;
    }
    
    public int getParentType()
    {
        return parentType;
    }

    /**
     * Both fields start at 0 and neither setter checks its value, so an unset type also reads as
     * 0.
     */
    private int parentId;
    private int parentType;
}
