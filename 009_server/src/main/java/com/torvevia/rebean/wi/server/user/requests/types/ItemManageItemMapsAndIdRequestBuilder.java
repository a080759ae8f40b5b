/*
 * Extends the maps builder with a required item id. `initRequest` lets the parent fill action,
 * tables, properties and blobs first, then stores the id as an `ItemIdBean`. `printOptionalId`
 * fills the parent's print hook, so the text reads "ACTION(id) tables".
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;

public abstract class ItemManageItemMapsAndIdRequestBuilder<SELF extends ItemManageItemMapsAndIdRequestBuilder<SELF>>
        extends ItemManageItemMapsRequestBuilder<SELF>
{

    private final ItemId itemId;

    protected ItemManageItemMapsAndIdRequestBuilder(ItemManageItemRequest.ItemAction itemAction, ItemId itemId)
    {
        super(itemAction);

        // The id passes through `Check.nonNullOrThrow` at construction, so the getter and
        // `initRequest` assume it is set.
        this.itemId = Check.nonNullOrThrow(itemId, "ItemUpdateRequestBuilder.itemId");
    }

    @Override
    protected final void initRequest(ItemManageItemRequest request)
    {
        super.initRequest(request);

        request.setItemId(ItemIdBean.of(getItemId()));
    }

    @Override
    protected final void printOptionalId(StringBuilder sb)
    {
        Print.print(sb, "(", getItemId(), ")");
    }

    public final ItemId getItemId()
    {
        return this.itemId;
    }

}
