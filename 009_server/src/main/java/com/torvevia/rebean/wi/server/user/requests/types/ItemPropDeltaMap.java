package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.types.Item.Stats;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPred.SiBinds;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicate.SiBinding;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.Bindable;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.PropKey;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.Si;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiScalar;

import java.util.Map;

/**
 * DMAP is the implementing type itself, so each mutator returns that type and calls can be
 * chained.
 */
public interface ItemPropDeltaMap <DMAP extends ItemPropDeltaMap<DMAP>> {

    void print(StringBuilder b, int rank);
    void printBody(StringBuilder b, int rank);
    Stats stats();

    /** @return the property deltas, by key */
    Map<String, ItemProp<?>> getPropDeltas();

    /** Removes all properties from this delta */
    DMAP removeAllProps();
    /** Removes the specified properties from this delta */
    DMAP remove(PropKey... sis);
    /** Removes the specified properties from this delta */
    DMAP removeProp(Iterable<? extends PropKey> sis);
    /** Removes all properties marked as <em>deleted</em> from this delta */
    DMAP removeDeletedProps();

    /** Marks the specified properties as deleted */
    DMAP delete(PropKey... sis);
    /** Marks the specified properties as deleted */
    DMAP deleteProp(Iterable<? extends PropKey> sis);
    /** @return true if this property is marked as deleted in this delta */
    boolean isDeleted(PropKey si);

    /** @return the property from the delta, or null if the delta is missing it.  */
    <DT> DT find(Si<?, DT> si);
    /** Gets the property delta. */
    <DT> DT get(Si<?, DT> si);
    /** Gets the property delta, given a default delta. */
    <DT> DT get(Si<?, DT> si, DT delta);

    /** Finds or sets the delta property. @return the found or set delta property. */
    <DT> DT findOrSet(Si<?, DT> si);
    /** Finds or sets the delta property. @return the found or set delta property. */
    <DT> DT findOrSet(Si<?, DT> si, DT delta);

    /** Forces delta usage to set (default or specified) delta property. @return the delta property. */
    <DT> DT setAndGet(Si<?, DT> si);
    /** Forces delta usage to set (default or specified) delta property. @return the delta property. */
    <DT> DT setAndGet(Si<?, DT> si, DT delta);

    /** Marks all the specified properties as changed (internally) */
    DMAP set(PropKey... sis);

    /** Marks the specified properties as changed (internally) */
    <DT> DMAP set(Si<?, DT> si, DT delta);
    /** Marks the specified properties as changed (internally) */
    <DT> DMAP setIfNonNull(Si<?, DT> si, DT deltaOrNull);
    /** Marks the specified properties as changed (internally) */
    DMAP set(SiBinds... siBinds);

    /** Creates a binding to the delta of the property. */
    <DT extends Comparable<? super DT>> SiBinding<DT> binding(SiScalar<DT> si);

    /** Creates a binding to the delta of the property. */
    <DT extends Comparable<? super DT>> SiBinding<DT> binding(SiScalar<DT> si, DT delta);

    /** Creates a binding to the delta of the property. */
    SiBinds bindings(Bindable... sis);

    /**
     * Stores every delta in its own ItemProps and forwards each call to it. Mutators return
     * asSelf() rather than this.
     */
    public abstract class Abstract <DMAP extends ItemPropDeltaMap<DMAP>> implements ItemPropDeltaMap<DMAP> {

        protected Abstract() {}
        /**
         * Must return the object that callers chain on, typed as DMAP.
         */
        protected abstract DMAP asSelf();

        public final String toString() {
            StringBuilder b = new StringBuilder();
            this.print(b, 0);
            return b.toString();
        }

        /**
         * Only the closing brace is written at this rank; the opening brace continues the current
         * line, and the body goes one rank deeper.
         */
        public final void print(StringBuilder b, int rank) {
            Print.println(b, "{");
            printBody(b, rank + 1);
            Print.print(rank, b, "}");
        }
        public void printBody(StringBuilder b, int rank)
        {
            this.itemProps.printBody(b, rank);
        }
        public abstract Stats stats();
        public final Map<String, ItemProp<?>> getPropDeltas() { return itemProps.getProps(); }

        public final DMAP removeAllProps()                   { itemProps.removeAllProps();             return asSelf(); }
        public final DMAP remove(PropKey... sis)             { itemProps.remove(sis);                  return asSelf(); }
        public final DMAP removeProp(Iterable<? extends PropKey> sis) { itemProps.removeProp(sis);     return asSelf(); }
        public final DMAP removeDeletedProps()               { itemProps.removeDeletedProps();         return asSelf(); }

        public final DMAP delete(PropKey... sis)             { itemProps.delete(sis);                  return asSelf(); }
        public final DMAP deleteProp(Iterable<? extends PropKey> sis) { itemProps.deleteProp(sis);     return asSelf(); }
        public final boolean isDeleted(PropKey si)           { return itemProps.isDeleted(si);                          }

        public final <DT>          DT find(Si<?, DT> si)     { return itemProps.findDelta(si);                          }
        public final <DT>          DT get   (Si<?, DT> si)   { return itemProps.getDelta(si);                           }
        public final <DT>          DT get   (Si<?, DT> si, DT delta) { return itemProps.getDelta(si, delta);            }
        public final <DT>          DT findOrSet    (Si<?, DT> si)    { return itemProps.findOrSetDelta(si);             }
        public final <DT>          DT findOrSet(Si<?, DT> si, DT delta){ return itemProps.findOrSetDelta(si, delta);    }
        public final <DT>          DT setAndGet    (Si<?, DT> si)    { return itemProps.setAndGetDelta(si);             }
        public final <DT>          DT setAndGet(Si<?, DT> si, DT delta){ return itemProps.setAndGetDelta(si, delta);    }

        public final DMAP         set (PropKey... sis)       { itemProps.setDelta(sis);                          return asSelf(); }
        public final <DT> DMAP    set (Si<?, DT> si, DT delta){ itemProps.setDelta(si, delta);                   return asSelf(); }
        public final <DT> DMAP    setIfNonNull(Si<?, DT> si, DT deltaOrNull)
                                                             { itemProps.setIfNonNullDelta(si, deltaOrNull);     return asSelf(); }
        public final DMAP         set(SiBinds... siBinds)    { itemProps.setDelta(siBinds);                      return asSelf(); }

        public final <DT extends Comparable<? super DT>>
                SiBinding<DT>     binding(SiScalar<DT> si)   { return itemProps.bindingDelta(si); }
        public final <DT extends Comparable<? super DT>>
                SiBinding<DT> binding(SiScalar<DT> si,  DT dt){ return itemProps.bindingDelta(si, dt); }
        public final SiBinds bindings(Bindable... bindables) { return itemProps.bindingsDelta(bindables); }

        /**
         * Package-private; each instance has its own ItemProps, created with the object.
         */
        final ItemProps itemProps = new ItemProps();
    }

    /**
     * For classes that delegate to this helper: self is the owning object, so chained calls and
     * stats() refer to the owner, not to Impl.
     */
    public final class Impl<DMAP extends ItemPropDeltaMap<DMAP>> extends Abstract<DMAP> {

        public Impl(DMAP self) { this.self = self; }
        protected final DMAP asSelf() { return self; }
        /**
         * Statistics are taken from the owner returned by asSelf().
         */
        public final Stats   stats() { return Stats.of(asSelf()); }

        private final DMAP self;
    }
}
