/*
 * Contract for item predicates: each implementation yields an `ItemPredicate` and combines with
 * others through `and`/`or`. `SiBinds` adds access to a group of property bindings. `SiBind`
 * narrows that to a single typed binding that can be and-ed into `SiBindings`.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

public interface ItemPred
{

    public interface SiBinds extends ItemPred
    {
        Iterable<? extends ItemPredicate.SiBinding<?>> bindings();
    }

    public interface SiBind<T extends Comparable<? super T>> extends SiBinds
    {
        ItemPredicate.SiBinding<T> binding();

        ItemPredicate.SiBindings and(SiBind<?> right);

        ItemPredicate.SiBindings and(ItemPredicate.SiBindings right);
    }

    ItemPredicate predicate();

    ItemPred and(ItemPred right);

    ItemPred or(ItemPred right);

}
