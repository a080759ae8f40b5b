// Stand-in for the semantic layer's attribute (detail) of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.Attribute;
import com.sap.sl.datasource.BusinessObject;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.DataType;
import com.sap.sl.datasource.Property;
import org.eclipse.emf.common.util.EList;

public class AttributeImpl extends SlEObject implements Attribute {

    public AttributeImpl() {
        super(SlModel.DATASOURCE_ATTRIBUTE);
    }

    public String getIdentifier() {
        return (String) get("identifier");
    }

    public void setIdentifier(String value) {
        set("identifier", value);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    @SuppressWarnings("unchecked")
    public EList<Property> getCustomProperties() {
        return (EList<Property>) get("customProperties");
    }

    @SuppressWarnings("unchecked")
    public EList<DataSourceElement> getChildren() {
        return (EList<DataSourceElement>) get("children");
    }

    public boolean isHidden() {
        return (Boolean) get("hidden");
    }

    public void setHidden(boolean value) {
        set("hidden", value);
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

    public BusinessObject getParent() {
        return (BusinessObject) get("parent");
    }

    public void setParent(BusinessObject value) {
        set("parent", value);
    }
}
