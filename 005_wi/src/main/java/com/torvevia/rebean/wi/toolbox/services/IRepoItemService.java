package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.Item;
import com.torvevia.rebean.wi.server.user.requests.types.ItemCopyRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemCreateRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemDeleteRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemGetItemListRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemGetItemRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemGetItemTreeRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemIdentityDetails;
import com.torvevia.rebean.wi.server.user.requests.types.ItemManagementErrorStatus;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTree;
import com.torvevia.rebean.wi.server.user.requests.types.ItemUpdateRequestBuilder;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

/**
 * This Rebean IService allows OEM clients to manage items in the Repository
 * through a container-agnostic service. E.g they can retrieve a list of
 * documents (by using list method) and create a folder (by using the create
 * method)
 * 
 */
public interface IRepoItemService extends IRebeanService {

	/**
	 * Reads a single item.
	 */
	public Item read(IContext context, ItemGetItemRequestBuilder<?> itemHistoryRequestBuilder);

	/**
	 * Lists items.
	 */
	public List<Item> list(IContext context, ItemGetItemListRequestBuilder<?> itemListRequestBuilder);

	/**
	 * Reads a sub-set of items as a tree.
	 */
	public ItemTree tree(IContext context, ItemGetItemTreeRequestBuilder<?> itemTreeRequestBuilder);

	/**
	 * Creates a new item (document folder, etc...).
	 */
	public ItemIdentityDetails create(IContext context, ItemCreateRequestBuilder<?> itemCreateRequestBuilder)
			throws ItemManagementException;

	/**
	 * Copies an item to another location.
	 */
	public ItemIdentityDetails copy(IContext context, ItemCopyRequestBuilder<?> itemCopyRequestBuilder)
			throws ItemManagementException;

	/**
	 * Updates an existing item (document folder, etc...).
	 */
	public void update(IContext context, ItemUpdateRequestBuilder<?> itemUpdateRequestBuilder)
			throws ItemManagementException;

	/**
	 * Deletes an item.
	 */
	public void delete(IContext context, ItemDeleteRequestBuilder<?> itemUpdateRequestBuilder)
			throws ItemManagementException;

	/**
	 * Defines an exception thrown when managing repo items (i.e folders)
	 *
	 */
	public final static class ItemManagementException extends RuntimeException {
		/**
		 * Throwable is Serializable, so the version id is fixed explicitly.
		 */
		private static final long serialVersionUID = 1L;

		private final ItemManagementErrorStatus errorStatus;

		public ItemManagementException(final ItemManagementErrorStatus errorStatus) {
			// Leaves the detail null, so getErrorDetail() and getMessage() return null for
			// exceptions built this way.
			this(errorStatus, null);
		}

		public ItemManagementException(final ItemManagementErrorStatus errorStatus, final String detailMessage) {
			super(detailMessage);
			// The status passes through Check.nonNullOrThrow, labelled with this field's name. The
			// cast is required because that call's result is not typed as
			// ItemManagementErrorStatus.
			this.errorStatus = (ItemManagementErrorStatus) Check.nonNullOrThrow(errorStatus, "ItemManagementException.errorStatus");
		}

		@Override
		public String toString() {
			// Puts the status before Throwable.toString(), which is the class name plus ":
			// message" only when a message exists. With a null detail the result is "<status>:
			// <class name>".
			return this.getErrorStatus() + ": " + super.toString();
		}

		public final ItemManagementErrorStatus getErrorStatus() {
			return this.errorStatus;
		}

		public final String getErrorDetail() {
			// The detail is simply the exception message, so it is whatever detailMessage the
			// constructor received, possibly null.
			return this.getMessage();
		}
	}
}
