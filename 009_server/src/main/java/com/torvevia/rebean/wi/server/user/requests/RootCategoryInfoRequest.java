/*
 * Request bean holding one int category type code, registered under QNAME.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.RootCategoryInfoRequest")
public class RootCategoryInfoRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.RootCategoryInfoRequest";

    public RootCategoryInfoRequest()
    {
    }

    public void setCategoryType(int type)
    {
        categoryType = type;
    }

    public int getCategoryType()
    {
        return categoryType;
    }

    /**
     * Reads as 0 when setCategoryType is never called, because int fields start at zero.
     */
    private int categoryType;
}
