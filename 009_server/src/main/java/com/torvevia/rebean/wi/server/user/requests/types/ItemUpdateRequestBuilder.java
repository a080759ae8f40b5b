/*
 * Fixes the item action to UPDATE for the given item id and leaves the rest to the superclass
 * builder.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;

public abstract class ItemUpdateRequestBuilder<
SELF extends ItemUpdateRequestBuilder<SELF>
> extends ItemManageItemMapsAndIdRequestBuilder<SELF> {
	
	protected ItemUpdateRequestBuilder(
			final ItemId itemId) {
		super(
			ItemManageItemRequest.ItemAction.UPDATE,
			itemId);
	}

}
