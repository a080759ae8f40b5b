/*
 * Final request describing one action on an item: the action (update, delete, create or copy), the
 * ItemIdBean of the target, the item tables, a string-keyed map of property deltas and a list of
 * blobs. Every field starts null, and check() hands all five fields to Check.nonNullOrThrow
 * whatever the action, so a DELETE is checked for tables, deltas and blobs just as an UPDATE is.
 * The setters keep the caller's objects as they are.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.ItemBlobBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemIdBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTable;
import com.torvevia.sdk.core.model.Qualified;

import java.util.List;
import java.util.Map;

@Qualified("rebean.ItemManageItemRequest")
public final class ItemManageItemRequest extends AbstractUserServerRequest
{

    private static final long serialVersionUID = 7571725258973786036L;

    public static final String QNAME = "rebean.ItemManageItemRequest";

    public ItemManageItemRequest()
    {
    }

    /**
     * Base-class checks run first, then the action and the id, then the three collections, in that
     * order.
     */
    public void check()
    {
        super.check();
        
        Check.nonNullOrThrow( getItemAction(), "ItemManageItemRequest.itemAction" );
        Check.nonNullOrThrow( getItemId(),     "ItemManageItemRequest.itemId" );
        
        Check.nonNullOrThrow( getItemTables(),    "ItemManageItemRequest.itemTables" );
        Check.nonNullOrThrow( getItemPropDeltas(),   "ItemManageItemRequest.itemPropDeltas" );        
        Check.nonNullOrThrow( getItemBlobs(),     "ItemManageItemRequest.itemBlobs" );        
    }

    /**
     * The action is stored as given and is never compared with the other fields in this class.
     */
    public enum ItemAction
    {
        UPDATE,
        DELETE,
        CREATE,
        COPY
    }

    public final ItemAction getItemAction()
    {
        return itemAction;
    }

    public final void setItemAction( ItemAction itemAction )
    {
        this.itemAction = itemAction;
    }

    public final ItemIdBean getItemId()
    {
        return itemId;
    }

    public final void setItemId( ItemIdBean itemId )
    {
        this.itemId = itemId;
    }

    public final List<ItemTable> getItemTables()
    {
        return itemTables;
    }

    public final void setItemTables( List<ItemTable> itemTables )
    {
        this.itemTables = itemTables;
    }

    public final Map<String, ItemPropBean> getItemPropDeltas()
    {
        return itemPropDeltas;
    }

    /**
     * Keeps the caller's map itself rather than a copy; the two list setters behave the same way.
     */
    public final void setItemPropDeltas( Map<String, ItemPropBean> propDeltas )
    {
        itemPropDeltas = propDeltas;
    }

    public final List<ItemBlobBean> getItemBlobs()
    {
        return itemBlobs;
    }

    public final void setItemBlobs( List<ItemBlobBean> itemBlobs )
    {
        this.itemBlobs = itemBlobs;
    }

    // Instance attributes

    private ItemAction itemAction = null;
    /**
     * Together with itemAction, it must be set before check(), because neither has a default.
     */
    private ItemIdBean itemId = null;
    
    private List<ItemTable> itemTables = null;
    private Map<String, ItemPropBean> itemPropDeltas = null;        
    private List<ItemBlobBean> itemBlobs = null;
    
}
