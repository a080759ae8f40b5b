/*
 * Models a leaf filter condition that compares a dictionary expression with a list of values under
 * a FilterOperator, stored in a wrapped IDataFilterLeaf. The expression is held as a key and
 * translated through the session's cache in both directions: getExpression looks the key up, and
 * setExpression stores the identifier the cache returns. Setters that change the leaf report the
 * change to the structure's filter ranking listener. Adding or removing values through the
 * returned list reports it too. Custom ID and type pass straight through to the leaf without
 * notification.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.filter;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.CollectionChecker;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.model.reportspec.FilterOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;
import com.torvevia.rebean.wi.model.reportspec.IDictionaryExpressionFilter;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.torvevia.rebean.internal.util.Cmp;

import java.util.Iterator;

@WrapperOf(IDataFilterLeaf.class)
public class DictionaryExpressionFilter
        extends AbstractFilterNode.T<IDataFilterLeaf>
        implements IDictionaryExpressionFilter
{

    private static final long serialVersionUID = 1L;

    /**
     * The lookup may yield null when the key does not resolve, which toString handles by printing
     * the raw ID instead.
     */
    public DictionaryExpression getExpression()
    {
        return CacheHelper.getCache(this.getWrapped().getSession())
                          .getDictionaryObject(this.getWrapped().getKey());
    }

    public String getExpressionID()
    {
        // Reads the raw key value, so it works even when no dictionary object resolves.
        return this.getWrapped().getKey().getObjectValue();
    }

    public void setExpression(DictionaryExpression expression)
    {
        // An unchanged value returns early so the listener fires only on a real change.
        if ( Cmp.equals(this.getExpression(), expression) )
            return;
        this.getWrapped().setKey(CacheHelper.getCache(this.getWrapped().getSession())
                                            .getIdentifier(expression));
        this.getStructure().getFilterRankingModifiedListener().modified(this);
    }

    public FilterOperator getFilterOperator()
    {
        return this.getWrapped().getOperator();
    }

    public void setFilterOperator(FilterOperator op)
    {
        if ( Cmp.equals(this.getFilterOperator(), op) )
            return;
        this.getWrapped().setOperator(op);
        this.getStructure().getFilterRankingModifiedListener().modified(this);
    }

    /**
     * Requests are ignored without error or notification unless the expression resolves, is a
     * hierarchy, and the operator is EQUAL or INLIST.
     */
    public void setWithDescendants(boolean withDescendants)
    {
        DictionaryExpression expression = this.getExpression();

        // Only applies to a hierarchy filtered with EQUAL or INLIST
        if( expression!= null && expression.getQualification() == ExpressionQualification.HIERARCHY
            && ( this.getFilterOperator() == FilterOperator.EQUAL || this.getFilterOperator() == FilterOperator.INLIST ) )
        {
            this.getWrapped().setWithDescendants( withDescendants );
            this.getStructure().getFilterRankingModifiedListener().modified(this);
        }

    }

    public boolean isWithDescendants()
    {
        return this.getWrapped().isWithDescendants();
    }

    /**
     * Each call builds a new view over the leaf's own value list; edits through it change the leaf
     * and pass through ModifHandler first.
     */
    public MovableList<FilterValue> getFilterValues()
    {
        return ReportSpecCollectionUtils
                .movableList(CollectionUtils
                        .customCheckedList(this.getWrapped().getFilterValues(),
                                           new ModifHandler()));
    }

    /**
     * Approves every change; adds always notify the listener, removes notify only for a value that
     * is present, and moves never notify.
     */
    private class ModifHandler extends Object implements CollectionChecker<FilterValue>
    {

        private static final long serialVersionUID = 1L;
        private DictionaryExpressionFilter me;

        ModifHandler()
        {
            // Keeps the outer filter so the handler can reach its structure and wrapped leaf.
            this.me = DictionaryExpressionFilter.this;
        }

        public boolean checkAdd(FilterValue element)
        {
            me.getStructure().getFilterRankingModifiedListener().modified(me);
            return true;
        }

        public boolean checkMove(FilterValue element)
        {
            return true;
        }

        public boolean checkRemove(FilterValue element)
        {
            // Removing a value that is not in the list leaves it unchanged, so nothing is
            // reported.
            if ( me.getWrapped().getFilterValues().contains(element) )
                me.getStructure().getFilterRankingModifiedListener().modified(me);
            return true;
        }

    }

    /**
     * Builds parenthesized text: the expression name in brackets, or the raw ID when it does not
     * resolve, then the operator, then the values.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer(32);
        buf.append('(');
        DictionaryExpression exp = this.getExpression();
        if ( exp != null )
            buf.append('[').append(exp.getName()).append(']');
        else
            buf.append(this.getExpressionID());
        buf.append(' ').append(this.getFilterOperator());
        buf.append(' ');
        // i counts values so the comma separator goes only before the second and later ones.
        int i = 0;
        for ( Iterator<FilterValue> it = this.getFilterValues().iterator(); it
                .hasNext(); ++i )
        {
            if ( i > 0 )
                buf.append(", ");
            FilterValue value = it.next();
            if ( value.getCaption() != null )
                buf.append(value.getCaption()).append('|');
            if ( value.getKey() != null )
                buf.append(value.getKey()).append('.');
            buf.append(value.getCaption());
        }
        buf.append(')');
        return buf.toString();
    }

    public final String getCustomID()
    {
        return this.getWrapped().getId();
    }

    public final String getCustomType()
    {
        return this.getWrapped().getType();
    }

    /**
     * Unlike the other setters, the custom ID and type setters do not notify the ranking listener.
     */
    public void setCustomID(String id)
    {
        this.getWrapped().setId(id);
    }

    public void setCustomType(String customType)
    {
        this.getWrapped().setType(customType);
    }

}
