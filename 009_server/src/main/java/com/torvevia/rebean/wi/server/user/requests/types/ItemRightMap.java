/*
 * Keeps a table of item rights keyed by interned right ids. Abstract stores the rights in a
 * TreeMap and sends find, get, findOrSet, set and remove to the matching RightId method, which
 * works on the map from getRights(). Impl lets an outer object embed that logic while fluent calls
 * still return the outer object. RightId packs a right id, a custom id and an owning flag into one
 * int. Every RightId factory goes through one static concurrent map, so there is a single instance
 * per packed value. UserId wraps an int id and orders, compares and hashes by it.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public interface ItemRightMap<SELF extends ItemRightMap<SELF>> {
	
	public static abstract class Abstract<SELF extends ItemRightMap<SELF>> implements ItemRightMap<SELF> {
	
		/**
		 * Sorted by RightId.compareTo, that is by the packed realId, so printBody lists system
		 * rights (custom id 0) before custom ones. All non-owning rights come before owning ones,
		 * because bit 29 makes the owning ids larger.
		 */
		private final Map<RightId, ItemRight> itemRights = new TreeMap<>();
		
		protected Abstract() {
		}
		
		protected abstract SELF asSelf();

		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder();
			print(sb, 0);
			return sb.toString();
		}
		
		@Override
		public void print(final StringBuilder sb, final int indent) {
			// The opening brace continues whatever the caller has already written on the line;
			// body lines use indent + 1 and the closing brace uses the caller's indent.
			Print.println(sb, "{");
			printBody(sb, indent + 1);
			Print.print(indent, sb, "}");
		}
		
		@Override
		public void printBody(final StringBuilder sb, final int indent) {
			for (Map.Entry<RightId, ItemRight> entry : this.itemRights.entrySet()) {
				RightId rightId = entry.getKey();
				ItemRight itemRight = entry.getValue();
				Print.println(indent, sb, rightId, " : RIGHT = ", itemRight, ";");
			}
		}		
		
		@Override
		public final Map<RightId, ItemRight> getRights() {
			// Returns the live map, not a copy; every RightId operation reads and writes through
			// it, and a direct put here skips the null check that set applies.
			return itemRights;
		}
		
		@Override
		public final SELF removeAllRights() {
			getRights().clear();
			return asSelf();
		}
		
		@Override
		public final ItemRight find(RightId rightId) {
			// Resolves through rightId, so a null rightId throws NullPointerException here; find
			// gives null for an absent right while get throws.
			return rightId.find(asSelf());
		}
		
		@Override
		public final ItemRight get(RightId rightId) {
			return rightId.get(asSelf());
		}
		
		@Override
		public final ItemRight findOrSet(RightId rightId, ItemRight x) {
			// Returns the stored right unchanged if present, otherwise stores x and returns it; x
			// must be non-null even when a right is already stored, since RightId checks it before
			// the lookup.
			return rightId.findOrSet(asSelf(), x);
		}

		@Override
		public final SELF set(RightId rightId, ItemRight x) {
			return rightId.set(asSelf(), x);
		}
		
		@Override
		public final SELF setRight(Map.Entry<RightId, ItemRight> right) {
			return set(right.getKey(), right.getValue());
		}

		@Override
		public final SELF setRight(Map<RightId, ItemRight> rights) {
			// Entries are applied one at a time in the source map's order, so an entry that fails
			// leaves the earlier ones already stored.
			for (Map.Entry<RightId, ItemRight> right : rights.entrySet()) {
				setRight(right);
			}
			return asSelf();
		}

		@Override
		public final SELF remove(RightId...rightIds) {
			for (RightId rightId: rightIds) {
				// Ids that have no entry are ignored, since Map.remove does nothing for them.
				rightId.remove(asSelf());
			}
			return asSelf();
		}
		
	}
	
	/**
	 * A class that cannot extend Abstract holds an Impl and passes itself in, so the fluent
	 * methods return that outer object rather than the Impl.
	 */
	public static final class Impl<SELF extends ItemRightMap<SELF>> extends Abstract<SELF> {
		
		private final SELF self;
		
		public Impl(final SELF self) {
			this.self = self;
		}
		
		@Override
		protected SELF asSelf() {
			return self;
		}
		
	}
	
	void print(final StringBuilder sb, final int indent);
	
	void printBody(final StringBuilder sb, final int indent);

	Map<RightId, ItemRight> getRights();

	SELF removeAllRights();
	
	ItemRight find(RightId rightId);

	ItemRight get(RightId rightId);
	
	ItemRight findOrSet(RightId rightId, ItemRight x);

	SELF set(RightId rightId, ItemRight x);
	
	SELF setRight(Map.Entry<RightId, ItemRight> right);

	SELF setRight(Map<RightId, ItemRight> rights);

	SELF remove(RightId...rightIds);
	
	public static final class UserId implements Comparable<UserId> {

		public static UserId of(final int id) {
			return new UserId(id);
		}
		
		private final int id;
		
		private UserId(final int id) {
			super();
			this.id = id;
		}
		
		@Override
		public int compareTo(UserId that) {
			int thisId = this.getId();
			int thatId = that.getId();
			// Explicit three-way comparison of the ids; equals and hashCode use the same id, so
			// UserIds behave alike in hashed and sorted collections.
			return thisId < thatId? -1: thisId == thatId? 0: 1;
		}

		public final boolean equals(final UserId that) {
			return this.compareTo(that) == 0;
		}

		@Override
		public final boolean equals(Object that) {
			UserId thatUserIdOrNull = Check.castOrNull(UserId.class, that);
			return thatUserIdOrNull != null && equals(thatUserIdOrNull);
		}
		
		@Override
		public int hashCode() {
			return this.getId();
		}

		public final int getId() {
			return this.id;
		}
		
		@Override
		public final String toString() {
			return Integer.toString(this.getId());
		}

		public final void print(final StringBuilder sb) {
			sb.append(this.getId());
		}

		public final ItemPredicate.Permission isAllowed(final RightId rightId, final ItemPredicate.Plugin plugin) {
			return ItemPredicate.Make.isAllowed(this, rightId, plugin);
		}

		public final ItemPredicate.Permission isAllowed(final RightId rightId) {
			return ItemPredicate.Make.isAllowed(this, rightId);
		}
		
	}
	
	public static final class RightId implements Comparable<RightId>, Item.Computation<ItemRight> {
		/** logger */
		private static final ILogger LOGGER = LoggerFactory.getLogger(RightId.class);

		public static RightId system(final int rightId, final String name) {
			return shareOf(rightId, 0, false, Check.nonNullOrThrow(name, "RightId.name"));
		}

		public static RightId custom(final int rightId, final int customId, final String name) {
			return shareOf(rightId, customId, false, Check.nonNullOrThrow(name, "RightId.name"));
		}
		
		private static RightId shareOf(final int rightId, final int customId, final boolean owning, final String nameOrNull) {
			if (!owning) {
				// Non-owning ids are interned directly under the given name.
				return sharedInMap(new RightId(rightId, customId, owning, nameOrNull));
			}
			// the owning variant takes its name from the shared, not owning one
			RightId notOwningRightId = shareOf(rightId, customId, false, nameOrNull);
			// Example: after custom(5, 3, "X"), calling of(0x20030005) yields an owning right
			// named X even though of passes no name, because the non-owning id 0x00030005 is
			// looked up first.
			return sharedInMap(new RightId(rightId, customId, true, notOwningRightId.getNameOrNull()));
		}
		
		public static RightId of(final int realId) {
			// Splits realId into its three fields and rebuilds it, so bits 30 and 31 are dropped.
			// With no name, the result keeps the name registered first for that id, or none if of
			// runs before system or custom.
			return shareOf(getRightId(realId),
				getCustomId(realId),
				getOwningId(realId) != 0,
				(String)null);
		}
		
		private RightId withId(final int newRealId) {
			// An unchanged id returns this without a lookup. Otherwise the new id is interned with
			// this instance's name, which an owning target replaces with the name of its
			// non-owning counterpart.
			if (newRealId == this.getId()) {
				return this;
			}
			return shareOf(getRightId(newRealId),
				getCustomId(newRealId),
				getOwningId(newRealId) != 0,
				this.getNameOrNull());
		}
		
		private final int realId;

		private final String nameOrNull;
		
		private RightId(final int rightId, final int customId, final boolean owning, final String nameOrNull) {
			super();
			// Packs the fields per the layout below: rightId 5, customId 3 and owning true give 5
			// | 3 << 16 | 0x20000000 = 0x20030005. rightId is cut to 16 bits and customId to 13.
			this.realId = setOwningId(setCustomId(setRightId(rightId), customId), owning);
			this.nameOrNull = nameOrNull;
		}
		
		/** a static ConcurrentMap&lt;Integer, RightId&gt; */
		private static final ConcurrentMap<Integer, RightId> shared = new ConcurrentHashMap<>();
		static {
			LOGGER.entering(Level.INFO, "RepoItemFacade.ItemRightMap.staticInit");
			try {
				LOGGER.log(Level.INFO, "RepoItemFacade.ItemRightMap.staticInit force loading Bip.Rights");
				// Runs when RightId is initialized. shared and LOGGER are declared above this
				// block, so both are already set if initializing Bip.Rights calls back into the
				// RightId factories.
				loadBipRights();
			} finally {
				LOGGER.exiting(Level.INFO, "RepoItemFacade.ItemRightMap.staticInit", null);
			}
		}		

		private static void loadBipRights() {
			// Reading a static field that is not a compile-time constant makes the JVM initialize
			// Bip.Rights if it is not yet initialized; the getClass() call only uses the value.
			RightId rightIdOrNull = Bip.Rights.AddRight;
			if (rightIdOrNull != null) {
				rightIdOrNull.getClass();
			}
		}

		private static RightId sharedInMap(final RightId rightId) {
			// putIfAbsent returns the instance already stored for this realId, or null on first
			// insert. Either way the map keeps the first instance, so a different name given later
			// for the same id is not stored.
			return Check.nonNullOrDefault(shared.putIfAbsent(rightId.getId(), rightId), rightId);
		}
		
		@Override
		public final int compareTo(RightId that) {
			int thisId = this.getId();
			int thatId = that.getId();
			// TreeMap in Abstract relies on this ordering by realId; equals and hashCode use the
			// same id and ignore the name.
			return thisId < thatId? -1: thisId == thatId? 0: 1;
		}
		
		public final boolean equals(final RightId that) {
			return this.compareTo(that) == 0;
		}

		@Override
		public final boolean equals(Object that) {
			RightId thatRightIdOrNull = Check.castOrNull(RightId.class, that);
			return thatRightIdOrNull != null && equals(thatRightIdOrNull);
		}

		@Override
		public int hashCode() {
			return getId();
		}

		public final int getId() {
			return this.realId;
		}
		
		public final String getNameOrNull() {
			return this.nameOrNull;
		}

		// real id layout: bits 0-15 right id, bits 16-28 custom id, bit 29 owning flag
		private static int getRightId(final int realId) {
			return realId & 0xffff;
		}

		private static int getCustomId(final int realId) {
			// Masking bits 16-28 before the shift keeps the result in 0..0x1fff, never negative.
			return (realId & 0x1fff0000) >> 16;
		}

		private static int getOwningId(final int realId) {
			return realId & 0x20000000;
		}
		
		public int getRightId() {
			return getRightId(this.getId());
		}

		public int getCustomId() {
			return getCustomId(this.getId());
		}

		private int getOwningId() {
			return getOwningId(this.getId());
		}
		
		public final boolean isSystem() {
			return !isCustom();
		}		
		
		public final boolean isCustom() {
			// A custom id of 0 alone makes a right a system right; the owning flag plays no part.
			return getCustomId() != 0;
		}		
		
		public final boolean isOwning()
		{
			return getOwningId() != 0;
		}

		private static int setRightId(final int realId) {
			return getRightId(realId);
		}

		private static int setCustomId(final int realId, final int customId) {
			// Keeps the right id and the owning bit (mask 0x2000ffff), clears the old custom bits
			// and puts in the new ones; 0x20030005 with customId 7 becomes 0x20070005.
			return realId & 0x2000ffff | (customId & 0x1fff) << 16;
		}

		private static int setOwningId(final int realId, final boolean owning) {
			// 536870912 equals 0x20000000, the bit that getOwningId masks. Bits 0-28 are kept and
			// bits 29-31 cleared before it is set.
			return realId & 0x1fffffff | (owning ? 536870912 : 0);
		}
		
		private int setOwningId(final boolean owning) {
			return setOwningId(this.getId(), owning);
		}
		
		/** Returns the shared right with the same ids and the given owning flag.
		 * @param owning
		 * @return
		 */
		public final RightId owning(final boolean owning) {
			// Only bit 29 changes, so owning(true) on 0x00030005 looks up 0x20030005.
			return withId(setOwningId(owning));
		}
		
		public final ItemPredicate.PluginId getPluginIdOrNull() {
			int customId = getCustomId();
			// The custom id serves as the plugin id, and it is 0 for a system right.
			return ItemPredicate.PluginId.of(Integer.valueOf(customId));
		}
		
		public final ItemPredicate.PluginId getPluginId() {
			return Check.nonNullOrThrow(this.getPluginIdOrNull(), "RightId.getPlugin() cannot return null");
		}

		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder();
			print(sb);
			return sb.toString();
		}
		
		public final void print(final StringBuilder sb) {
			Print.printf(sb, "%9d=", this.getId());
			Print.printf(sb, "0x%08x=", this.getId());
			if (isOwning()) {
				// getOwningId() is 0x20000000, so the shift by 16 prints Own_2000.
				Print.printf(sb, "Own_%04x|", this.getOwningId() >> 16);
			} else {
				Print.printf(sb, "%8s|", "");
			}
			if (isCustom()) {
				Print.printf(sb, "Cust_%04x|R_", this.getCustomId());
			} else {
				Print.printf(sb, "%9s|S_", "");
			}
			Print.printf(sb, "%04x", this.getRightId());
			if (isCustom()) {
				// Only custom rights reach getPluginId, which throws when getPluginIdOrNull gives
				// null.
				ItemPredicate.PluginId pluginId = getPluginId();
				ItemPredicate.Plugin pluginOrNull = pluginId.getPluginOrNull();
				Print.printf(sb, "#%25s",
					pluginOrNull != null? pluginOrNull.getKey(): pluginId);
			} else {
				Print.printf(sb, "#%25s", "System");
			}
			// A right created by of() before any named registration prints UNKNOWN_CUSTOM_RIGHT,
			// even if it is a system right.
			Print.printf(sb, "#%-24s", this.getNameOrNull() != null? this.getNameOrNull(): "UNKNOWN_CUSTOM_RIGHT");
		}

		@Override
		public final ItemRight compute(final Item item) {
			// Lets a RightId act as an Item computation; it throws through get when the item holds
			// no entry for this right.
			return this.get(item);
		}

		public final <SELF extends ItemRightMap<SELF>> ItemRight find(final SELF self) {
			return self.getRights().get(this);
		}
		
		public final <SELF extends ItemRightMap<SELF>> ItemRight get(final SELF self) {
			return Check.nonNullOrThrow(this.find(self), "RightId.get(): id %s not found", this);
		}
	
		public final <SELF extends ItemRightMap<SELF>> ItemRight findOrSet(final SELF self, final ItemRight x) {
			Check.nonNullOrThrow(x, "RightId.findOrSet() %s with null itemRight", this);
			ItemRight itemRightOrNull = find(self);
			if (itemRightOrNull != null) {
				return itemRightOrNull;
			}
			set(self, x);
			return x;
		}
		
		public final <SELF extends ItemRightMap<SELF>> SELF set(final SELF self, final ItemRight x) {
			Check.nonNullOrThrow(x, "RightId.set() %s with null itemRight", this);
			// TreeMap.put replaces any right already stored under an equal id.
			self.getRights().put(this, x);
			return self;
		}
		
		public final <SELF extends ItemRightMap<SELF>> SELF remove(final SELF self) {
			self.getRights().remove(this);
			return self;
		}

	}

}
