/*
 * Holds one drill request on a block: its type, the block ID, the elements drilled from and to,
 * the filter actions for the query and extra scope-of-analysis object names. It is built either
 * fresh from a type and block ID, with all four lists empty, or from another IDrillAction whose
 * lists pass through CollectionUtils.notNullList. Getters hand out the stored lists themselves, so
 * a change made through a returned list changes this action, and toString summarises every part.
 */
package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.model.viewing.drill.DrillActionType;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillAction;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.rebean.wi.model.viewing.drill.IFilterAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements {@link IDrillAction}. This is a simple bean class, see parent interface documentation.
 */
public class DrillAction implements IDrillAction
{

    private List<IDrillElement> drillFromElements;
    private List<IDrillElement> drillToElements;

    /**
     * Both lists are created here with capacity 1, so actions from the first constructor start
     * with empty, non-null scope and query lists; the copy constructor replaces them.
     */
    private List<String> extendScopeOfAnalysis = new ArrayList<String>(1);
    private List<IFilterAction> queryConditions = new ArrayList<IFilterAction>(1);

    private DrillActionType drillActionType;
    private String blockID;

    public DrillAction(DrillActionType actionType, String blockID)
    {
        this.drillActionType = actionType;
        this.blockID = blockID;
        // init allocates the from and to lists, which have no initializer; without it, toString
        // would hit null lists.
        init();
    }

    public DrillAction(IDrillAction drillAction)
    {
        this.drillActionType = drillAction.getType();
        this.blockID = drillAction.getBlockID();

        // Each list taken from the source goes through CollectionUtils.notNullList and the result
        // is stored directly, so whether it is shared with the source depends on that helper.
        this.drillFromElements =  CollectionUtils.notNullList(drillAction.getFromElement());
        this.drillToElements =  CollectionUtils.notNullList(drillAction.getToElement());
        this.extendScopeOfAnalysis = CollectionUtils.notNullList(drillAction.getScopeOfAnalysis());
        this.queryConditions = CollectionUtils.notNullList(drillAction.getQueryConditions());
    }

    
    public final String getBlockID()
    {
        return this.blockID;
    }

    public final DrillActionType getType()
    {
        return this.drillActionType;
    }

    public final List<IDrillElement> getFromElement()
    {
        return this.drillFromElements;
    }

    public final List<IDrillElement> getToElement()
    {
        // The to-list passes through notNullList again on every call, and the result is kept in
        // the field.
        this.drillToElements = CollectionUtils.notNullList(this.drillToElements);
        
        return this.drillToElements;
    }

    public List<IFilterAction> getQueryConditions()
    {
        return this.queryConditions;
    }

    public List<String> getScopeOfAnalysis()
    {
        return this.extendScopeOfAnalysis;
    }

    /**
     * @return the action
     */
    public final DrillActionType getAction()
    {
        // Returns the same field as getType.
        return drillActionType;
    }

    public final String toString()
    {
        // For example, block "b1" with no type and empty lists gives "drillAction[bid:b1]"; each
        // from-element adds "; from:ID, filter:F", and each query condition adds "; query"
        // followed by its own toString.
        StringBuilder toString = new StringBuilder("drillAction[");
        toString.append("bid:" + this.blockID);
        
        if (null != this.drillActionType)
        {
            toString.append("; type:" + this.drillActionType.toString());
        }
                    
        for (IDrillElement dfe : this.drillFromElements)
        {
            toString.append("; from:" + dfe.getID());
            toString.append(", filter:" + dfe.getFilter());
        }
        for (IDrillElement dte : this.drillToElements)
        {
            toString.append("; to:" + dte.getID());
        }
        
        for (IFilterAction fa : this.queryConditions)
        {
            toString.append("; query" + fa.toString());
        }
        
        for (String soa : this.extendScopeOfAnalysis)
        {
            toString.append(";" +
                            " scopeObject:" + soa);
        }
        toString.append("]");
        
        return toString.toString();
    }


    private void init()
    {
        this.drillFromElements = new ArrayList<IDrillElement>(1);
        this.drillFromElements =  CollectionUtils.notNullList(this.drillFromElements);
        
        this.drillToElements = new ArrayList<IDrillElement>(1);
        this.drillToElements =  CollectionUtils.notNullList(this.drillToElements);
    }
    
}
