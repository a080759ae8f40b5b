/*
 * Reads, lists, trees, creates, copies, updates and deletes repository items by sending requests
 * to the user server of the report engine context. Every call builds its request from a builder,
 * passes it through the builder's request interceptor, sends it, and passes the reply through the
 * response interceptor. The flat attribute map in the reply is sorted by key and parsed into a
 * Struct. Read-style calls first rewrite that map's property keys and add the skipped ItemBlobBean
 * attachments, then turn the Struct into Item, List<Item> or ItemTree. Management calls turn the
 * Struct into an ItemManagementResult and throw ItemManagementException when it carries an error
 * status.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.model.engine.IReportEngineContext;
import com.torvevia.rebean.wi.server.user.requests.AbstractUserServerRequest;
import com.torvevia.rebean.wi.server.user.requests.ItemSelectRequest;
import com.torvevia.rebean.wi.server.user.requests.types.AbstractUserServerRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.Bip;
import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.Item;
import com.torvevia.rebean.wi.server.user.requests.types.Item.Bag;
import com.torvevia.rebean.wi.server.user.requests.types.ItemBlob;
import com.torvevia.rebean.wi.server.user.requests.types.ItemBlobBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemBlobMap;
import com.torvevia.rebean.wi.server.user.requests.types.ItemBlobMap.BlobIndex;
import com.torvevia.rebean.wi.server.user.requests.types.ItemCopyRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemCreateRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemDeleteRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemGetItemListRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemGetItemRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemGetItemTreeRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemIdentityDetails;
import com.torvevia.rebean.wi.server.user.requests.types.ItemManageItemRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemManagementErrorStatus;
import com.torvevia.rebean.wi.server.user.requests.types.ItemManagementResult;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicate;
import com.torvevia.rebean.wi.server.user.requests.types.ItemProp;
import com.torvevia.rebean.wi.server.user.requests.types.ItemProp.Type;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap;
import com.torvevia.rebean.wi.server.user.requests.types.ItemRight;
import com.torvevia.rebean.wi.server.user.requests.types.ItemRightMap;
import com.torvevia.rebean.wi.server.user.requests.types.ItemRightMap.RightId;
import com.torvevia.rebean.wi.server.user.requests.types.ItemSelectRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTree;
import com.torvevia.rebean.wi.server.user.requests.types.ItemUpdateRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.MapServerResponseWithSkipped;
import com.torvevia.rebean.wi.server.user.requests.types.PathsAndValues.Array;
import com.torvevia.rebean.wi.server.user.requests.types.PathsAndValues.Attachment;
import com.torvevia.rebean.wi.server.user.requests.types.PathsAndValues.Struct;
import com.torvevia.rebean.wi.server.user.requests.types.PathsAndValues.Value;
import com.torvevia.rebean.wi.server.user.requests.types.Print;
import com.torvevia.rebean.wi.toolbox.services.IRepoItemService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.sap.tracelog.Scope;
import com.sap.tracelog.TraceLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state; the only mutable state is the static debug flag, so one instance can
 * serve any number of contexts.
 */
public class RepoItemServiceImpl implements IRepoItemService {
	
	/**
	 * Process-wide switch shared by every caller; it gates the attribute dump and the Struct
	 * tracing in both callPure and callWithSkipped.
	 */
	private static boolean debug = true;
	
	// Map Key Suffix of a MapServerResponse already partially "grouped" for a Struct
	private static final String PropertyValue_value__ob_d_Field /**/ = /**/ ".value._ob_d_";
	/**
	 * Keys ending with this suffix are dropped by fixedItemAttributes; the check runs after the
	 * ".value._ob_d_" rewrite, so a rewritten ".type" key is never dropped.
	 */
	private static final String PropertyValue__ob_i_Field /*     */ = /*     */ "._ob_i_";
	/**
	 * Rewritten to the next suffix and then removed, so "p._ob_v_.value" ends up as plain "p".
	 */
	private static final String PropertyValue__ob_v__valueField /**/ = /**/ "._ob_v_.value";
	private static final String PropertyValue__ob_v_Field /*     */ = /*     */ "._ob_v_";
	
