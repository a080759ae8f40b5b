/*
 * A fluent client over the repository item service, in which each operation is an inner builder
 * that extends a request builder, takes its owning facade's interceptor when built, and, on its
 * closing get or doit, passes itself with the facade's context to the service inside a trace
 * scope. A null interceptor becomes a pass-through that returns requests and responses unchanged.
 * List adds processing after the fetch: mapping items through Computations, grouping them into
 * insertion-ordered maps, or demanding exactly one result. Init caches the plugin sets of the
 * system objects in a static field, filled by the first call that needs them. Path is a List query
 * over an item and its folder ancestors, and walks parent sids to turn the rows into names listed
 * from the root down.
 */
package com.torvevia.rebean.wi.app;

import com.torvevia.rebean.wi.server.user.requests.ItemGetItemListRequest;
import com.torvevia.rebean.wi.server.user.requests.ItemGetItemRequest;
import com.torvevia.rebean.wi.server.user.requests.ItemGetItemTreeRequest;
import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;
import com.torvevia.rebean.wi.server.user.requests.types.AbstractUserServerRequestBuilder.RequestResponseInterceptor;
import com.torvevia.rebean.wi.server.user.requests.types.Bip.Props;
import com.torvevia.rebean.wi.server.user.requests.types.Bip.Relations;
import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.Item;
import com.torvevia.rebean.wi.server.user.requests.types.Item.Action;
import com.torvevia.rebean.wi.server.user.requests.types.Item.Computation;
import com.torvevia.rebean.wi.server.user.requests.types.Item.Stats;
import com.torvevia.rebean.wi.server.user.requests.types.ItemBlobBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemCopyRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemCreateRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemDeleteRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemGetItemListRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemGetItemRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemGetItemTreeRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemId;
import com.torvevia.rebean.wi.server.user.requests.types.ItemId.By;
import com.torvevia.rebean.wi.server.user.requests.types.ItemId.ByParentSidAndName;
import com.torvevia.rebean.wi.server.user.requests.types.ItemId.BySid;
import com.torvevia.rebean.wi.server.user.requests.types.ItemIdentityDetails;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicate.Plugin;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicate.PluginId;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTable;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTree;
import com.torvevia.rebean.wi.server.user.requests.types.ItemUpdateRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.MapServerResponseWithSkipped;
import com.torvevia.rebean.wi.toolbox.services.IRepoItemService;
import com.torvevia.rebean.wi.toolbox.services.IRepoItemService.ItemManagementException;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.sap.tracelog.Scope.Scoper;
import com.sap.tracelog.TraceLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * provides a RebeanWI API for BO Query builder
 * <p>
 * Features:
 * <ul>
 * <li>Computation( expression evaluation) support thru immediate access and List.groupBy
 * </ul>
 */
public final class RepoItemFacade {

	/**
	 * Supplies one request/response interceptor per kind of operation; each builder's constructor
	 * installs the one matching its own kind from the owning facade, and intercept can swap it
	 * later.
	 */
	public interface Interceptor {

		RequestResponseInterceptor<ItemGetItemRequest, MapServerResponseWithSkipped<ItemBlobBean>> read();

		RequestResponseInterceptor<ItemGetItemListRequest, MapServerResponseWithSkipped<ItemBlobBean>> list();

		RequestResponseInterceptor<ItemGetItemTreeRequest, MapServerResponseWithSkipped<ItemBlobBean>> tree();

		RequestResponseInterceptor<ItemManageItemRequest, MapServerResponse> create();

		RequestResponseInterceptor<ItemManageItemRequest, MapServerResponse> copy();

		RequestResponseInterceptor<ItemManageItemRequest, MapServerResponse> update();

		RequestResponseInterceptor<ItemManageItemRequest, MapServerResponse> delete();

		/**
		 * template for derived interceptor implementations with one common
		 * interceptor type for all requests.
		 */
		abstract class Abstract implements Interceptor {

			/**
			 * The single generic interceptor behind every typed accessor below; type inference
			 * picks REQUEST and RESPONSE at each call site, so one implementation serves read,
			 * list, tree and all four manage operations.
			 */
			protected abstract <REQUEST extends IServerRequest, RESPONSE extends IServerResponse> RequestResponseInterceptor<REQUEST, RESPONSE> requestResponseInterceptor();

			@Override
			public final RequestResponseInterceptor<ItemGetItemRequest, MapServerResponseWithSkipped<ItemBlobBean>> read() {
				return requestResponseInterceptor();
			}

