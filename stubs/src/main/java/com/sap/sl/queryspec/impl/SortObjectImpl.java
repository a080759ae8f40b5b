// Stand-in for the semantic layer's sort of a query on a data source object: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.SortObject;
import com.sap.sl.queryspec.SortType;

public class SortObjectImpl extends SlEObject implements SortObject {

    public SortObjectImpl() {
        super(SlModel.QUERYSPEC_SORT_OBJECT);
    }

    public String getIdentifier() {
        return (String) get("identifier");
    }

    public void setIdentifier(String value) {
        set("identifier", value);
    }

    public SortType getSortType() {
        return (SortType) get("sortType");
    }

    public void setSortType(SortType value) {
        set("sortType", value);
    }
}
