package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.PropKey;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/** Selection of item properties; the id and object type are always selected */
public interface ItemPropSelection <SELF extends ItemPropSelection<SELF>> extends ICheckable {

    /**
     * Starts with SI_ID and SI_OBTYPE selected. The field initializer runs before this constructor
     * body, so the set exists when unselectProps() is called.
     */
    public abstract class Abstract <SELF extends ItemPropSelection<SELF>> implements ItemPropSelection<SELF> {

        /**
         * For Impl, self is still null during this call; the returned value is discarded.
         */
        protected Abstract() { unselectProps(); }

        protected abstract SELF asSelf();

        /** @inheritDoc */
        public void check() {}

        public final String toString() {
            StringBuilder b = new StringBuilder();
            this.print(b);
            return b.toString();
        }

        public final void print(StringBuilder b) {
            b.append("SELECT ");
            if (getSelectedProps().isEmpty()) {
                b.append("MISSING_PROPS");
            } else {
                Print.csv(b, getSelectedProps());
            }
        }

        /** Lists the keys of all the selected properties */
        public final Set<PropKey> getSelectedProps() { return Collections.unmodifiableSet(itemPropKeys); }

        /********* Mutators ********/
        private SELF select(PropKey si) { itemPropKeys.add(si); return asSelf(); }
        /**
         * The set ignores duplicates and orders keys by PropKey comparison; a null key throws
         * NullPointerException.
         */
        public final SELF select(Iterable<? extends PropKey> sis) { for (PropKey si : sis) select(si); return asSelf(); }
        public final SELF select(PropKey... sis) { for (PropKey si : sis) select(si); return asSelf(); }
        /**
         * Clears the set, then adds SI_ID and SI_OBTYPE back, so those two stay selected.
         */
        public final SELF unselectProps() { itemPropKeys.clear(); select(Bip.Props.SI_ID); select(Bip.Props.SI_OBTYPE); return asSelf(); }
        private final Set<PropKey> itemPropKeys = new TreeSet<PropKey>();

    }

    /**
     * self is the owning object returned by every mutator, so chaining goes on with the owner.
     */
    public final class Impl <SELF extends ItemPropSelection<SELF>> extends Abstract<SELF> {
        public Impl(SELF self) { this.self = self; }
        protected final SELF asSelf() { return self; }
        private final SELF self;
    }

    /********* Accessors ********/
    void print(StringBuilder b);

    /** Lists the keys of all the selected properties */
    Set<PropKey> getSelectedProps();

    /** Adds the specified properties as selected */
    SELF select(Iterable<? extends PropKey> sis);
    /** Adds the specified properties as selected */
    SELF select(PropKey... sis);
    /** Removes all properties but SI_ID and SI_OBTYPE from the selected list */
    SELF unselectProps();
}
