/*
 * Final concrete request that adds nothing to ItemQueryRequest except its own qualified name and
 * serial id, so it inherits check() and every field.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;

@Qualified("rebean.ItemGetItemTreeRequest")
public final class ItemGetItemTreeRequest extends ItemQueryRequest
{

    private static final long serialVersionUID = 1065219728759332103L;

    public static final String QNAME = "rebean.ItemGetItemTreeRequest";

    public ItemGetItemTreeRequest()
    {
    }

}