	// Suffix of the type field of an Item property
	private static final String ItemProperty_typeField /*        */ = /*        */ ".type";

	
	
	/**
	 * Sends the request unchanged and returns the raw reply; callers cast it and check its type.
	 */
	private static IServerResponse response(IContext ctx, IServerRequest request) {
		
		// Get the ReportEngine User Server from the IContext 'ctx'
		IReportEngineContext reCtx = ctx.getAdapter(IReportEngineContext.class);
		// The context must adapt to IReportEngineContext; the user facade is fetched again on each
		// call, not cached.
		IServer userServer = reCtx.getUserFacade();
		
		// Call Server with Request
		IServerResponse response = userServer.process(request);
		
		return response;
	}
	
	
	
	/**
	 * Returns a copy sorted by key, so any later walk over the attributes, including the parse
	 * into a Struct, sees keys in ascending order.
	 */
	private static Map<String, String> mapServerResponseAttributes(MapServerResponse mapServerResponse) {
		
		// TreeMap sorts the original Map in increasing order
		Map<String, String> attributes = new TreeMap<String, String>(mapServerResponse.getAttributes());
		
		// The scope wraps only the optional dump, and the finally block closes it even if
		// formatting fails.
		Scope.Scoper scope = TraceLog.L.arg("lines", attributes.size())
				.scope("RepoItemFacade.RepoItemService.mapServerResponseAttributes");
		try {
			
			// Both the static flag and the trace level must be on, so the per-entry formatting
			// costs nothing when tracing is off.
			if (debug && TraceLog.XS.wouldTrace()) {
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<String, String> entry : attributes.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					Print.printf(sb, "    %-25s = %s%n", key, value);
				}
				TraceLog.XS.activation(true).printf("RepoItemFacade.InitialMap ...%n%s", sb);
			}
			
		} finally {
			scope.close();
		}
		
