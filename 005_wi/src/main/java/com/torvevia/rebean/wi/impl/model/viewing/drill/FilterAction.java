/*
 * Stores one filter action on an object: its type, object ID and filter value, all set by the
 * constructor without checks and read back through getters.
 */
package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.rebean.wi.model.viewing.drill.FilterActionType;
import com.torvevia.rebean.wi.model.viewing.drill.IFilterAction;

/**
 * Implements {@link IFilterAction}. This is a simple bean class.
 */
public class FilterAction implements IFilterAction
{
    
    private String id;
    private String value;

    /**
     * Unlike the two private fields, which have no setters, this one is package-private and
     * non-final, so code in this package can change the type after construction.
     */
    FilterActionType actionType;
    
    public FilterAction(FilterActionType type, String objectID, String filterValue)
    {
        this.actionType = type;
        this.id = objectID;
        this.value = filterValue;
    }

    
    public final String getID()
    {
        return this.id;
    }
        
    /**
     * @return the actionType
     */
    public final FilterActionType getType()
    {
        return actionType;
    }

    /**
     * @return the value
     */
    public final String getValue()
    {
        return value;
    }

    public final String toString()
    {
        // For example, type T, id "o1" and value "v" give "filter[id:o1, value:v, type:T]"; null
        // fields print as "null".
        StringBuilder toString = new StringBuilder("filter[");
        toString.append("id:" + this.id);
        toString.append(", value:" + this.value);
        toString.append(", type:" + this.actionType);
        toString.append("]");
        
        return toString.toString();
    }
    
}