			@Override
			public final RequestResponseInterceptor<ItemGetItemListRequest, MapServerResponseWithSkipped<ItemBlobBean>> list() {
				return requestResponseInterceptor();
			}

			@Override
			public final RequestResponseInterceptor<ItemGetItemTreeRequest, MapServerResponseWithSkipped<ItemBlobBean>> tree() {
				return requestResponseInterceptor();
			}

			/**
			 * Shared by create, copy, update and delete, which all use ItemManageItemRequest with
			 * MapServerResponse, so those four always get the same interceptor.
			 */
			private RequestResponseInterceptor<ItemManageItemRequest, MapServerResponse> manage() {
				return requestResponseInterceptor();
			}

			@Override
			public final RequestResponseInterceptor<ItemManageItemRequest, MapServerResponse> create() {
				return manage();
			}

			@Override
			public final RequestResponseInterceptor<ItemManageItemRequest, MapServerResponse> copy() {
				return manage();
			}

			@Override
			public final RequestResponseInterceptor<ItemManageItemRequest, MapServerResponse> update() {
				return manage();
			}

			@Override
			public final RequestResponseInterceptor<ItemManageItemRequest, MapServerResponse> delete() {
				return manage();
			}
		}
	}

	/**
	 * Pass-through interceptor: both hooks hand back their argument, which is why one instance can
	 * stand in for any request and response types.
	 */
	private final static class Nop<REQUEST extends IServerRequest, RESPONSE extends IServerResponse> implements RequestResponseInterceptor<REQUEST, RESPONSE> {

		@Override
		public REQUEST interceptedRequest(final REQUEST request) {
			return request;
		}

		@Override
		public RESPONSE interceptedResponse(final RESPONSE response) {
			return response;
		}

		/**
		 * The no-op Interceptor used whenever null is given, backed by one shared Nop instance.
		 */
		public final static Interceptor INTERCEPTOR = new Interceptor.Abstract() {

			@SuppressWarnings("unchecked")
			private final Nop<IServerRequest, IServerResponse> INSTANCE = new Nop<IServerRequest, IServerResponse>();

			@Override
			@SuppressWarnings("unchecked")
			protected <REQUEST extends IServerRequest, RESPONSE extends IServerResponse> Nop<REQUEST, RESPONSE> requestResponseInterceptor() {
				return (Nop<REQUEST, RESPONSE>) INSTANCE;
			}
		};
	}

	/**
	 * Set by field initialization, which runs before the constructor body, so the constructor
	 * check below sees the value; each facade holds the provider's current service.
	 */
	private final IRepoItemService service = ServiceProvider.getRepoItemService();

	public final IRepoItemService getService() {
		return service;
	}

	private final IContext ctx;

	public final IContext getContext() {
		return ctx;
	}

	private final Interceptor interceptor;

	public final Interceptor getInterceptor() {
		return interceptor;
	}

	/**
	 * The context is required; a missing interceptor is replaced by the no-op one, so
	 * getInterceptor never returns null.
	 */
	private RepoItemFacade(final IContext ctx, final Interceptor interceptorOrNull) {
		Check.nonNullOrThrow(ctx, "RepoItemFacade.ctx");
		Check.nonNullOrThrow(service, "RepoItemFacade.service");
		this.ctx = ctx;
		this.interceptor = interceptorOrNop(interceptorOrNull);
	}

	/**
	 * Also used by every builder's intercept, so passing null there resets that builder to the
	 * no-op interceptor instead of storing null.
	 */
	private static Interceptor interceptorOrNop(final Interceptor interceptorOrNull) {
		return Check.nonNullOrDefault(interceptorOrNull, Nop.INTERCEPTOR);
	}

	/**
	 * Static, lazily filled cache of the system-object plugins, shared by the whole class loader:
	 * only the first call's context is used to fetch, and later contexts are ignored.
	 */
	public final static class Init {

		/**
		 * Null until the first successful fetch; read and written only inside the synchronized
		 * methods, which all lock the Init class.
		 */
		private static Data data;

		private static final class Data {

			public Set<Plugin> plugins;

			public Set<PluginId> pluginIds;
		}

		/**
		 * @return the plugins of the system objects, fetched once
		 */
		public static Set<Plugin> plugins(final IContext ctx) {
			return data(ctx).plugins;
		}

		/**
		 * Same cached fetch as plugins; both sets come from one query, so they always describe the
		 * same rows.
		 */
		public static Set<PluginId> pluginIds(final IContext ctx) {
			return data(ctx).pluginIds;
		}

