// Stand-in for the semantic layer's business object of a data source (dimension, attribute, measure): the implementation its subtypes share, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.datasource.BusinessObject;
import com.sap.sl.datasource.DataType;
import org.eclipse.emf.ecore.EClass;

public abstract class BusinessObjectImpl extends BusinessLayerItemImpl implements BusinessObject {

    protected BusinessObjectImpl(EClass eClass) {
        super(eClass);
    }

    public DataType getDataType() {
        return (DataType) get("dataType");
    }

    public void setDataType(DataType value) {
        set("dataType", value);
    }

    public boolean isForResult() {
        return (Boolean) get("forResult");
    }

    public void setForResult(boolean value) {
        set("forResult", value);
    }

    public boolean isForFilter() {
        return (Boolean) get("forFilter");
    }

    public void setForFilter(boolean value) {
        set("forFilter", value);
    }

    public boolean isForSort() {
        return (Boolean) get("forSort");
    }

    public void setForSort(boolean value) {
        set("forSort", value);
    }
}
