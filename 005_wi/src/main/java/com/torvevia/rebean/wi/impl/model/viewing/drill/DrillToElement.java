/*
 * Marks a drill target element that is given a non-empty hierarchy ID, stored in the hierarchyID
 * field inherited from DrillElement.
 */
package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.rebean.wi.model.viewing.drill.IDrillToElement;
import com.torvevia.sdk.core.contract.Check;

public class DrillToElement extends DrillElement implements IDrillToElement
{

    private static final long serialVersionUID = 1L;

    public DrillToElement(String objectID, String hierarchyID)
    {
        // The superclass constructor checks the object ID first; the hierarchy ID then gets the
        // same non-empty check that setHierarchyID applies.
        super(objectID);
        Check.isNotEmpty(hierarchyID, "hierarchyID");
        this.hierarchyID = hierarchyID;
    }

    /**
     * @param hierarchyID
     *            the hierarchyID to set
     */
    @Override
    public void setHierarchyID(String hierarchyID)
    {
        Check.isNotEmpty(hierarchyID, "hierarchyID");
        this.hierarchyID = hierarchyID;
    }

    /**
     * Gets the HierarchyID.
     */
    public final String getHierarchyID()
    {
        return this.hierarchyID;
    }

}