		/**
		 * Warms the cache early, so a later call does not pay for the query.
		 */
		public static void init(final IContext ctx) {
			data(ctx);
		}

		/**
		 * Only reports whether the cache is filled; it never starts a fetch.
		 */
		public synchronized static boolean isDone() {
			return data != null;
		}

		/**
		 * Synchronized so that concurrent first callers run the query once. The Data object is
		 * filled fully before it is published, so if the fetch throws, data stays null and the
		 * next call tries again.
		 */
		private synchronized static Data data(final IContext ctx) {
			if (data == null) {
				final Data fresh = new Data();
				// Fetched once and iterated twice, once per derived set.
				final Iterable<Item> items = fetchPlugins(ctx);
				fresh.plugins = plugins(items);
				fresh.pluginIds = pluginIds(items);
				data = fresh;
			}
			return data;
		}

		/**
		 * Lists kind and object type of the system objects whose parent id equals 27, ordered by
		 * object type; the trace scope records how many rows came back and is closed in finally
		 * even if the query throws.
		 */
		private static Iterable<Item> fetchPlugins(final IContext ctx) {
			final Scoper scope = TraceLog.L.scope("RepoItemFacade.Init.fetchPlugins");
			try {
				// Goes through the static list shortcut, so the query runs on a fresh facade with
				// no interceptor.
				final Collection<Item> items = RepoItemFacade.list(ctx)
					.select(Props.SI_KIND, Props.SI_OBTYPE)
					.from(ItemTable.CI_SYSTEMOBJECTS)
					.where(Props.SI_PARENTID.eq(27))
					.orderBy(Props.SI_OBTYPE)
					.get();
				scope.setScopeVar("Plugins", items.size());
				return items;
			}
			finally {
				scope.close();
			}
		}

		/**
		 * A TreeSet without a comparator sorts by the natural order of Plugin and collapses items
		 * that share a plugin into one entry; the result is wrapped so callers cannot change the
		 * cached set.
		 */
		private static Set<Plugin> plugins(final Iterable<Item> items) {
			final Set<Plugin> set = new TreeSet<Plugin>();
			for (final Item item : items) {
				set.add(item.getPlugin());
			}
			return Collections.unmodifiableSet(set);
		}

		/**
		 * Same approach as plugins, keyed by plugin id; many rows with one id give one entry.
		 */
		private static Set<PluginId> pluginIds(final Iterable<Item> items) {
			final Set<PluginId> set = new TreeSet<PluginId>();
			for (final Item item : items) {
				set.add(item.getPluginId());
			}
			return Collections.unmodifiableSet(set);
		}
	}

	/**
	 * Each call builds a new facade; the static shortcuts below each build their own, with no
	 * interceptor.
	 */
	public static RepoItemFacade of(final IContext ctx, final Interceptor interceptorOrNull) {
		return new RepoItemFacade(ctx, interceptorOrNull);
	}

	public static RepoItemFacade of(final IContext ctx) {
		return of(ctx, null);
	}

	/**
	 * One-shot shortcut: equivalent to of(ctx).read(itemId), returning a builder bound to a fresh
	 * facade.
	 */
	public static RepoItemFacade.Read<?> read(final IContext ctx, final ItemId itemId) {
		return of(ctx).read(itemId);
	}

	public static RepoItemFacade.List<?> list(final IContext ctx) {
		return of(ctx).list();
	}

	public static RepoItemFacade.Tree<?> tree(final IContext ctx) {
		return of(ctx).tree();
	}

	public static RepoItemFacade.Create<?> create(final IContext ctx, final Plugin plugin, final ByParentSidAndName byParentSidAndName) {
		return of(ctx).create(plugin, byParentSidAndName);
	}

	public static RepoItemFacade.Copy<?> copy(final IContext ctx, final ItemId itemId, final ByParentSidAndName byParentSidAndName) {
		return of(ctx).copy(itemId, byParentSidAndName);
	}

	public static RepoItemFacade.Update<?> update(final IContext ctx, final ItemId itemId) {
		return of(ctx).update(itemId);
	}

	public static RepoItemFacade.Delete<?> delete(final IContext ctx, final ItemId itemId) {
		return of(ctx).delete(itemId);
	}

	public static RepoItemFacade.Path path(final IContext ctx, final ItemId itemId) {
		return of(ctx).path(itemId);
	}

