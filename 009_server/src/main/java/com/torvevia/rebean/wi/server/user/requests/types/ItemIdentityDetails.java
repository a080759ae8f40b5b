/*
 * Pairs a sid identifier with a cuid identifier for one item. As a predicate it matches by sid
 * alone, and `and`/`or` build on that sid predicate, so the cuid is only carried along and shown
 * in `toString` as "(sid,cuid)".
 */
package com.torvevia.rebean.wi.server.user.requests.types;

public final class ItemIdentityDetails implements ItemPred
{

    public static ItemIdentityDetails of(int sid, String cuid)
    {
        return new ItemIdentityDetails(sid, cuid);
    }

    private final ItemId.BySid bySid;

    private final ItemId.ByCuid byCuid;

    /**
     * Both ids are wrapped up front, so the getters never build new objects.
     */
    private ItemIdentityDetails(Integer sid, String cuid)
    {
        this.bySid = ItemId.BySid.of(sid);
        this.byCuid = ItemId.ByCuid.of(cuid);
    }

    @Override
    public final String toString()
    {
        return String.format("(%s,%s)", getBySid(), getByCuid());
    }

    /**
     * Only the sid takes part in matching, and the cuid plays no role in the predicate.
     */
    @Override
    public final ItemPredicate predicate()
    {
        return getBySid().predicate();
    }

    public final ItemId.BySid getBySid()
    {
        return this.bySid;
    }

    public final ItemId.ByCuid getByCuid()
    {
        return this.byCuid;
    }

    public final Integer getSid()
    {
        return getBySid().getSid();
    }

    public final String getCuid()
    {
        return getByCuid().getCuid();
    }

    @Override
    public ItemPred and(ItemPred right)
    {
        return predicate().and(right);
    }

    @Override
    public ItemPred or(ItemPred right)
    {
        return predicate().or(right);
    }

}
