/*
 * Holds one boolean telling whether a request should include item rights, with fluent setters that
 * return the object passed to Impl. Abstract starts the flag at false and prints it as
 * SELECT_ALL_RIGHTS or SELECT_NO_RIGHTS; check() accepts either state.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

public interface ItemRightSelection<SELF extends ItemRightSelection<SELF>> extends ICheckable {
	
	public static abstract class Abstract<SELF extends ItemRightSelection<SELF>> implements ItemRightSelection<SELF> {
		
		private boolean withRights = false;
		
		protected Abstract() {
			super();
		}
		
		protected abstract SELF asSelf();

		@Override
		public void check()
		{
		}
				
		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder();
			print(sb);
			return sb.toString();
		}
		
		@Override
		public final void print(final StringBuilder sb) {
			if (this.allRightsAreSelected()) {
				sb.append("SELECT_ALL_RIGHTS");
			} else {
				sb.append("SELECT_NO_RIGHTS");
			}
		}

		@Override
		public final boolean allRightsAreSelected() {
			return this.withRights;
		}
		
		@Override
		public final SELF selectRights(final boolean x) {
			// selectAllRights and unselectRights both go through here, so this is the only place
			// the flag changes.
			this.withRights = x;
			return asSelf();
		}
		
		@Override
		public final SELF selectAllRights() {
			return selectRights(true);
		}
		
		@Override
		public final SELF unselectRights() {
			return selectRights(false);
		}

	}

	/**
	 * ItemSelectRequestBuilder embeds one of these and passes itself in, so the setters return the
	 * builder.
	 */
	public static final class Impl<SELF extends ItemRightSelection<SELF>> extends Abstract<SELF> {
		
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
	
	boolean allRightsAreSelected();
	
	SELF selectRights(boolean b);
	
	SELF selectAllRights();
	
	SELF unselectRights();

}