	/**
	 * The instance factories return inner builders tied to this facade, so they use its service,
	 * context and interceptor.
	 */
	public final RepoItemFacade.Read<?> read(final ItemId itemId) {
		return new ReadImpl(itemId);
	}

	public final RepoItemFacade.List<?> list() {
		return new RepoItemFacade.ListImpl();
	}

	public final RepoItemFacade.Tree<?> tree() {
		return new RepoItemFacade.TreeImpl();
	}

	public final RepoItemFacade.Create<?> create(final Plugin plugin, final ByParentSidAndName byParentSidAndName) {
		return new RepoItemFacade.CreateImpl(plugin, byParentSidAndName);
	}

	public final RepoItemFacade.Copy<?> copy(final ItemId itemId, final ByParentSidAndName byParentSidAndName) {
		return new RepoItemFacade.CopyImpl(itemId, byParentSidAndName);
	}

	public final RepoItemFacade.Update<?> update(final ItemId itemId) {
		return new RepoItemFacade.UpdateImpl(itemId);
	}

	public final RepoItemFacade.Delete<?> delete(final ItemId itemId) {
		return new RepoItemFacade.DeleteImpl(itemId);
	}

	public final RepoItemFacade.Path path(final ItemId itemId) {
		return new RepoItemFacade.Path(itemId);
	}

	/**
	 * An inner class, so a Read reaches its facade's service, context and interceptor through
	 * RepoItemFacade.this; subclasses fix SELF so chained builder calls keep the concrete type.
	 */
	public abstract class Read<SELF extends Read<SELF>> extends ItemGetItemRequestBuilder<SELF> {

		protected Read(final ItemId itemId) {
			super(itemId);
			// Installs the facade's interceptor as the default; a later intercept call on the
			// builder replaces it.
			intercept(RepoItemFacade.this.getInterceptor());
		}

		@SuppressWarnings("unchecked")
		protected final RepoItemFacade repoItemFacade() {
			return RepoItemFacade.this;
		}

		/**
		 * Returns SELF for chaining; null means pass-through, not "keep the current interceptor".
		 */
		public final SELF intercept(final Interceptor interceptorOrNull) {
			return intercept(interceptorOrNop(interceptorOrNull).read());
		}

		/**
		 * Each call sends one request to the service; nothing is cached, so calling get twice
		 * reads the item twice.
		 */
		public final Item get() {
			final Scoper scope = TraceLog.L.scope("RepoItemFacade.read(%s)", this.getItemId());
			try {
				TraceLog.M("RepoItemFacade.Read: %s", this);
				TraceLog.L("RepoItemFacade.Read: CMS Query: %s", getCMSQuery());
				final Item item = RepoItemFacade.this.getService().read(RepoItemFacade.this.getContext(), this);
				scope.setScopeVar("Stats", item.stats());
				return item;
			}
			finally {
				scope.close();
			}
		}

		/**
		 * Reads the item once and evaluates the computation on it.
		 */
		public final <T> T get(final Computation<T> computation) {
			return get().get(computation);
		}

		/**
		 * Reads once, then runs the action on the fetched item.
		 */
		public final void doit(final Action action) {
			get().doit(action);
		}
	}

	/**
	 * Concrete builder returned by read(itemId); asSelf lets inherited builder methods return this
	 * exact type.
	 */
	private final class ReadImpl extends Read<RepoItemFacade.ReadImpl> {

		private ReadImpl(final ItemId itemId) {
			super(itemId);
		}

		@Override
		protected RepoItemFacade.ReadImpl asSelf() {
			return this;
		}
	}

	/**
	 * For subclasses outside the facade: the qualified super call makes a new facade from ctx,
	 * with no interceptor, and uses it as the enclosing instance.
	 */
	public abstract static class AbstractRead<SELF extends AbstractRead<SELF>> extends Read<SELF> {

		@SuppressWarnings("unchecked")
		protected AbstractRead(final IContext ctx, final ItemId itemId) {
			RepoItemFacade.of(ctx).super(itemId);
		}
	}

	/**
	 * Computation returning the item itself, used so the one-argument groupBy overloads put whole
	 * items in their results.
	 */
	private final static Computation<Item> ITEM_IDENTITY = new Computation<Item>() {

		@Override
		public Item compute(final Item item) {
			return item;
		}
	};

	/**
	 * Builder for a multi-item query; every closing method below starts with one call to get, so
	 * each of them runs the query again.
	 */
	public abstract class List<SELF extends List<SELF>> extends ItemGetItemListRequestBuilder<SELF> {

