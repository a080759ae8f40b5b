/*
 * Final concrete request that adds nothing to ItemQueryRequest except its own qualified name and
 * serial id, so it inherits check() and every field.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;

@Qualified("rebean.ItemGetItemListRequest")
public final class ItemGetItemListRequest extends ItemQueryRequest
{

    private static final long serialVersionUID = 2737958661171941642L;

    public static final String QNAME = "rebean.ItemGetItemListRequest";

    public ItemGetItemListRequest()
    {
    }

}
