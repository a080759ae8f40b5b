package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.rebean.wi.model.viewing.drill.IDrillFromElement;

/**
 * A dimension drilled from, with the filter value of the drilled cell.
 */
public class DrillFromElement extends DrillElement implements IDrillFromElement
{

    private static final long serialVersionUID = 1L;

    public DrillFromElement(String objectID, String filterValue)
    {
        super(objectID);
        this.value = filterValue;
    }

}