		protected List() {
			intercept(RepoItemFacade.this.getInterceptor());
		}

		@SuppressWarnings("unchecked")
		protected final RepoItemFacade repoItemFacade() {
			return RepoItemFacade.this;
		}

		public final SELF intercept(final Interceptor interceptorOrNull) {
			return intercept(interceptorOrNop(interceptorOrNull).list());
		}

		/**
		 * The service returns the items; the scope records Stats computed over the whole list.
		 */
		public final java.util.List<Item> get() {
			final Scoper scope = TraceLog.L.scope("RepoItemFacade.list");
			try {
				TraceLog.M("RepoItemFacade.List: %s", this);
				TraceLog.L("RepoItemFacade.List: CMS Query: %s", getCMSQuery());
				final java.util.List<Item> items = RepoItemFacade.this.getService().list(RepoItemFacade.this.getContext(), this);
				scope.setScopeVar("Stats", Stats.of(items));
				return items;
			}
			finally {
				scope.close();
			}
		}

		/**
		 * Keeps query order and yields one result per item, so the output size always matches the
		 * item count.
		 */
		public final <T> java.util.List<T> get(final Computation<T> computation) {
			final java.util.List<Item> items = get();
			final java.util.List<T> computations = new ArrayList<T>();
			for (final Item item : items) {
				computations.add(item.get(computation));
			}
			return computations;
		}

		/**
		 * deterministic and iterable group by, keys keep the order of the items ...
		 */
		public final <K, V> Map<K, java.util.List<V>> groupBy(final Computation<? extends K> keyComputation, final Computation<? extends V> valueComputation) {
			final java.util.List<Item> items = get();
			final Map<K, java.util.List<V>> map = new LinkedHashMap<K, java.util.List<V>>();
			for (final Item item : items) {
				final K key = item.get(keyComputation);
				final V value = item.get(valueComputation);
				final java.util.List<V> values;
				// containsKey rather than a null test on get, so a null key is grouped like any
				// other key, which LinkedHashMap allows.
				if (map.containsKey(key)) {
					values = map.get(key);
				}
				else {
					values = new ArrayList<V>();
					map.put(key, values);
				}
				values.add(value);
			}
			return map;
		}

		public final <K> Map<K, java.util.List<Item>> groupBy(final Computation<? extends K> keyComputation) {
			return groupBy(keyComputation, ITEM_IDENTITY);
		}

		/**
		 * Example: keys A, B give {A=v1, B=v2}; keys A, B, A throw on the third item, so no
		 * partial map is returned.
		 */
		public final <K, V> Map<K, V> groupByUnique(final Computation<? extends K> keyComputation, final Computation<? extends V> valueComputation) {
			final java.util.List<Item> items = get();
			final Map<K, V> map = new LinkedHashMap<K, V>();
			for (final Item item : items) {
				final K key = item.get(keyComputation);
				final V value = item.get(valueComputation);
				if (map.containsKey(key)) {
					throw new IllegalArgumentException("RepoItemFacade.groupByUnique: non unique key");
				}
				map.put(key, value);
			}
			return map;
		}

		public final <K> Map<K, Item> groupByUnique(final Computation<? extends K> keyComputation) {
			return groupByUnique(keyComputation, ITEM_IDENTITY);
		}

		/**
		 * Runs the action on each fetched item in query order; an exception from the action stops
		 * the rest.
		 */
		public final void doit(final Action action) {
			final java.util.List<Item> items = get();
			for (final Item item : items) {
				item.doit(action);
			}
		}

		/**
		 * Exactly one row is required: zero or several rows throw, and the message carries the
		 * count, e.g. "got 0" or "got 3".
		 */
		public final Item getUnique() {
			final java.util.List<Item> items = get();
			if (items.size() == 1) {
				return items.get(0);
			}
			else {
				throw new IllegalArgumentException("RepoItemFacade.List.getUnique expected unique item, got " + items.size());
			}
		}

		/**
		 * Same single-row rule, then the computation is applied to that row.
		 */
		public final <T> T getUnique(final Computation<T> computation) {
			final Item item = getUnique();
			return item.get(computation);
		}

		public final void doitUnique(final Action action) {
			final Item item = getUnique();
			item.doit(action);
		}
	}

	/**
	 * Concrete builder returned by list().
	 */
	private final class ListImpl extends List<RepoItemFacade.ListImpl> {

		private ListImpl() {
			super();
		}

		@Override
		protected RepoItemFacade.ListImpl asSelf() {
			return this;
		}
	}

