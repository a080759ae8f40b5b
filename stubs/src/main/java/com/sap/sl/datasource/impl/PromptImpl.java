// Stand-in for the semantic layer's prompt of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.DataType;
import com.sap.sl.datasource.Prompt;
import com.sap.sl.datasource.Property;
import org.eclipse.emf.common.util.EList;

public class PromptImpl extends SlEObject implements Prompt {

    public PromptImpl() {
        super(SlModel.DATASOURCE_PROMPT);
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

    public DataType getDataType() {
        return (DataType) get("dataType");
    }

    public void setDataType(DataType value) {
        set("dataType", value);
    }
}