		return attributes;
	}
	
	
	
	/**
	 * Fails with the given message when the reply is any other response type.
	 */
	private static MapServerResponse mapServerResponsePure(IServerResponse response) {
		return Check.castOrThrow(MapServerResponse.class, response,
				"IRepoItemService: response is not a MapServerResponse");
	}
	
	
	
	/**
	 * A null reply is passed through as null rather than rejected; any other reply must be a
	 * MapServerResponseWithSkipped.
	 */
	private static MapServerResponseWithSkipped<ItemBlobBean> mapServerResponseWithSkipped(IServerResponse response) {
		return (response == null)
				? null
				: Check.castOrThrow(MapServerResponseWithSkipped.class, response,
						"IRepoItemService: response is not a MapServerResponseWithSkipped");
	}
	
	
	
	/**
	 * Parses the attributes exactly as sorted, with none of the key rewriting used for item reads.
	 */
	private static Struct responsePure(MapServerResponse mapServerResponse) {
		
		// Build a struct from the Map of suffixed-grouped attributes
		Map<String, String> mapServerResponseAttributes = mapServerResponseAttributes(mapServerResponse);
		// Parsing starts from a fresh empty Struct on each call, so nothing carries over between
		// responses.
		return Struct.empty().parse(mapServerResponseAttributes);
	}
	
	
	
	/**
	 * Read replies need two steps: the map keys are normalised first, and then the beans the
	 * server left out of the map are attached as typed values.
	 */
	private static Struct responseWithSkipped(MapServerResponseWithSkipped<ItemBlobBean> mapServerResponseWithSkipped) {
		
		// Build a struct from the Map of suffixed-grouped attributes, but "fix" some properties
		Map<String, String> mapServerResponseAttributes = mapServerResponseAttributes(mapServerResponseWithSkipped);
		// Must run before parsing, because item() and itemProp() expect "type" and "value" fields,
		// not the raw suffixed keys.
		Map<String, String> fixedItemAttributes = fixedItemAttributes(mapServerResponseAttributes);
		// The skipped beans become ItemBlobBean attachments, which item() later reads back from
		// "blobList".
		return Struct.empty().parse(fixedItemAttributes)
				.parse(ItemBlobBean.class, mapServerResponseWithSkipped.getSkippedBeans());
	}
	
	
	
	private static MapServerResponse callPure(IContext ctx, IServerRequest request) {
		
		// Call server
		IServerResponse response = response(ctx, request);
		
		return mapServerResponsePure(response);
	}
	
	
	
	private static MapServerResponseWithSkipped<ItemBlobBean> callWithSkipped(IContext ctx, ItemSelectRequest request) {
		
		// Call select server
		IServerResponse response = response(ctx, request);
		return mapServerResponseWithSkipped(response);
	}
	
	
	
	/**
	 * Serves the management requests; the builder supplies both the request and the two
	 * interceptors, so each call sees exactly the hooks configured on its builder.
	 */
	private static <REQUEST extends AbstractUserServerRequest> Struct callPure(
			IContext ctx,
			AbstractUserServerRequestBuilder<REQUEST, MapServerResponse, ?> requestBuilder) {
		
		// Build the request and apply the request interceptor
		REQUEST request = requestBuilder.build();
		// The server receives the intercepted request, not the one built just above.
		REQUEST interceptedRequest = requestBuilder.getRequestInterceptor().interceptedRequest(request);
		
		// Call the service
		MapServerResponse response = callPure(ctx, interceptedRequest);
		// The response interceptor runs before the attributes are sorted and parsed, so it sees
		// the reply as the server sent it.
		MapServerResponse interceptedResponse = requestBuilder.getResponseInterceptor().interceptedResponse(response);
		
		// Build a struct from the Map of suffixed-grouped attributes
		Struct struct = responsePure(interceptedResponse);
		// Traced only when debug is set; the scope is closed in finally even if tracing throws.
		if (debug) {
			Scope.Scoper scope = TraceLog.L.scope("RepoItemFacade.RepoItemService.callPure");
			try {
				TraceLog.XS(struct);
			} finally {
				scope.close();
			}
		}
		
		return struct;
	}
	
	
	
	/**
	 * Same pipeline as callPure for select requests, except that the reply keeps its skipped beans
	 * and its item keys are rewritten by fixedItemAttributes.
	 */
	private static <REQUEST extends ItemSelectRequest> Struct callWithSkipped(
			IContext ctx,
			ItemSelectRequestBuilder<REQUEST, ?> requestBuilder) {
		
		// Build the request and apply the request interceptor
		REQUEST request = requestBuilder.build();
		REQUEST interceptedRequest = requestBuilder.getRequestInterceptor().interceptedRequest(request);
		
		// Call select server and apply the response interceptor
		MapServerResponseWithSkipped<ItemBlobBean> response = callWithSkipped(ctx, interceptedRequest);
		// The interceptor receives whatever mapServerResponseWithSkipped returned, which is null
		// if the server replied with null.
		MapServerResponseWithSkipped<ItemBlobBean> interceptedResponse = requestBuilder.getResponseInterceptor().interceptedResponse(response);
		
		// Build a struct from the Map of suffixed-grouped attributes
		Struct struct = responseWithSkipped(interceptedResponse);
		if (debug) {
			Scope.Scoper scope = TraceLog.L.scope("RepoItemFacade.RepoItemService.callWithSkipped");
			try {
				TraceLog.XS(struct);
			} finally {
				scope.close();
			}
		}
		
		return struct;
	}
	
	
	
	/**
	 * Expects the parsed reply to hold a single "Item" struct and converts it with item(), which
	 * declares the item's plugin as a side effect.
	 */
	@Override
	public final Item read(IContext ctx, ItemGetItemRequestBuilder<?> requestBuilder) {
		Scope.Scoper scope = TraceLog.L.scope("IRepoItemService.read");
		try {
			
			// Call the service with this request, parsed as a MapServerResponseWithSkipped
			Struct struct = callWithSkipped(ctx, requestBuilder);
			
			// Extract the item
			Item item = item(struct.getStruct("Item"));
			
			return item;
		} finally {
			scope.close();
		}
	}
	
	
	
	/**
	 * An absent "Item" array is read as an empty array, so a reply with no items gives an empty
	 * list, not an error.
	 */
	@Override
	public final List<Item> list(IContext ctx, ItemGetItemListRequestBuilder<?> requestBuilder) {
		Scope.Scoper scope = TraceLog.L.scope("IRepoItemService.list");
		try {
			
			// Call the service with this request, parsed as a MapServerResponseWithSkipped
			Struct struct = callWithSkipped(ctx, requestBuilder);
			
			// Extract the item list
			List<Item> itemList = itemList(struct.getArray("Item", Array.empty()));
			
			return itemList;
		} finally {
			scope.close();
		}
	}
	
	
	
	/**
	 * Starts at "ItemsTree.root"; itemTree() then walks the children recursively, so the returned
	 * tree is as deep as the reply.
	 */
	@Override
	public final ItemTree tree(IContext ctx, ItemGetItemTreeRequestBuilder<?> requestBuilder) {
		Scope.Scoper scope = TraceLog.L.scope("IRepoItemService.tree");
		try {
			
			// Call the service with this request, parsed as a MapServerResponseWithSkipped
			Struct struct = callWithSkipped(ctx, requestBuilder);
			
			// Extract the item tree
			ItemTree itemTree = itemTree(struct.getStruct("ItemsTree").getStruct("root"));
			
			return itemTree;
		} finally {
			scope.close();
		}
	}
	
	
	
	/**
	 * Returns the result even when it carries an error status; only manageOrThrow turns that
	 * status into an exception.
	 */
	private ItemManagementResult manage(IContext ctx, ItemManageItemRequestBuilder<?> requestBuilder) {
		Scope.Scoper scope = TraceLog.L.scope("IRepoItemService.manage");
		try {
			
			// Call the service with this request, parsed as a "pure" MapServerResponse
			Struct struct = callPure(ctx, requestBuilder);
			
			return itemManagementResult(struct.getStruct("ItemManagementResult"));
		} finally {
			scope.close();
		}
	}
	
	
	
	/**
	 * A null error status means success; any other status throws, with the server's detail text
	 * attached.
	 */
	private static void throwIfFailed(ItemManagementResult result) {
		ItemManagementErrorStatus errorStatusOrNull = result.getErrorStatus();
		if (errorStatusOrNull != null) {
			throw new ItemManagementException(
					errorStatusOrNull,
					result.getErrorDetail()
					);
		}
	}
	
	
	
	/**
	 * Create, copy, update and delete all go through here, so any non-zero status reported by the
	 * server becomes an ItemManagementException.
	 */
	private ItemManagementResult manageOrThrow(IContext ctx, ItemManageItemRequestBuilder<?> requestBuilder)
		throws ItemManagementException {
		
		ItemManagementResult resultOrFailure = manage(ctx, requestBuilder);
		throwIfFailed(resultOrFailure);
		return resultOrFailure;
	}
	
	
	
	/**
	 * Pairs the new numeric id with the new cuid from the server's result.
	 */
	private static ItemIdentityDetails newIdentity(ItemManagementResult result) {
		return ItemIdentityDetails.of(result.getNewSid(), result.getNewCuid());
	}
	
	
	
	/**
	 * Throws before any identity is built, so a failed create or copy never returns a partial
	 * identity.
	 */
	private ItemIdentityDetails newIdentityOrThrow(IContext ctx, ItemManageItemRequestBuilder<?> requestBuilder)
		throws ItemManagementException {
		
		ItemManagementResult result = manageOrThrow(ctx, requestBuilder);
		return newIdentity(result);
	}
	
	
	
	/**
	 * Returns the identity of the new item only after the result has passed throwIfFailed.
	 */
	@Override
	public final ItemIdentityDetails create(IContext ctx, ItemCreateRequestBuilder<?> requestBuilder)
		throws ItemManagementException {
		Scope.Scoper scope = TraceLog.L.scope("IRepoItemService.create");
		try {
			return newIdentityOrThrow(ctx, requestBuilder);
		} finally {
			scope.close();
		}
	}
	
	
	
	/**
	 * Same path as create; the copy builder decides which item is copied.
	 */
	@Override
	public final ItemIdentityDetails copy(IContext ctx, ItemCopyRequestBuilder<?> requestBuilder)
		throws ItemManagementException {
		Scope.Scoper scope = TraceLog.L.scope("IRepoItemService.copy");
		try {
			return newIdentityOrThrow(ctx, requestBuilder);
		} finally {
			scope.close();
		}
	}
	
	
	
	/**
	 * The result is discarded; success is shown only by the absence of an exception.
	 */
	@Override
	public final void update(IContext ctx, ItemUpdateRequestBuilder<?> requestBuilder) throws ItemManagementException {
		Scope.Scoper scope = TraceLog.L.scope("IRepoItemService.update");
		try {
			manageOrThrow(ctx, requestBuilder);
		} finally {
			scope.close();
		}
	}
	
	
	
	/**
	 * Same as update: nothing is returned, and a failure status throws.
	 */
	@Override
	public final void delete(IContext ctx, ItemDeleteRequestBuilder<?> requestBuilder) throws ItemManagementException {
		Scope.Scoper scope = TraceLog.L.scope("IRepoItemService.delete");
		try {
			manageOrThrow(ctx, requestBuilder);
		} finally {
			scope.close();
		}
	}
	
	
	
	// Maps a CORBA property type id to the Item property Type
	private static Type type(int corbaPropertyTypeIntValue) {
		// Codes 1 to 5 map to fixed types and every other value becomes VOID; for example 4 gives
		// STRING and 9 gives VOID.
		switch (corbaPropertyTypeIntValue) {
			case 1: return Type.BOOL;
			case 2: return Type.INT;
			case 3: return Type.DATE;
			case 4: return Type.STRING;
			case 5: return Type.BAG;
			default: return Type.VOID;
		}
	}
	
	
	
	/**
	 * Does nothing unless the item has both a kind and an object type; it reads only properties,
	 * so item() must call it after the property loop.
	 */
	private static void declarePlugin(Item item) {
		String kindOrNull = item.find(ItemPredicate.Plugin.siKind);
		Integer obtypeOrNull = item.find(Bip.Props.SI_OBTYPE);
		if (kindOrNull != null && obtypeOrNull != null) {
			
			ItemPredicate.Plugin plugin = ItemPredicate.Plugin.of(kindOrNull);
			// Only a plugin that has no id yet is declared, so a kind that already has an id is
			// left as it is.
			if (plugin.getPluginIdOrNull() == null) {
				// A missing id property defaults to -1 so the check below rejects it; an id of 17
				// would be declared, while 0 or -1 would throw.
				int pluginId = Check.nonNullOrDefault(item.find(ItemPredicate.PluginId.si), -1).intValue();
				if (pluginId <= 0) {
					
					throw new NullPointerException(String.format("PluginId cannot be declared pluginId=%d, plugin=%s", pluginId, plugin));
				}
				
				// Runs only for a strictly positive id; the declaration goes through the static
				// ItemPredicate.PluginId.declare, not through this item.
				ItemPredicate.PluginId.declare(pluginId, plugin);
			}
			
		}
	}
	
	
	
	/**
	 * Builds one Item in a fixed order: properties, plugin declaration, blobs, rights.
	 */
	private static Item item(Struct itemStruct) {
		
		Item item = Item.empty();
		
		// "properties" has no default here, unlike "blobList" and "items" below, so every item
		// struct is expected to carry it.
		for (Value itemPropValue : itemStruct.getArray("properties").values) {
			Struct itemPropStruct = itemPropValue.asStruct();
			addItemProp(item, itemPropStruct);
		}
		
		// Extract target Plugin kind/id
		declarePlugin(item);
		
		// Blobs 
		for (Value itemBlobValue : itemStruct.getArray("blobList", Array.empty()).values) {
			// Blobs come from the skipped beans that responseWithSkipped attached, not from the
			// flat attribute map.
			Attachment<ItemBlobBean> itemBlobBeanAttachment = itemBlobValue.asAttachment(ItemBlobBean.class);
			// Rejects a blobList entry that is not an ItemBlobBean attachment, naming the
			// offending value.
			Check.nonNullOrThrow(itemBlobBeanAttachment, "not an Attachment<ItemBlobBean>: %s", itemBlobValue);
			addItemBlob(item, itemBlobBeanAttachment.value);
		}
		
		// Rights
		Struct rightsStruct = itemStruct.getStruct("rights");
		for (Value itemRightValue : rightsStruct.getArray("items", Array.empty()).values) {
			Struct itemRightStruct = itemRightValue.asStruct();
			addItemRight(item, itemRightStruct);
		}
		
		return item;
	}
	
	
	
	/**
	 * Shared by top-level items and by bags, since both are ItemPropMap; the value is stored under
	 * the property's "key" field.
	 */
	private static <SELF extends ItemPropMap<SELF>> void addItemProp(SELF self, Struct itemPropStruct) {
		self.getProps().put(itemPropStruct.getString("key"), itemProp(itemPropStruct));
	}
	
	
	
	/**
	 * The "type" field holds an enum constant name written by fixedItemAttributes (for example
	 * "INT"), not the server's numeric code.
	 */
	private static ItemProp<?> itemProp(Struct itemPropStruct) {
		
		String typeScalar = itemPropStruct.getScalar("type");
		// Type.valueOf throws for any text that is not a constant name, so a missing or malformed
		// type stops the whole item.
		Type type = Type.valueOf(typeScalar);
		
		// VOID and any constant without its own case fall through to a property with a null value.
		switch (type) {
			
			case BOOL: return itemPropBool(itemPropStruct);
			case INT: return itemPropInt(itemPropStruct);
			case DATE: return itemPropDate(itemPropStruct);
			case STRING: return itemPropString(itemPropStruct);
			case BAG: return itemPropBag(itemPropStruct);
			default: return itemPropVoid(itemPropStruct);
		}
	}
	
	
	
	/**
	 * Ignores the struct; the property carries a null value.
	 */
	private static ItemProp<Void> itemPropVoid(Struct itemPropStruct) {
		java.lang.Void value = null;
		return ItemProp.of(value);
	}
	
	
	
	private static ItemProp<Boolean> itemPropBool(Struct itemPropStruct) {
		boolean value = itemPropStruct.getBoolean("value");
		return ItemProp.of(value);
	}
	
	
	
	private static ItemProp<Integer> itemPropInt(Struct itemPropStruct) {
		int value = itemPropStruct.getInt("value");
		return ItemProp.of(value);
	}
	
	
	
	/**
	 * The value is read as a long count of milliseconds since 1970 UTC, for example 86400000 for
	 * one day after the epoch.
	 */
	private static ItemProp<Date> itemPropDate(Struct itemPropStruct) {
		long sSince1970inUTCinMillis = itemPropStruct.getLong("value");
		java.util.Date value = new Date(sSince1970inUTCinMillis);
		return ItemProp.of(value);
	}
	
	
	
	private static ItemProp<String> itemPropString(Struct itemPropStruct) {
		String value = itemPropStruct.getString("value");
		return ItemProp.of(value);
	}
	
	
	
	/**
	 * Recurses through addItemProp, so a child that is itself a BAG builds its own nested bag; a
	 * bag with no "children" stays empty.
	 */
	private static ItemProp<Bag> itemPropBag(Struct parentItemPropStruct) {
		ItemProp<Bag> itemPropBag = ItemProp.emptyBag();
		Bag itemBag = itemPropBag.getValue();
		
		for (Value itemPropValue : parentItemPropStruct.getArray("children", Array.empty()).values) {
			Struct itemPropStruct = itemPropValue.asStruct();
			addItemProp(itemBag, itemPropStruct);
		}
		
		return itemPropBag;
	}
	
	
	
	/**
	 * Both the index and the blob come from the bean and throw if the bean cannot supply them, so
	 * bad blob data stops the item.
	 */
	private static <SELF extends ItemBlobMap<SELF>> void addItemBlob(SELF self, ItemBlobBean itemBlobBean) {
		BlobIndex blobIndex = itemBlobBean.toBlobIndexOrThrow();
		ItemBlob itemBlob = itemBlobBean.toItemBlobOrThrow();
		self.set(blobIndex, itemBlob);
	}
	
	
	
	/**
	 * The right's numeric id is the map key and its granted flag is the value.
	 */
	private static <SELF extends ItemRightMap<SELF>> void addItemRight(SELF self, Struct itemRightStruct) {
		self.set(rightId(itemRightStruct), itemRight(itemRightStruct));
	}
	
	
	
	private static RightId rightId(Struct itemRightStruct) {
		int id = itemRightStruct.getInt("rightId");
		return RightId.of(id);
	}
	
	
	
	/**
	 * Only true gives GRANTED; any other value gives DENIED.
	 */
	private static ItemRight itemRight(Struct itemRightStruct) {
		boolean isGranted = itemRightStruct.getBoolean("granted");
		return isGranted ? ItemRight.GRANTED : ItemRight.DENIED;
	}
	
	
	
	/**
	 * Keeps the array's order; each element must be a struct and is built with item(), declaring
	 * plugins along the way.
	 */
	private static List<Item> itemList(Array itemListArray) {
		
		List<Item> itemList = new ArrayList<Item>();
		
		for (Value itemStructValue : itemListArray.values) {
			Struct itemStruct = itemStructValue.asStruct();
			itemList.add( item(itemStruct) );
		}
		
		return itemList;
	}
	
	
	
	/**
	 * Builds the node's item from "it" first, then adds each child subtree in array order; a node
	 * with no "children" is a leaf.
	 */
	private static ItemTree itemTree(Struct itemTreeStruct) {
		Struct itemStruct = itemTreeStruct.getStruct("it");
		Item item = item(itemStruct);
		ItemTree itemTree = new ItemTree(item);
		
		for (Value childItemTreeStructValue : itemTreeStruct.getArray("children", Array.empty()).values) {
			Struct childItemTreeStruct = childItemTreeStructValue.asStruct();
			itemTree.addChild(itemTree(childItemTreeStruct));
		}
		
		return itemTree;
	}
	
	
	
	/**
	 * The status is nested as "status.value_"; the id and cuid are stored even when the status
	 * reports an error.
	 */
	private static ItemManagementResult itemManagementResult(Struct itemManagementResultStruct) {
		int id = itemManagementResultStruct.getInt("id");
		String cuid = itemManagementResultStruct.getString("cuid");
		int status = itemManagementResultStruct.getStruct("status").getInt("value_");
		String detail = itemManagementResultStruct.getString("detail");
		
		return new ItemManagementResult()
				.setNewSid(id)
				.setNewCuid(cuid)
				.setErrorStatus(errorStatusOrNull(status))
				.setErrorDetail(detail)
				;
		
	}
	
	
	
	/**
	 * 0 is success and gives null; codes 2 to 6 map to named statuses; anything else, such as 1 or
	 * 7, gives UNKNOWN.
	 */
	private static ItemManagementErrorStatus errorStatusOrNull(int status) {
		switch (status) {
			case 0: return null;
			case 5: return ItemManagementErrorStatus.BAD_REQUEST;
			case 3: return ItemManagementErrorStatus.SAME_NAME;
			case 6: return ItemManagementErrorStatus.NO_RIGHT;
			case 4: return ItemManagementErrorStatus.INFOSTORE;
			case 2: return ItemManagementErrorStatus.NOT_FOUND;
			default: return ItemManagementErrorStatus.UNKNOWN;
		}
	}
	
	
	
	/**
	 * Rewrites property keys so the Struct parser sees "type" and "value" fields; for example
	 * "p.value._ob_d_"="2" becomes "p.type"="INT", "p._ob_v_.value"="5" becomes "p"="5", and
	 * "p._ob_i_" is dropped.
	 */
	private static Map<String, String> fixedItemAttributes(Map<String, String> mapServerResponseAttributes) {
		
		Map<String, String> attributes = new TreeMap<String, String>();
		for (Map.Entry<String, String> entry : mapServerResponseAttributes.entrySet()) {
			
			String key = entry.getKey();
			
			String value = entry.getValue();
			
			// Tested on the key before its suffix is rewritten; a value that is not an integer
			// makes Integer.parseInt throw.
			if (isSuffix(key, PropertyValue_value__ob_d_Suffix)) {
				
				// Map the CORBA type id from the "_ob_d_" Item property to the repoitem Prop Type
				int intValue = Integer.parseInt(value);
				value = type(intValue).toString();
				
			}
			
			// Map ".value._ob_d_" suffix to ".type"
			key = replaceSuffix(key, PropertyValue_value__ob_d_Suffix, ItemProperty_typeField);
			
			// Drop keys with the "._ob_i_" suffix
			if (isSuffix(key, PropertyValue__ob_i_Suffix)) {
				// Dropped keys never reach the new map, so the parsed Struct has no field for
				// them.
				continue;
			}
			
			// Map "._ob_v_.value" suffix to "._ob_v_", then drop the "._ob_v_" suffix
			key = replaceSuffix(key, PropertyValue__ob_v__valueSuffix, PropertyValue__ob_v_Field);
			// Runs after the previous rewrite, so both "p._ob_v_" and "p._ob_v_.value" end as "p";
			// since input keys arrive sorted, the ".value" entry comes later and its value
			// replaces the other.
			key = removeSuffix(key, PropertyValue__ob_v_Suffix);
			
			// Keep surviving key/values for a new attributes Map
			attributes.put(key, value);
		}
		
		return attributes;
	}
	
	

	
	/**
	 * Pattern.quote makes the dots literal and "$" anchors the match to the end, so the pattern
	 * matches the suffix only.
	 */
	private static Pattern suffix(String literal) {
		String regexp = Pattern.quote(literal) + "$";
		return Pattern.compile(regexp);
	}
	
	
	/**
	 * The String constants are compile-time constants, so these patterns are built correctly even
	 * though they are declared after the methods that use them.
	 */
	private static final Pattern PropertyValue_value__ob_d_Suffix = suffix(PropertyValue_value__ob_d_Field);
	private static final Pattern PropertyValue__ob_i_Suffix = suffix(PropertyValue__ob_i_Field);
	private static final Pattern PropertyValue__ob_v_Suffix = suffix(PropertyValue__ob_v_Field);
	private static final Pattern PropertyValue__ob_v__valueSuffix = suffix(PropertyValue__ob_v__valueField);
	
	
	
	/**
	 * Because the pattern is anchored at the end, find() behaves like endsWith on the literal
	 * suffix.
	 */
	private static boolean isSuffix(String key, Pattern suffix) {
		Matcher matcher = suffix.matcher(key);
		return matcher.find();
	}
	
	
	
	/**
	 * The replacement is read as a regex replacement string, so a "$" or "\" in it would be
	 * special; the constants passed here contain neither.
	 */
	private static String replaceSuffix(String key, Pattern suffix, String by) {
		Matcher matcher = suffix.matcher(key);
		return matcher.replaceFirst(by);
	}
	
	
	
	/**
	 * Leaves the key unchanged when it does not end with the suffix.
	 */
	private static String removeSuffix(String key, Pattern suffix) {
		return replaceSuffix(key, suffix, "");
	}

	
	
}