	/**
	 * Lets subclasses outside the facade bind to a new facade, with no interceptor, built from
	 * ctx.
	 */
	public abstract static class AbstractList<SELF extends AbstractList<SELF>> extends List<SELF> {

		@SuppressWarnings("unchecked")
		protected AbstractList(final IContext ctx) {
			RepoItemFacade.of(ctx).super();
		}
	}

	/**
	 * Builder for a tree query, with the same interceptor handling as Read and List.
	 */
	public abstract class Tree<SELF extends Tree<SELF>> extends ItemGetItemTreeRequestBuilder<SELF> {

		protected Tree() {
			intercept(RepoItemFacade.this.getInterceptor());
		}

		@SuppressWarnings("unchecked")
		protected final RepoItemFacade repoItemFacade() {
			return RepoItemFacade.this;
		}

		public final SELF intercept(final Interceptor interceptorOrNull) {
			return intercept(interceptorOrNop(interceptorOrNull).tree());
		}

		/**
		 * Each call queries the service again; the scope records the tree's own stats.
		 */
		public final ItemTree get() {
			final Scoper scope = TraceLog.L.scope("RepoItemFacade.tree");
			try {
				TraceLog.M("RepoItemFacade.Tree: %s", this);
				TraceLog.L("RepoItemFacade.Tree: CMS Query: %s", getCMSQuery());
				final ItemTree tree = RepoItemFacade.this.getService().tree(RepoItemFacade.this.getContext(), this);
				scope.setScopeVar("Stats", tree.stats());
				return tree;
			}
			finally {
				scope.close();
			}
		}
	}

	/**
	 * Concrete builder returned by tree().
	 */
	private final class TreeImpl extends Tree<RepoItemFacade.TreeImpl> {

		private TreeImpl() {
			super();
		}

		@Override
		protected RepoItemFacade.TreeImpl asSelf() {
			return this;
		}
	}

	public abstract static class AbstractTree<SELF extends AbstractTree<SELF>> extends Tree<SELF> {

		@SuppressWarnings("unchecked")
		protected AbstractTree(final IContext ctx) {
			RepoItemFacade.of(ctx).super();
		}
	}

	/**
	 * Builder that creates a new item of the given plugin under a parent sid and name.
	 */
	public abstract class Create<SELF extends Create<SELF>> extends ItemCreateRequestBuilder<SELF> {

		protected Create(final Plugin plugin, final ByParentSidAndName byParentSidAndName) {
			super(plugin, byParentSidAndName);
			intercept(RepoItemFacade.this.getInterceptor());
		}

		@SuppressWarnings("unchecked")
		protected final RepoItemFacade repoItemFacade() {
			return RepoItemFacade.this;
		}

		public final SELF intercept(final Interceptor interceptorOrNull) {
			return intercept(interceptorOrNop(interceptorOrNull).create());
		}

		/**
		 * Request stats are recorded before the service call and the returned details after it; an
		 * ItemManagementException goes to the caller, and the finally block still closes the
		 * scope.
		 */
		public final ItemIdentityDetails get() throws ItemManagementException {
			final Scoper scope = TraceLog.L.scope("RepoItemFacade.create");
			try {
				TraceLog.M("RepoItemFacade.Create: %s", this);
				scope.setScopeVar("Stats", stats());
				final ItemIdentityDetails details = RepoItemFacade.this.getService().create(RepoItemFacade.this.getContext(), this);
				scope.setResult(details);
				return details;
			}
			finally {
				scope.close();
			}
		}
	}

	/**
	 * Concrete builder returned by create.
	 */
	private final class CreateImpl extends Create<RepoItemFacade.CreateImpl> {

		@Override
		protected RepoItemFacade.CreateImpl asSelf() {
			return this;
		}

		protected CreateImpl(final Plugin plugin, final ByParentSidAndName byParentSidAndName) {
			super(plugin, byParentSidAndName);
		}
	}

	public abstract static class AbstractCreate<SELF extends AbstractCreate<SELF>> extends Create<SELF> {

		@SuppressWarnings("unchecked")
		protected AbstractCreate(final IContext ctx, final Plugin plugin, final ByParentSidAndName byParentSidAndName) {
			// Binds to a new facade, with no interceptor, built from ctx.
			RepoItemFacade.of(ctx).super(plugin, byParentSidAndName);
			set(plugin).set(byParentSidAndName);
		}

	}

	/**
	 * Builder that copies an existing item to a parent sid and name.
	 */
	public abstract class Copy<SELF extends Copy<SELF>> extends ItemCopyRequestBuilder<SELF> {

