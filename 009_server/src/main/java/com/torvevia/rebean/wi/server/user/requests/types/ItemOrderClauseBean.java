/*
 * Serializable form of an order clause, keeping only the property key and the ordering. The `of`
 * methods convert clauses one by one, keeping list order. `print` rebuilds a clause from the key
 * and ordering when both are set, otherwise it dumps whichever fields exist.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.sdk.core.model.Qualified;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Qualified("rebean.ItemOrderClauseBean")
public final class ItemOrderClauseBean implements Serializable
{

    private static final long serialVersionUID = 8377387315948576957L;

    public static final String QNAME = "rebean.ItemOrderClauseBean";

    /**
     * Drops everything about the Si except its key, so type information is not kept in the bean.
     */
    private static ItemOrderClauseBean of(ItemPropMap.OrderClause orderClause)
    {
        ItemOrderClauseBean bean = new ItemOrderClauseBean();

        bean.setKey(orderClause.getSi().getKey());
        bean.setOrdering(orderClause.getOrdering());

        return bean;
    }

    /**
     * The result is sized to the input and keeps its order; an empty collection gives an empty
     * list.
     */
    static List<ItemOrderClauseBean> of(Collection<ItemPropMap.OrderClause> orderClauses)
    {
        List<ItemOrderClauseBean> beans = new ArrayList<ItemOrderClauseBean>(orderClauses.size());

        for(ItemPropMap.OrderClause orderClause : orderClauses)
        {
            ItemOrderClauseBean bean = of(orderClause);
            beans.add(bean);
        }

        return beans;
    }

    /**
     * Both key and ordering are needed; if either is null there is no clause to rebuild.
     */
    private ItemPropMap.OrderClause toOrderClauseOrNull()
    {
        String keyOrNull = getKey();
        ItemPropMap.Ordering orderingOrNull = getOrdering();

        if(keyOrNull == null || orderingOrNull == null)
        {
            return null;
        }
        else
        {
            // Only the key of the Si matters here, so an int Si stands in for the real one
            ItemPropMap.SiScalar<?> dummySi = ItemPropMap.SiInt.of(keyOrNull);
            return orderingOrNull.of(dummySi);
        }
    }

    /**
     * Falls back to a field dump only when `toOrderClauseOrNull` gives null. The dump's first line
     * is unindented and its brace is at `indent`.
     */
    public final void print(StringBuilder sb, int indent)
    {
        ItemPropMap.OrderClause orderClauseOrNull = toOrderClauseOrNull();

        if(orderClauseOrNull != null)
        {
            Print.print(sb, orderClauseOrNull);
        }
        else
        {
            Print.println(sb, "ITEM_ORDER_CLAUSE_BEAN = {");
            if(getKey() != null)
            {
                Print.println(indent + 1, sb, "KEY = '", getKey(), "';");
            }
            if(getOrdering() != null)
            {
                Print.println(indent + 1, sb, "ORDERING = ", getOrdering(), ";");
            }
            Print.print(indent, sb, "}");
        }
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();

        print(sb, 0);

        return sb.toString();
    }

    /**
     * Both fields start null, and the setters may leave either one unset.
     */
    private java.lang.String key = null;

    private ItemPropMap.Ordering ordering = null;

    public ItemOrderClauseBean()
    {
    }

    public final java.lang.String getKey()
    {
        return key;
    }

    public final void setKey(java.lang.String key)
    {
        this.key = key;
    }

    public final ItemPropMap.Ordering getOrdering()
    {
        return ordering;
    }

    public final void setOrdering(ItemPropMap.Ordering ordering)
    {
        this.ordering = ordering;
    }

}
