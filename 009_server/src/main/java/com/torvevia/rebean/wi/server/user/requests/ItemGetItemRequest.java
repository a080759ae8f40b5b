/*
 * Final request that selects one item by its ItemIdBean, adding that id to the selection fields
 * inherited from ItemSelectRequest.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.ItemIdBean;
import com.torvevia.sdk.core.model.Qualified;

@Qualified("rebean.ItemGetItemRequest")
public final class ItemGetItemRequest extends ItemSelectRequest 
{

    private static final long serialVersionUID = -7826302475880606404L;

    public static final String QNAME = "rebean.ItemGetItemRequest";

    public ItemGetItemRequest()
    {
    }

    /**
     * Runs the inherited ItemSelectRequest checks first, then tests itemId, so the base fields are
     * always examined before the id.
     */
    public void check()
    {
        super.check();

        Check.nonNullOrThrow( getItemId(), "ItemGetItemRequest.itemId" );
    }

    public final ItemIdBean getItemId()
    {
        return itemId;
    }

    public final void setItemId( ItemIdBean itemId )
    {
        this.itemId = itemId;
    }

    private ItemIdBean itemId = null;
}