		protected Copy(final ItemId itemId, final ByParentSidAndName byParentSidAndName) {
			super(itemId, byParentSidAndName);
			intercept(RepoItemFacade.this.getInterceptor());
		}

		@SuppressWarnings("unchecked")
		protected final RepoItemFacade repoItemFacade() {
			return RepoItemFacade.this;
		}

		public final SELF intercept(final Interceptor interceptorOrNull) {
			return intercept(interceptorOrNop(interceptorOrNull).copy());
		}

		/**
		 * Same trace pattern as Create.get: stats before the service call, the resulting identity
		 * details after it.
		 */
		public final ItemIdentityDetails get() throws ItemManagementException {
			final Scoper scope = TraceLog.L.scope("RepoItemFacade.copy(%s)", this.getItemId());
			try {
				TraceLog.M("RepoItemFacade.Copy: %s", this);
				scope.setScopeVar("Stats", stats());
				final ItemIdentityDetails details = RepoItemFacade.this.getService().copy(RepoItemFacade.this.getContext(), this);
				scope.setResult(details);
				return details;
			}
			finally {
				scope.close();
			}
		}
	}

	/**
	 * Concrete builder returned by copy.
	 */
	private final class CopyImpl extends Copy<RepoItemFacade.CopyImpl> {

		private CopyImpl(final ItemId itemId, final ByParentSidAndName byParentSidAndName) {
			super(itemId, byParentSidAndName);
		}

		@Override
		protected RepoItemFacade.CopyImpl asSelf() {
			return this;
		}
	}

	/**
	 * Binds to a new facade, with no interceptor, built from ctx.
	 */
	public abstract static class AbstractCopy<SELF extends AbstractCopy<SELF>> extends Copy<SELF> {

		@SuppressWarnings("unchecked")
		protected AbstractCopy(final IContext ctx, final ItemId itemId, final ByParentSidAndName byParentSidAndName) {
			RepoItemFacade.of(ctx).super(itemId, byParentSidAndName);
		}
	}

	/**
	 * Builder for changing an existing item's properties.
	 */
	public abstract class Update<SELF extends Update<SELF>> extends ItemUpdateRequestBuilder<SELF> {

		protected Update(final ItemId itemId) {
			super(itemId);
			intercept(RepoItemFacade.this.getInterceptor());
		}

		@SuppressWarnings("unchecked")
		protected final RepoItemFacade repoItemFacade() {
			return RepoItemFacade.this;
		}

		public final SELF intercept(final Interceptor interceptorOrNull) {
			return intercept(interceptorOrNop(interceptorOrNull).update());
		}

		/**
		 * Returns nothing; success is the absence of an ItemManagementException.
		 */
		public final void doit() throws ItemManagementException {
			final Scoper scope = TraceLog.L.scope("RepoItemFacade.update(%s)", this.getItemId());
			try {
				TraceLog.M("RepoItemFacade.Update: %s", this);
				scope.setScopeVar("Stats", stats());
				RepoItemFacade.this.getService().update(RepoItemFacade.this.getContext(), this);
			}
			finally {
				scope.close();
			}
		}
	}

	/**
	 * Concrete builder returned by update.
	 */
	private final class UpdateImpl extends Update<RepoItemFacade.UpdateImpl> {

		private UpdateImpl(final ItemId itemId) {
			super(itemId);
		}

		@Override
		protected RepoItemFacade.UpdateImpl asSelf() {
			return this;
		}
	}

	/**
	 * Binds to a new facade, with no interceptor, built from ctx.
	 */
	public abstract static class AbstractUpdate<SELF extends AbstractUpdate<SELF>> extends Update<SELF> {

		@SuppressWarnings("unchecked")
		protected AbstractUpdate(final IContext ctx, final ItemId itemId) {
			RepoItemFacade.of(ctx).super(itemId);
		}
	}

	/**
	 * Builder that removes the item with the given id.
	 */
	public abstract class Delete<SELF extends Delete<SELF>> extends ItemDeleteRequestBuilder<SELF> {

		protected Delete(final ItemId itemId) {
			super(itemId);
			intercept(RepoItemFacade.this.getInterceptor());
		}

		@SuppressWarnings("unchecked")
		protected final RepoItemFacade repoItemFacade() {
			return RepoItemFacade.this;
		}

		public final SELF intercept(final Interceptor interceptorOrNull) {
			return intercept(interceptorOrNop(interceptorOrNull).delete());
		}

