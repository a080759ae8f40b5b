/*
 * Accumulates a set of item tables for a request, and every setter returns the object given to
 * Impl. from adds tables, fromAll adds every enum constant and fromNone clears the set. check()
 * rejects an empty set, which print shows as MISSING_TABLES.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import java.util.EnumSet;
import java.util.Set;

public interface ItemTableChoice<SELF extends ItemTableChoice<SELF>> extends ICheckable {
	
	public static abstract class Abstract<SELF extends ItemTableChoice<SELF>> implements ItemTableChoice<SELF> {
		
		/**
		 * As an EnumSet it drops duplicates and iterates in declaration order, so
		 * from(CI_INFOOBJECTS, CI_SYSTEMOBJECTS) iterates CI_SYSTEMOBJECTS first.
		 */
		private final Set<ItemTable> itemTables = EnumSet.noneOf(ItemTable.class);
		
		protected Abstract() {
			super();
		}
		
		protected abstract SELF asSelf();

		@Override
		public void check()
		{
			if (itemTables.isEmpty()) {
				throw new IllegalArgumentException(String.format("ItemTableChoice.itemTables is empty, use .from(...)"));
			}
		}
				
		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder();
			print(sb);
			return sb.toString();
		}
		
		@Override
		public final void print(final StringBuilder sb) {
			sb.append("FROM ");
			if (this.getChosenItemTables().isEmpty()) {
				sb.append("MISSING_TABLES"); 
			}
			else {
				Print.csv(sb, this.getChosenItemTables());
			}
		}

		@Override
		public final Set<ItemTable> getChosenItemTables() {
			// Returns the live set, so a holder sees later changes; ItemSelectRequestBuilder
			// copies it before handing it to a request.
			return itemTables;
		}

		@Override
		public final SELF from(final ItemTable... itemTableAdds) {
			for(ItemTable i : itemTableAdds) {
				// Adds to the current choice instead of replacing it, so call fromNone first to
				// start over; a null element makes EnumSet.add throw NullPointerException.
				this.itemTables.add(i);
			}
			return this.asSelf();
		}

		@Override
		public final SELF from(final Iterable<ItemTable> itemTableAdds) {
			for(ItemTable i : itemTableAdds) {
				this.itemTables.add(i);
			}
			return this.asSelf();
		}

		@Override
		public final SELF fromAll() {
			return from(ItemTable.values());
		}
		
		@Override
		public final SELF fromNone() {
			this.itemTables.clear();
			return this.asSelf();
		}

		
	}

	public static final class Impl<SELF extends ItemTableChoice<SELF>> extends Abstract<SELF> {
		
		private final SELF self;
		
		public Impl(final SELF self) {
			this.self = self;
		}
		
		@Override
		protected SELF asSelf() {
			return self;
		}
		
	}


	void print(final StringBuilder sb);
	
	Set<ItemTable> getChosenItemTables();

	/**
	 * Adds the given {@link ItemTable}s to the choice
	 */
	SELF from(final ItemTable... x);

	/**
	 * Adds the given {@link ItemTable}s to the choice
	 */
	SELF from(final Iterable<ItemTable> x);

	SELF fromAll();

	SELF fromNone();

}
