/*
 * Names a drill hierarchy and collects, in insertion order, the drill elements that belong to it.
 * It also holds an optional data provider key, which stays null until setDataProviderKey is
 * called.
 */
package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillHierarchy;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrillHierarchy implements IDrillHierarchy, Serializable
{

    private String id;
    private String name;

    private String dpID;

    /**
     * Elements are only added through addDrillElement, which checks neither duplicates nor nulls,
     * so the list keeps insertion order.
     */
    private List<IDrillElement> drillElements = new ArrayList<IDrillElement>(1);

    /**
     * Generated default id
     */
    private static final long serialVersionUID = 1L;

    public DrillHierarchy(String id, String name)
    {
        Check.isNotEmpty(id, "id");
        Check.isNotEmpty(name, "name");
        
        this.id = id;
        this.name = name;
    }

    public String getID()
    {
        return this.id;
    }
    
    
    public final String getDataProviderID()
    {
        return this.dpID;
    }

    /**
     * @return Returns the objects.
     */
    public final List<IDrillElement> getDrillElements()
    {
        // This is a read-only view backed by the live list, so elements added later also appear
        // through a view obtained earlier.
        return Collections.unmodifiableList(this.drillElements);
    }

    /**
     * @return the name
     */
    public final String getName()
    {
        return this.name;
    }

    public void addDrillElement(IDrillElement drillElement)
    {
        this.drillElements.add(drillElement);
    }

    public void setDataProviderKey(String dpKey)
    {
        this.dpID = dpKey;
    }

}