		/**
		 * Unlike Update, records no request stats; the scope name carries only the item id.
		 */
		public final void doit() throws ItemManagementException {
			final Scoper scope = TraceLog.L.scope("RepoItemFacade.delete(%s)", this.getItemId());
			try {
				TraceLog.M("RepoItemFacade.Delete: %s", this);
				RepoItemFacade.this.getService().delete(RepoItemFacade.this.getContext(), this);
			}
			finally {
				scope.close();
			}
		}
	}

	/**
	 * Concrete builder returned by delete.
	 */
	private final class DeleteImpl extends Delete<RepoItemFacade.DeleteImpl> {

		private DeleteImpl(final ItemId itemId) {
			super(itemId);
		}

		@Override
		protected RepoItemFacade.DeleteImpl asSelf() {
			return this;
		}
	}

	/**
	 * Binds to a new facade, with no interceptor, built from ctx.
	 */
	public abstract static class AbstractDelete<SELF extends AbstractDelete<SELF>> extends Delete<SELF> {

		@SuppressWarnings("unchecked")
		protected AbstractDelete(final IContext ctx, final ItemId itemId) {
			RepoItemFacade.of(ctx).super(itemId);
		}
	}

	/**
	 * returns the repository path for an Item.
	 */
	public final class Path extends List<RepoItemFacade.Path> {

		/**
		 * The target item, kept so it can be found among the returned rows, which also include its
		 * ancestors.
		 */
		private final ItemId itemId;

		private Path(final ItemId itemId) {
			super();
			this.itemId = itemId;
			// fromNone leaves the table unset; the relation condition alone chooses the rows,
			// namely the target and its folder-hierarchy ancestors, and each row carries only id,
			// parent id and name.
			select(Props.SI_ID, Props.SI_PARENTID, Props.SI_NAME).fromNone().where(Relations.Folder_Hierarchy.ancestors(itemId).or(itemId));
		}

		@Override
		protected Path asSelf() {
			return this;
		}

		@SuppressWarnings("incomplete-switch")
		private Computation<? extends ItemId> itemIdComputation(final By by) {
			switch (by) {
				case Sid:
					return Item.bySid;
				case Cuid:
					return Item.byCuid;
				case ParentSidAndName:
					return Item.byParentSidAndName;
			}
			throw new IllegalArgumentException("unexpected ItemId.By: " + by);
		}

		/**
		 * Linear scan over the rows for the one whose derived id equals the target; if none
		 * matches, it throws instead of returning null.
		 */
		private BySid bySid(final Map<Integer, Item> map) {
			final Computation<? extends ItemId> itemIdComputation = itemIdComputation(itemId.getBy());
			for (final Item item : map.values()) {
				if (item.get(itemIdComputation).equals(itemId)) {
					return item.getBySid();
				}
			}
			throw new IllegalArgumentException("could not find: " + itemId);
		}

		/**
		 * @param upToParent whether to leave out the item's own name
		 * @return the folder names from the root down to the item
		 */
		public final java.util.List<String> getPath(final boolean upToParent) {
			final java.util.List<String> path = new ArrayList<String>();
			// Rows keyed by SI_ID; a repeated id would throw inside groupByUnique.
			final Map<Integer, Item> map = groupByUnique(Props.SI_ID);
			final BySid bySid = bySid(map);
			boolean isLast = true;
			// Walks upward from the target; the loop stops at the first parent sid missing from
			// the rows, which is the parent of the topmost ancestor.
			Integer sid = bySid.getSid();
			while (map.containsKey(sid)) {
				final ByParentSidAndName byParentSidAndName = map.get(sid).getByParentSidAndName();
				// isLast is true only on the first pass, which is the target itself, so upToParent
				// drops just the target's own name.
				if (!upToParent || !isLast) {
					path.add(byParentSidAndName.getName());
				}
				sid = byParentSidAndName.getParentSid();
				isLast = false;
			}
			// Names were gathered from the target up. Example: C (parent B), B (parent A), A
			// (parent not returned) gives [C, B, A], reversed to [A, B, C], or [A, B] with
			// upToParent.
			Collections.reverse(path);
			return path;
		}

		/**
		 * Full path, ending with the item's own name.
		 */
		public final java.util.List<String> getPath() {
			return getPath(false);
		}

		/**
		 * Path of the containing folder, without the item's own name.
		 */
		public final java.util.List<String> getParentPath() {
			return getPath(true);
		}
	}
}
