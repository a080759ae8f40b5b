/*
 * An Item is a property map that also carries blobs and rights, and it hands both of those to two
 * delegate maps. Stats walks items, trees, bags and their delta forms, adding up items, props by
 * type, blobs and rights, and it follows nested BAG props down. Bag and BagDelta convert into each
 * other, and nested bags are converted the same way at each level. Computation and Action run
 * caller code against an item, and the static Computation constants read identifiers out of its
 * props.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public final class Item
	extends ItemPropMap.Abstract<Item>
	implements ItemBlobMap<Item>,
	           ItemRightMap<Item>
{
	/**
	 * These are mutable counters that start at zero. Each add overload adds to them and returns
	 * this, so calls can be chained, and each of() factory runs one add on a new instance. A type
	 * that is absent from byType means no props of that type were seen.
	 */
	public static final class Stats
	{
		public int items = 0;
		public Map<ItemProp.Type, Integer> byType = new EnumMap<ItemProp.Type, Integer>(ItemProp.Type.class);
		public int props = 0;
		public int blobs = 0;
		public int rights = 0;

		public static Stats of(final Iterable<? extends Item> items)
		{
			return new Stats().add(items);
		}

		public static Stats of(final ItemTree tree)
		{
			return new Stats().add(tree);
		}

		public static Stats of(final Item item)
		{
			return new Stats().add(item);
		}

		public static Stats of(final Bag bag)
		{
			return new Stats().add(bag);
		}

		public static Stats of(final ItemPropMap<?> itemPropMap)
		{
			return new Stats().add(itemPropMap);
		}

		public static Stats of(final ItemManageItemMapsRequestBuilder<?> itemDelta)
		{
			return new Stats().add(itemDelta);
		}

		public static Stats of(final BagDelta bagDelta)
		{
			return new Stats().add(bagDelta);
		}

		public static Stats of(final ItemPropDeltaMap<?> itemPropDeltaMap)
		{
			return new Stats().add(itemPropDeltaMap);
		}

		/**
		 * This is depth-first: each tree is handled by add(ItemTree), which recurses in turn into
		 * that tree's own children.
		 */
		private Stats addTrees(final Iterable<? extends ItemTree> trees)
		{
			for (ItemTree tree : trees)
			{
				add(tree);
			}
			return this;
		}

		/**
		 * The tree's own item is counted before its children. For example, a root with two leaf
		 * children ends with items=3.
		 */
		public final Stats add(final ItemTree tree)
		{
			return add(tree.getItem())
			      .addTrees(tree.getChildren());
		}

		public final Stats add(final Iterable<? extends Item> list)
		{
			for (Item item : list)
			{
				add(item);
			}
			return this;
		}

		public final Stats add(final Item... array)
		{
			return add(Arrays.asList(array));
		}

		/**
		 * Each item is counted once, and the sizes of its blob and right maps are added to the
		 * totals.
		 */
		public final Stats add(final Item item)
		{
			++items;
			blobs += item.getBlobs().size();
			rights += item.getRights().size();
			// The local with the ItemPropMap type makes the call below pick the prop-map overload.
			// Without it, the call would resolve to add(Item) again.
			ItemPropMap<?> itemPropMap = item;
			return add(itemPropMap);
		}

		/**
		 * A bag is not counted as an item. Only its props, and any nested bags, are added.
		 */
		public final Stats add(final Bag bag)
		{
			ItemPropMap<?> itemPropMap = bag;
			return add(itemPropMap);
		}

		/**
		 * Every prop adds one to props and one to its type's count, and a BAG prop's value is then
		 * walked too. For example, props a:INT and b:BAG holding c:STRING give props=3 and byType
		 * {INT=1, BAG=1, STRING=1}.
		 */
		public final Stats add(final ItemPropMap<?> itemPropMap)
		{
			for (ItemProp<?> itemProp : itemPropMap.getProps().values())
			{
				ItemProp.Type type = itemProp.getType();
				// When a type has not been seen yet, get returns null, which defaults to 0, so the
				// first prop of that type stores 1.
				Integer count = Check.nonNullOrDefault(byType.get(type), 0) + 1;
				byType.put(type, count);
				++props;
				ItemProp<Bag> itemPropBagOrNull = itemProp.asBag();
				if (itemPropBagOrNull != null)
				{
					add(itemPropBagOrNull.getValue());
				}
			}
			return this;
		}

		/**
		 * A request builder counts as one item, and its blob deltas count as blobs. Rights are not
		 * added here.
		 */
		public final Stats add(final ItemManageItemMapsRequestBuilder<?> item)
		{
			++items;
			blobs += item.getBlobDeltas().size();
			ItemPropDeltaMap<?> itemPropMap = item;
			return add(itemPropMap);
		}

		public final Stats add(final BagDelta bag)
		{
			ItemPropDeltaMap<?> itemPropDeltaMap = bag;
			return add(itemPropDeltaMap);
		}

		/**
		 * This mirrors add(ItemPropMap) over prop deltas, so every delta type is counted, VOID
		 * included. Nested BagDelta values are walked the same way.
		 */
		public final Stats add(final ItemPropDeltaMap<?> itemPropMap)
		{
			for (ItemProp<?> itemProp : itemPropMap.getPropDeltas().values())
			{
				ItemProp.Type type = itemProp.getType();
				Integer count = Check.nonNullOrDefault(byType.get(type), 0) + 1;
				byType.put(type, count);
				++props;
				ItemProp<BagDelta> itemPropBagOrNull = itemProp.asBagDelta();
				if (itemPropBagOrNull != null)
				{
					add(itemPropBagOrNull.getValue());
				}
			}
			return this;
		}

		@Override
		public String toString()
		{
			// The output looks like {Items=1,Props=3,Blobs=0,Rights=0,{INT=1, BAG=1, STRING=1}},
			// and the EnumMap lists types in enum order.
			return String.format("{Items=%d,Props=%d,Blobs=%d,Rights=%d,%s}", items, props, blobs, rights, byType);
		}


	}

	public static final class Bag extends ItemPropMap.Abstract<Bag>
	{
		/**
		 * A private constructor, so new bags can only come from empty().
		 */
		private Bag()
		{
		}

		public static Bag empty()
		{
			return new Bag();
		}

		@Override
		protected final Bag asSelf()
		{
			return this;
		}

		@Override
		public final Stats stats()
		{
			return Stats.of(this);
		}

		/**
		 * Each prop is copied into a new delta. A BAG prop is converted by recursing, so a nested
		 * bag becomes a nested BagDelta, and every other prop is stored through its typed key.
		 */
		final BagDelta toBagDelta()
		{
			final BagDelta bagDelta = BagDelta.empty();

			for (Map.Entry<String, ItemProp<?>> entry : getProps().entrySet())
			{
				String key = entry.getKey();
				ItemProp<?> itemProp = entry.getValue();
				ItemProp.Type type = itemProp.getType();
				// The key is worked out for every entry before the switch runs, so any type
				// outside the five that propKey handles throws IllegalArgumentException here.
				ItemPropMap.PropKey propKey = propKey(key, type);

				switch (type)
				{
				case BAG:
					bagDelta.set(ItemPropMap.SiBag.of(key), itemProp.getBag().toBagDelta());
					break;

				default:
					propKey.putItemProp(bagDelta.itemProps, itemProp);
					break;
				}
			}

			return bagDelta;
		}

		private static ItemPropMap.PropKey propKey(final String key, final ItemProp.Type type)
		{
			switch (type)
			{
			case BAG:
				return ItemPropMap.SiBag.of(key);
			case BOOL:
				return ItemPropMap.SiBool.of(key);
			case INT:
				return ItemPropMap.SiInt.of(key);
			case DATE:
				return ItemPropMap.SiDate.of(key);
			case STRING:
				return ItemPropMap.SiString.of(key);
			default:
				throw new IllegalArgumentException("Item.propKey(type) unexpected type " + type);
			}
		}


	}

	/**
	 * This is the delta counterpart of Bag, and toBag and Bag.toBagDelta convert between the two.
	 */
	public static final class BagDelta extends ItemPropDeltaMap.Abstract<BagDelta>
	{
		private BagDelta()
		{
		}

		public static BagDelta empty()
		{
			return new BagDelta();
		}

		@Override
		protected final BagDelta asSelf()
		{
			return this;
		}

		@Override
		public final Stats stats()
		{
			return Stats.of(this);
		}

		/**
		 * This is the inverse of Bag.toBagDelta. Nested BagDelta values are converted by
		 * recursing, and the other deltas are stored through their typed keys.
		 */
		final Bag toBag()
		{
			final Bag bag = Bag.empty();

			for (Map.Entry<String, ItemProp<?>> entry : getPropDeltas().entrySet())
			{
				String key = entry.getKey();
				ItemProp<?> itemProp = entry.getValue();
				ItemProp.Type type = itemProp.getType();
				ItemPropMap.PropKey propKeyOrNull = propKeyOrNull(key, type);

				// VOID deltas have no counterpart in a bag
				if (propKeyOrNull != null)
				{
					switch (type)
					{
					case BAG:
						bag.set(ItemPropMap.SiBag.of(key), itemProp.getBagDelta().toBag());
						break;

					default:
						propKeyOrNull.putItemProp(bag.itemProps, itemProp);
						break;
					}
				}
			}

			return bag;
		}

		/**
		 * This matches Bag.propKey except that VOID maps to null, and toBag uses that null to skip
		 * the entry.
		 */
		private static ItemPropMap.PropKey propKeyOrNull(final String key, final ItemProp.Type type)
		{
			switch (type)
			{
			case BAG:
				return ItemPropMap.SiBag.of(key);
			case VOID:
				return null;
			case BOOL:
				return ItemPropMap.SiBool.of(key);
			case INT:
				return ItemPropMap.SiInt.of(key);
			case DATE:
				return ItemPropMap.SiDate.of(key);
			case STRING:
				return ItemPropMap.SiString.of(key);
			default:
				throw new IllegalArgumentException("Item.propKeyOrNull(type) unexpected type " + type);
			}
		}


	}

	/**
	 * Blob and right storage are delegated to these two maps, each built with this item through
	 * asSelf(). Field initialisers like these run before the constructor body.
	 */
	private final ItemBlobMap<Item> itemBlobMap = new ItemBlobMap.Impl<Item>(asSelf());
	private final ItemRightMap<Item> itemRightMap = new ItemRightMap.Impl<Item>(asSelf());

	/**
	 * A private constructor, so new items can only come from empty().
	 */
	private Item()
	{
	}

	public static Item empty()
	{
		return new Item();
	}

	@Override
	protected final Item asSelf()
	{
		return this;
	}

	/**
	 * The item's props are written first, then its blobs, then its rights, all at the same indent.
	 */
	@Override
	public final void printBody(final StringBuilder sb, final int indent)
	{
		super.printBody(sb, indent);
		itemBlobMap.printBody(sb, indent);
		itemRightMap.printBody(sb, indent);
	}

	@Override
	public final Stats stats()
	{
		return Stats.of(this);
	}

	public interface Computation<T>
	{
		T compute(Item item);
	}

	/**
	 * This applies a caller's function to this item, for example one of the static constants
	 * below.
	 */
	public final <T> T get(final Computation<T> computation)
	{
		return computation.compute(this);
	}

	public interface Action
	{
		void doit(Item item);
	}

	public final void doit(final Action action)
	{
		action.doit(this);
	}

	/**
	 * This method and the blob methods that follow pass straight through to itemBlobMap.
	 */
	@Override
	public final Map<ItemBlobMap.BlobIndex, ItemBlob> getBlobs()
	{
		return itemBlobMap.getBlobs();
	}

	@Override
	public final Item removeAllBlobs()
	{
		return itemBlobMap.removeAllBlobs();
	}

	@Override
	public final ItemBlob find(final ItemBlobMap.BlobIndex blobIndex)
	{
		return itemBlobMap.find(blobIndex);
	}

	@Override
	public final ItemBlob get(final ItemBlobMap.BlobIndex blobIndex)
	{
		return itemBlobMap.get(blobIndex);
	}

	@Override
	public final ItemBlob findOrSet(final ItemBlobMap.BlobIndex blobIndex, final ItemBlob x)
	{
		return itemBlobMap.findOrSet(blobIndex, x);
	}

	@Override
	public final Item set(final ItemBlobMap.BlobIndex blobIndex, final ItemBlob x)
	{
		return itemBlobMap.set(blobIndex, x);
	}

	@Override
	public final Item setBlob(final Map.Entry<ItemBlobMap.BlobIndex, ItemBlob> blob)
	{
		return itemBlobMap.setBlob(blob);
	}

	@Override
	public final Item setBlob(final Map<ItemBlobMap.BlobIndex, ItemBlob> blobs)
	{
		return itemBlobMap.setBlob(blobs);
	}

	@Override
	public final Item remove(final ItemBlobMap.BlobIndex... blobKeys)
	{
		return itemBlobMap.remove(blobKeys);
	}

	@Override
	public final Item removeBlob(final Iterable<ItemBlobMap.BlobIndex> blobKeys)
	{
		return itemBlobMap.removeBlob(blobKeys);
	}

	/**
	 * This method and the right methods that follow pass straight through to itemRightMap.
	 */
	@Override
	public final Map<ItemRightMap.RightId, ItemRight> getRights()
	{
		return itemRightMap.getRights();
	}

	@Override
	public final Item removeAllRights()
	{
		return itemRightMap.removeAllRights();
	}

	@Override
	public final ItemRight find(final ItemRightMap.RightId rightId)
	{
		return itemRightMap.find(rightId);
	}

	@Override
	public final ItemRight get(final ItemRightMap.RightId rightId)
	{
		return itemRightMap.get(rightId);
	}

	@Override
	public final ItemRight findOrSet(final ItemRightMap.RightId rightId, final ItemRight x)
	{
		return itemRightMap.findOrSet(rightId, x);
	}

	@Override
	public final Item set(final ItemRightMap.RightId rightId, final ItemRight x)
	{
		return itemRightMap.set(rightId, x);
	}

	@Override
	public final Item setRight(final Map.Entry<ItemRightMap.RightId, ItemRight> right)
	{
		return itemRightMap.setRight(right);
	}

	@Override
	public final Item setRight(final Map<ItemRightMap.RightId, ItemRight> rights)
	{
		return itemRightMap.setRight(rights);
	}

	@Override
	public final Item remove(final ItemRightMap.RightId... rightIds)
	{
		return itemRightMap.remove(rightIds);
	}

	/**
	 * This reads the prop stored under ItemId.BySid.si and wraps it.
	 */
	public final ItemId.BySid getBySid()
	{
		return ItemId.BySid.of(get(ItemId.BySid.si));
	}

	/**
	 * This packs getBySid as a Computation, so item.get(Item.bySid) gives the same result as
	 * item.getBySid().
	 */
	public static final Computation<ItemId.BySid> bySid = new Computation<ItemId.BySid>()
	{
		@Override
		public ItemId.BySid compute(final Item item)
		{
			return item.getBySid();
		}
	};

	public final ItemId.ByCuid getByCuid()
	{
		return ItemId.ByCuid.of(get(ItemId.ByCuid.si));
	}

	public static final Computation<ItemId.ByCuid> byCuid = new Computation<ItemId.ByCuid>()
	{
		@Override
		public ItemId.ByCuid compute(final Item item)
		{
			return item.getByCuid();
		}
	};

	/**
	 * This identifier is built from two props, the parent sid and the name, and both are read from
	 * this item.
	 */
	public final ItemId.ByParentSidAndName getByParentSidAndName()
	{
		return ItemId.ByParentSidAndName.of(get(ItemId.ByParentSidAndName.siParentSid),
		                                    get(ItemId.ByParentSidAndName.siName));
	}

	public static final Computation<ItemId.ByParentSidAndName> byParentSidAndName = new Computation<ItemId.ByParentSidAndName>()
	{
		@Override
		public ItemId.ByParentSidAndName compute(final Item item)
		{
			return item.getByParentSidAndName();
		}
	};

	/**
	 * This reads the prop under ItemPredicate.Plugin.siKind and wraps it as a Plugin.
	 */
	public final ItemPredicate.Plugin getPlugin()
	{
		return ItemPredicate.Plugin.of(get(ItemPredicate.Plugin.siKind));
	}

	public static final Computation<ItemPredicate.Plugin> plugin = new Computation<ItemPredicate.Plugin>()
	{
		@Override
		public ItemPredicate.Plugin compute(final Item item)
		{
			return item.getPlugin();
		}
	};

	/**
	 * This reads the prop under ItemPredicate.PluginId.si and wraps it as a PluginId.
	 */
	public final ItemPredicate.PluginId getPluginId()
	{
		return ItemPredicate.PluginId.of(get(ItemPredicate.PluginId.si));
	}

	/**
	 * This is the Computation form of getPluginId, for use with get(Computation).
	 */
	public static final Computation<ItemPredicate.PluginId> pluginId = new Computation<ItemPredicate.PluginId>()
	{
		@Override
		public ItemPredicate.PluginId compute(final Item item)
		{
			return item.getPluginId();
		}
	};


}
